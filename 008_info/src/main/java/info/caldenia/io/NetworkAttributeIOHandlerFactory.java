package info.caldenia.io;

import info.caldenia.attributes.AttributeStructure;

/**
 * Handler factory for network attribute lists in CSV files.
 *
 * @param <T> the type of network attribute
 */
public class NetworkAttributeIOHandlerFactory<T extends AttributeStructure> extends AttributeIOHandlerFactoryBase<T> {

	@Override
	public String getFileFormatDescription() {
		return "Network Attribute Files";
	}

	@Override
	public String getFileFormatID() {
		return "Filetype.networkAttributes";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "csv", "txt" };
	}

	@Override
	public boolean isLayoutEnabled() {
		return false;
	}

	public NetworkAttributeInputHandler<T> getInputHandler() {
		return new NetworkAttributeInputHandler<>(inOptions.getEncoding(), inOptions.getCellDelimiter(),
				inOptions.getTextFrameDelimiter(), inOptions.isMergeCellDelimiters(), inOptions.getIgnoreLines());
	}

	public NetworkAttributeOutputHandler<T> getOutputHandler() {
		return new NetworkAttributeOutputHandler<>(outOptions.getCellDelimiter(), outOptions.getTextFrameDelimiter());
	}
}
