/*
 * Holds the CSV import or export settings in a generated option dialog and turns them into the
 * CSVCommonParameters that the format classes read. The constructor flag decides whether the
 * dialog belongs to input, which also shows a preview of a chosen file. The same flag picks the
 * dialog ID that prefixes every stored configuration key. setFile rebuilds the dialog for that
 * preview, and the layout, header and direction settings are saved to and restored from the
 * configuration under those prefixed keys.
 */
package info.caldenia.io.csv;

import info.caldenia.base.Network;
import info.caldenia.io.AbstractIOOptions;
import info.caldenia.util.Lang;

import java.io.IOException;

import org.apache.commons.configuration2.Configuration;
import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.l;
import org.graphdrawing.graphml.M.x;

/**
 * Options of the CSV network files: the layout (node list, edge list or matrix), header
 * line, direction, merging of delimiters, cell delimiter, text frame, the node attribute
 * naming the nodes and the link attribute holding matrix values.
 */
public class CSVIOOptions extends AbstractIOOptions {

	/**
	 * The option keys are these localized labels; the configuration does not use them and stores
	 * its values under keys built from the dialog ID instead.
	 */
	static final String LAYOUT = Lang.getString("io.csv.layout");
	static final String HEADER = Lang.getString("io.csv.header");
	static final String DIRECTED = Lang.getString("io.csv.directed");
	static final String MERGE = Lang.getString("io.adjacencyMatrix.mergeCellDelimiters");
	static final String NAME_ATTRIBUTE = Lang.getString("io.adjacencyMatrix.labelAttrName");
	static final String VALUE_ATTRIBUTE = Lang.getString("io.adjacencyMatrix.valueAttrName");

	/** the layouts, in the order of the LAYOUT choice */
	public enum Layout {
		NODE_LIST("io.csv.layout.nodeList"), EDGE_LIST("io.csv.layout.edgeList"), MATRIX("io.csv.layout.matrix");

		private final String key;

		Layout(String key) {
			this.key = key;
		}

		String getLabel() {
			return Lang.getString(key);
		}
	}

	public CSVIOOptions(boolean isForInput) {
		// Both fields must be set before createOptionHandler runs, since it reads isForInput to
		// decide on the file preview.
		this.isForInput = isForInput;
		this.dialogID = isForInput ? "io.csv.in" : "io.csv.out";
		createOptionHandler();
	}

	private void createOptionHandler() {
		oh = new N("CSV " + Lang.getString("io.adjacencyMatrix.format"));
		oh.l(Lang.getString("io.adjacencyMatrix.format"));
		// Labels are placed by ordinal, so the chosen index equals the ordinal of the matching
		// Layout, and the ordinal of EDGE_LIST is the default choice.
		String[] layouts = new String[Layout.values().length];
		for (Layout layout : Layout.values()) {
			layouts[layout.ordinal()] = layout.getLabel();
		}
		oh.a(LAYOUT, layouts, Layout.EDGE_LIST.ordinal());
		oh.a(HEADER, true);
		oh.a(DIRECTED, true);
		oh.a(NAME_ATTRIBUTE, "id");
		oh.a(VALUE_ATTRIBUTE, "weight");
		oh.a(MERGE, false);
		x preset = oh.a(Lang.getString("io.adjacencyMatrix.preset"), PRE_SET_FOR, DEFAULT_PROG);
		x cellDelimiter = oh.a(CELL_DELIMITER, CELL_DELIMITERS, DEFAULT_CELL_DELIMITER);
		x textFrame = oh.a(TEXT_FRAME, TEXTFRAME, DEFAULT_TEXTFRAME);
		if (isForInput && file != null) {
			oh.l(Lang.getString("io.adjacencyMatrix.fileView"));
			try {
				oh.d(getFileAsString());
			} catch (IOException e) {
				oh.d("Open File failed.");
			}
		}
		l layout = new l(oh);
		l.a userDefined = layout.a(preset, Lang.getString("io.adjacencyMatrix.preset.userDefined"));
		layout.a(userDefined, cellDelimiter);
		layout.a(userDefined, textFrame);
	}

	public Layout getLayout() {
		// The stored index is used directly with Layout.values(), so reordering the enum constants
		// changes what saved layouts mean.
		return Layout.values()[oh.i(LAYOUT)];
	}

	public void setLayout(Layout layout) {
		((x) oh.k(LAYOUT)).a(layout.ordinal());
	}

	public boolean isHeaderEnabled() {
		return oh.g(HEADER);
	}

	public boolean isDirected() {
		return oh.g(DIRECTED);
	}

	public boolean isMergeCellDelimiters() {
		return oh.g(MERGE);
	}

	public String getNameAttribute() {
		return oh.h(NAME_ATTRIBUTE);
	}

	public String getValueAttribute() {
		return oh.h(VALUE_ATTRIBUTE);
	}

	/**
	 * The settings as the format classes take them.
	 */
	public CSVCommonParameters getParameters() {
		// The encoding is always the default; it is not one of the options.
		return new CSVCommonParameters(isHeaderEnabled(), isMergeCellDelimiters(), isDirected(),
				CSVCommonParameters.CellDelimiter.of(getCellDelimiter()),
				CSVCommonParameters.TextframeDelimiter.of(getTextFrameDelimiter()),
				CSVCommonParameters.Encoding.DEFAULT);
	}

	@Override
	public String getDialogID() {
		return dialogID;
	}

	@Override
	public N getOptionHandler() {
		return oh;
	}

	@Override
	public void setFile(java.io.File file) {
		super.setFile(file);
		// Rebuilding the dialog resets every option to its default, so layout, header and
		// direction are read first and put back afterwards. Merge, the attribute names, the preset
		// and the delimiters return to their defaults.
		if (isForInput) {
			// the file preview shows the chosen file
			int layout = oh.i(LAYOUT);
			boolean header = isHeaderEnabled();
			boolean directed = isDirected();
			createOptionHandler();
			((x) oh.k(LAYOUT)).a(layout);
			oh.a(HEADER, (Object) header);
			oh.a(DIRECTED, (Object) directed);
		}
	}

	@Override
	public void setNetwork(Network network) {
	}

	@Override
	public void retrieveConfiguration(Configuration conf) {
		super.retrieveConfiguration(conf);
		// Each value is applied only when its key exists, so a configuration without it keeps the
		// current choice; the layout is stored and read back as its ordinal.
		if (conf.getProperty(dialogID + ".layout") != null) {
			((x) oh.k(LAYOUT)).a(conf.getInt(dialogID + ".layout"));
		}
		if (conf.getProperty(dialogID + ".header") != null) {
			oh.a(HEADER, (Object) conf.getBoolean(dialogID + ".header"));
		}
		if (conf.getProperty(dialogID + ".directed") != null) {
			oh.a(DIRECTED, (Object) conf.getBoolean(dialogID + ".directed"));
		}
	}

	@Override
	public void storeConfiguration(Configuration conf) {
		super.storeConfiguration(conf);
		// The dialog ID prefix keeps input and output settings apart, e.g. "io.csv.in.layout" and
		// "io.csv.out.layout".
		conf.setProperty(dialogID + ".layout", oh.i(LAYOUT));
		conf.setProperty(dialogID + ".header", isHeaderEnabled());
		conf.setProperty(dialogID + ".directed", isDirected());
	}
}
