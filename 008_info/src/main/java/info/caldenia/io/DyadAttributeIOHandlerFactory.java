package info.caldenia.io;

import info.caldenia.attributes.AttributeStructure;

/**
 * Handler factory for dyad attribute matrices in CSV files.
 *
 * @param <T> the type of dyad attribute
 */
public class DyadAttributeIOHandlerFactory<T extends AttributeStructure> extends AttributeIOHandlerFactoryBase<T> {

	/**
	 * How rows and columns of the matrix are matched to nodes: in the order of the join
	 * attribute's values, sorted as numbers or as text, or by the names heading the columns
	 * or both columns and rows.
	 */
	public enum DyadAttributeIOMode {
		SORT_NUM, SORT_LEX, JOIN_COLUMNS, JOIN_BOTH
	}

	@Override
	public String getFileFormatDescription() {
		return "Dyad Attribute Matrix Files";
	}

	@Override
	public String getFileFormatID() {
		return "Filetype.dyadAttributeMatrix";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "csv", "txt" };
	}

	@Override
	public boolean isLayoutEnabled() {
		return false;
	}

	public DyadAttributeInputHandler<T> getInputHandler() {
		return new DyadAttributeInputHandler<>(inOptions.getEncoding(), inOptions.getCellDelimiter(),
				inOptions.getTextFrameDelimiter(), inOptions.isMergeCellDelimiters(), inOptions.getIgnoreLines());
	}

	public DyadAttributeOutputHandler<T> getOutputHandler() {
		return new DyadAttributeOutputHandler<>(outOptions.getCellDelimiter(), outOptions.getTextFrameDelimiter());
	}
}
