/*
 * Builds the option set of a CSV attribute table dialog and reads its values back, for import or
 * export as isForInput says. The constructor, setAttributeManager and setFile all rebuild the
 * option handler, so the join attribute choices and the file view follow the latest manager and
 * file. The getters read options by the same key constants, and isForInput guards the options that
 * exist only for input. getColumnNames parses the chosen file with CSVCustomParser using the
 * current settings, and getAttributeTypes sizes its result from those names.
 */
package info.caldenia.io.csv;

import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.exceptions.CsvException;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;
import info.caldenia.io.AbstractIOOptions;
import info.caldenia.io.Helper4IO;
import info.caldenia.util.Lang;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.l;
import org.graphdrawing.graphml.M.x;

/**
 * Options of an attribute table in a CSV file: the attribute joining rows to nodes or
 * links and its column, header line, lines to ignore, merging of delimiters, cell delimiter
 * and text frame. The columns are named by the header line (or numbered) and read as text.
 */
public class CSVAttributeIOOptions<GraphItem> extends AbstractIOOptions {

	static final String JOIN_ATTRIBUTE = Lang.getString("io.csv.joinAttribute");
	static final String JOIN_COLUMN = Lang.getString("io.csv.joinColumn");
	static final String HEADER = Lang.getString("io.csv.header");
	static final String IGNORE_LINES = Lang.getString("io.csv.ignoreLines");
	static final String MERGE = Lang.getString("io.adjacencyMatrix.mergeCellDelimiters");

	private AttributeManager<GraphItem> manager;

	public CSVAttributeIOOptions(boolean isForInput) {
		this.isForInput = isForInput;
		this.dialogID = isForInput ? "io.csvAttributes.in" : "io.csvAttributes.out";
		createOptionHandler();
	}

	public void setAttributeManager(AttributeManager<GraphItem> manager) {
		this.manager = manager;
		createOptionHandler();
	}

	private void createOptionHandler() {
		oh = new N("CSV " + Lang.getString("io.adjacencyMatrix.format"));
		oh.l(Lang.getString("io.adjacencyMatrix.format"));
		List<String> names = new ArrayList<>();
		if (manager != null) {
			for (AttributeStructure attr : manager.getAttributes()) {
				names.add(attr.getName());
			}
		}
		if (names.isEmpty()) {
			names.add("id");
		}
		// With no "id" among the names indexOf gives -1, so the first name is preselected: names
		// [weight, id] give 1, [weight] gives 0.
		int idIndex = Math.max(0, names.indexOf("id"));
		oh.a(JOIN_ATTRIBUTE, names.toArray(new String[0]), idIndex);
		// Join column, header, ignore prefix and merge exist only for input, so the getters below
		// return fixed values for output instead of reading them.
		if (isForInput) {
			oh.a(JOIN_COLUMN, 1, 1, 1000);
			oh.a(HEADER, true);
			oh.a(IGNORE_LINES, "#");
			oh.a(MERGE, false);
		}
		x preset = oh.a(Lang.getString("io.adjacencyMatrix.preset"), PRE_SET_FOR, DEFAULT_PROG);
		x cellDelimiter = oh.a(CELL_DELIMITER, CELL_DELIMITERS, DEFAULT_CELL_DELIMITER);
		x textFrame = oh.a(TEXT_FRAME, TEXTFRAME, DEFAULT_TEXTFRAME);
		// The file's text is shown only when importing with a file set; a read failure shows a
		// message in its place.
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

	@Override
	public void setFile(java.io.File file) {
		super.setFile(file);
		createOptionHandler();
	}

	public String getJoinAttrName() {
		return oh.h(JOIN_ATTRIBUTE);
	}

	/** the column (from 0) holding the join attribute's values */
	public int getJoinColumnIndex() {
		// The join column is entered counting from 1, so 1 gives index 0; output always uses
		// column 0.
		return isForInput ? oh.c(JOIN_COLUMN) - 1 : 0;
	}

	public boolean isHeaderEnabled() {
		return isForInput && oh.g(HEADER);
	}

	public String getIgnoreLines() {
		return isForInput ? oh.h(IGNORE_LINES) : null;
	}

	public boolean isMergeCellDelimiters() {
		return isForInput && oh.g(MERGE);
	}

	public Charset getEncoding() {
		return CSVCommonParameters.Encoding.DEFAULT.getCharset();
	}

	/**
	 * The names of the file's columns: the header line's cells, or "column i".
	 */
	public String[] getColumnNames() {
		List<String[]> rows = new ArrayList<>();
		if (file != null) {
			// The parser uses the same settings as the import, so the names match the columns the
			// import will see.
			CSVCustomParser parser = new CSVCustomParser(getCellDelimiter(), getTextFrameDelimiter(),
					isMergeCellDelimiters(), getIgnoreLines());
			try (Reader reader = Helper4IO.createBufferedStreamReader(new FileInputStream(file), getEncoding());
					CSVReader csvReader = new CSVReaderBuilder(reader).withCSVParser(parser).build()) {
				String[] row;
				while ((row = csvReader.readNext()) != null) {
					// The parser still returns cells for blank or prefixed lines, and the flag for
					// the line just read keeps them out.
					if (!parser.lastLineIgnored()) {
						rows.add(row);
					}
				}
			} catch (IOException | CsvException e) {
				// no columns known: nothing will be read
			}
		}
		// The widest row sets the column count, so ragged rows still get a name for every cell.
		int columns = 0;
		for (String[] row : rows) {
			columns = Math.max(columns, row.length);
		}
		String[] names = new String[columns];
		for (int i = 0; i < columns; i++) {
			// A header cell names its column only if the header is enabled, the cell exists and it
			// is not empty; otherwise the name is numbered from 1. For example, a header a;;c over
			// rows of four cells gives a, column 2, c, column 4.
			names[i] = isHeaderEnabled() && !rows.isEmpty() && i < rows.get(0).length && !rows.get(0)[i].isEmpty()
					? rows.get(0)[i] : "column " + (i + 1);
		}
		return names;
	}

	/** every column is read as text */
	public AttributeStructure.AttributeType[] getAttributeTypes() {
		String[] names = getColumnNames();
		AttributeStructure.AttributeType[] types = new AttributeStructure.AttributeType[names.length];
		java.util.Arrays.fill(types, AttributeStructure.AttributeType.Text);
		return types;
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
	public void setNetwork(Network network) {
	}
}
