/*
 * Reads attribute names and default values from a CSV stream into an attribute manager. The
 * constructor fixes the separator, quote character, empty-cell merging and line-skip pattern, and
 * each read call builds a new parser from them. Each row that is not skipped names an attribute in
 * its first cell, with an optional default in its second. Attributes that already exist get their
 * default overwritten, and unknown names are created as Text attributes.
 */
package info.caldenia.io;

import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.exceptions.CsvValidationException;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.io.csv.CSVCustomParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public class NetworkAttributeInputHandler<T extends AttributeStructure> {

	NetworkAttributeInputHandler(Charset charset, char separator,
			char quotechar, boolean mergeSeparators, String pattern) {
		this.charset = charset;
		this.separator = separator;
		this.quoteChar = quotechar;
		this.mergeEmptyCells = mergeSeparators;
		this.ignoreLinesPattern = pattern;
	}

	/**
	 * Reads an attribute file.
	 * 
	 * @param inputStream
	 * @throws IOException
	 */
	public void read(final InputStream inputStream, AttributeStructureManager<T> attributeStructureManager) throws IOException {
		// A null stream fails here, before any reader or parser is opened.
		if (inputStream == null)
			throw new IOException("No instream specified.");
		final CSVCustomParser csvParser = new CSVCustomParser(separator, quoteChar, mergeEmptyCells, ignoreLinesPattern);
		try (final Reader br = Helper4IO.createBufferedStreamReader(inputStream, charset);
			 final CSVReader reader = new CSVReaderBuilder(br).withCSVParser(csvParser).build()) {
			
			String[] nextLine;
			
		    while ((nextLine = reader.readNext()) != null) {
		    	// The parser decides per line whether it was ignored, so this check must follow
		    	// each readNext; skipped rows neither create nor change attributes.
		    	if (csvParser.lastLineIgnored())
		    		continue;
		    	
		    	final String name = nextLine[0];
		    	// A one-cell row such as "weight" gives a default of "". A repeated name takes the
		    	// default from its last row.
		    	String defaultValue = "";
		    	if (nextLine.length >= 2)
					defaultValue = nextLine[1];
		    	
		    	if (attributeStructureManager.isAttribute(name)) {
		    		attributeStructureManager.getAttribute(name).setDefaultValue(defaultValue);
		    	} else {
		    		attributeStructureManager.createAttribute(name, AttributeStructure.AttributeType.Text)
		    				.setDefaultValue(defaultValue);
		    	}
		    }
		} catch (CsvValidationException e) {
			// The opencsv checked exception is wrapped so callers only deal with IOException.
			throw new IOException("CSV validation failed", e);
		}
	}
	
	private final java.nio.charset.Charset charset;
	private final char separator;
	private final char quoteChar;
	private boolean mergeEmptyCells;
	private String ignoreLinesPattern;
}
