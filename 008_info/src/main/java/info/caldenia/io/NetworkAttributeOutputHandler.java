/*
 * Writes each attribute of a manager as one CSV row holding its name and its default value as
 * text. Separator and quote character are fixed when the handler is built. Both writers are closed
 * when write returns.
 */
package info.caldenia.io;

import com.opencsv.CSVWriterBuilder;
import com.opencsv.ICSVWriter;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructureManager;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.LinkedList;
import java.util.List;

public class NetworkAttributeOutputHandler<T extends AttributeStructure> {

	NetworkAttributeOutputHandler(char separator, char quoteChar) {
		this.separator = separator;
		this.quoteChar = quoteChar;
	}

	/**
	 * Writes the names and default values of the attributes.
	 * 
	 * @param outputStream
	 * @throws IOException
	 */
	public void write(final OutputStream outputStream, final AttributeStructureManager<T> attributeStructureManager) throws IOException {
		// Both arguments are checked before any writer is opened, so a failure here writes
		// nothing.
		if (attributeStructureManager == null)
			throw new IOException("No attribute manager specified.");
		if (outputStream == null)
			throw new IOException("No outstream specified.");
		
		try (final Writer bw = Helper4IO.createBufferedStreamWriter(outputStream);
				final ICSVWriter csvWriter = new CSVWriterBuilder(bw).withSeparator(separator).withQuoteChar(quoteChar).build()) {
			// One list is reused for every row and cleared after each write, so each row has
			// exactly two cells.
			List<String> list = new LinkedList<>();
			// The empty array only sets the element type, so toArray allocates a String[] of the
			// list's size.
			String [] dummy = {};
			for (final AttributeStructure attributeStructure : attributeStructureManager.getAttributes()) {
				list.add(attributeStructure.getName());
				final Object defaultValue = attributeStructure.getDefaultValue();
				// A null default stays a null cell rather than the text "null".
				final String defaultValueStr = (defaultValue == null) ? null : defaultValue.toString();
				list.add(defaultValueStr);
				csvWriter.writeNext(list.toArray(dummy));
				list.clear();
			}
		}
	}
	
	private final char separator;
	private final char quoteChar;

}
