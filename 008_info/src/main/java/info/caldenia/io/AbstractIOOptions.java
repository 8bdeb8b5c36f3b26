package info.caldenia.io;

import info.caldenia.util.Lang;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.apache.commons.configuration2.Configuration;
import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.x;

/**
 * This class is an abstract class for setting the optionHandler
 */
public abstract class AbstractIOOptions implements IOOptions {
	/**
	 * Key for resource file.
	 */
	protected static final String TEXT_FRAME = Lang.getString("io.adjacencyMatrix.textframe");
	protected static final String CELL_DELIMITER = Lang.getString("io.adjacencyMatrix.cellDelimiter");
	/**
	 * Number of lines that will be tried to be displayed.
	 */
	private static final int AMOUNT_OF_LINES_PREVIEW = 100;
	/**
	 * Character returned for the "empty" cell delimiter option.
	 */
	public static final char EMPTY_CHAR = ' ';
	/**
	 * Character returned when no text frame is used.
	 */
	public static final char NULL_CHAR = '\u0000';
	/**
	 * Possible cell delimiter.
	 */
	protected static final String[] CELL_DELIMITERS = { ";", ",", ":", Lang.getString("io.adjacencyMatrix.option.tab"),
			Lang.getString("io.adjacencyMatrix.option.empty") };
	/**
	 * Possible text frame delimiter.
	 */
	protected static final String[] TEXTFRAME = { "\"", "'", Lang.getString("io.adjacencyMatrix.option.none") };
	/**
	 * Index of the default entry in CELL_DELIMITERS.
	 */
	protected static final int DEFAULT_CELL_DELIMITER = 0;
	/**
	 * Index of the default entry in TEXTFRAME.
	 */
	protected static final int DEFAULT_TEXTFRAME = 0;
	/**
	 * Index of the "none" entry in TEXTFRAME.
	 */
	static final int NO_TEXTFRAME = 2;
	/**
	 * Possible choices for which program the file is made.
	 */
	protected static final String[] PRE_SET_FOR = { Lang.getString("io.adjacencyMatrix.preset.userDefined"), "MS Excel",
			"OpenOffice"
	};
	/**
	 * Index of the default entry in PRE_SET_FOR.
	 */
	protected static final int DEFAULT_PROG = 0;
	/**
	 * Indicates whether this object is used to read or write (to) a file.
	 */
	protected boolean isForInput;
	/**
	 * ID of this object.
	 */
	protected String dialogID;
	/**
	 * Used option handler of this object.
	 */
	protected N oh;
	/**
	 * Currently regarded file.
	 */
	protected File file;

	@Override
	public void doApply(Object[] ptynames) {
	}

	@Override
	public void doReset() {
		oh.k();
	}

	/**
	 * Returns the cell delimiter.
	 *
	 * @return The cell delimiter.
	 */
	public char getCellDelimiter() {
		if (oh == null) {
			getOptionHandler();
		}
		String cellDelStr = ((x) oh.k(CELL_DELIMITER)).getStringValue();
		if (cellDelStr.equals(Lang.getString("io.adjacencyMatrix.option.tab"))) {
			return '\t';
		} else if (cellDelStr.equals(Lang.getString("io.adjacencyMatrix.option.empty"))) {
			return EMPTY_CHAR;
		} else {
			return cellDelStr.charAt(0);
		}
	}

	/**
	 * Returns the text frame delimiter.
	 *
	 * @return The text frame delimiter.
	 */
	public char getTextFrameDelimiter() {
		String textFrameStr = ((x) oh.k(TEXT_FRAME)).getStringValue();
		if (textFrameStr.equals(Lang.getString("io.adjacencyMatrix.option.none"))) {
			return NULL_CHAR;
		}
		return textFrameStr.charAt(0);
	}

	/**
	 * Returns the first 100 lines of the file as one string. Needed for the file viewer.
	 *
	 * @return The lines, each terminated by a line break.
	 * @throws IOException If file could not be read.
	 */
	protected String getFileAsString() throws IOException {
		StringBuffer fileString = new StringBuffer();
		BufferedReader reader;
		reader = new BufferedReader(new FileReader(file));
		String actualLine = reader.readLine();
		int lineCnt = AMOUNT_OF_LINES_PREVIEW;
		while (actualLine != null && lineCnt > 0) {
			fileString.append(actualLine);
			fileString.append('\n');
			lineCnt--;
			actualLine = reader.readLine();
		}
		reader.close();
		return fileString.toString();
	}

	@Override
	public void setFile(File file) {
		this.file = file;
	}

	@Override
	public void retrieveConfiguration(Configuration conf) {
		if (conf.getProperty(dialogID + ".cellDelimiter") != null) {
			((x) oh.k(CELL_DELIMITER)).a(conf.getInt(dialogID + ".cellDelimiter"));
		}
		if (conf.getProperty(dialogID + ".textFrame") != null) {
			((x) oh.k(TEXT_FRAME)).a(conf.getInt(dialogID + ".textFrame"));
		}
	}

	@Override
	public void storeConfiguration(Configuration conf) {
		conf.setProperty(dialogID + ".cellDelimiter", oh.i(CELL_DELIMITER));
		conf.setProperty(dialogID + ".textFrame", oh.i(TEXT_FRAME));
	}

	/**
	 * Shows the text areas of the file preview tab in a monospaced font without line wrapping.
	 *
	 * @param optionPanel The tabbed option panel containing the file preview.
	 */
	public static void customFileViewer(JComponent optionPanel) {

		JPanel filePreviewPanel = null;

		try {
			filePreviewPanel = (JPanel) ((JTabbedPane) optionPanel).getComponentAt(1);
		} catch (Exception e) {
			return;
		}
		Component[] jComps1 = filePreviewPanel.getComponents();
		for (Component element : jComps1) {
			Component[] jComps2 = ((JComponent) element).getComponents();
			for (Component jComp2 : jComps2) {
				Component[] jComps3 = ((JComponent) jComp2).getComponents();
				for (Component jComp4 : jComps3) {
					if (jComp4 instanceof JTextArea) {
						JTextArea textArea = ((JTextArea) jComp4);
						textArea.setBackground(Color.WHITE);
						textArea.setAutoscrolls(false);
						textArea.setLineWrap(false);
						textArea.setCaretPosition(0);
						textArea
								.setFont(new Font(Font.MONOSPACED, textArea.getFont().getStyle(), textArea.getFont().getSize()));
					}
				}
			}
		}
	}
}
