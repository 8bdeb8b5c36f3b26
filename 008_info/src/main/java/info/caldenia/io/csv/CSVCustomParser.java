/*
 * Wraps an opencsv parser built from the given delimiter and text frame and post-processes every
 * parsed line: it records whether the line is to be skipped and, if asked, drops empty cells. Each
 * parse overwrites the lastLineIgnored flag, so a reader must use this instance as its parser and
 * check the flag right after each readNext, as readAll does. Writing and the remaining methods
 * pass straight through to the wrapped parser.
 */
package info.caldenia.io.csv;

import com.opencsv.CSVParserBuilder;
import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.ICSVParser;
import com.opencsv.enums.CSVReaderNullFieldIndicator;
import com.opencsv.exceptions.CsvException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A CSV parser that can merge consecutive cell delimiters (empty cells are dropped) and
 * skip lines starting with a given text; lastLineIgnored tells whether the line just
 * parsed was skipped.
 */
public class CSVCustomParser implements ICSVParser {

	private final ICSVParser parser;
	private final boolean mergeCellDelimiters;
	private final String ignoreLines;
	private boolean lastLineIgnored;

	public CSVCustomParser(char cellDelimiter, char textFrameDelimiter, boolean mergeCellDelimiters,
			String ignoreLines) {
		// The escape character is disabled, and with no text frame (the null character) quotes are
		// read as plain text.
		this.parser = new CSVParserBuilder().withSeparator(cellDelimiter).withQuoteChar(textFrameDelimiter)
				.withEscapeChar(ICSVParser.NULL_CHARACTER).withIgnoreQuotations(textFrameDelimiter == ICSVParser.NULL_CHARACTER).build();
		this.mergeCellDelimiters = mergeCellDelimiters;
		this.ignoreLines = ignoreLines;
	}

	public boolean lastLineIgnored() {
		return lastLineIgnored;
	}

	/** the cells of every line of the reader that is not skipped; the reader is closed */
	public List<String[]> readAll(Reader reader) throws IOException, CsvException {
		List<String[]> rows = new ArrayList<>();
		try (CSVReader csvReader = new CSVReaderBuilder(reader).withCSVParser(this).build()) {
			String[] row;
			while ((row = csvReader.readNext()) != null) {
				if (!lastLineIgnored) {
					rows.add(row);
				}
			}
		}
		return rows;
	}

	private String[] process(String line, String[] cells) {
		// A line is skipped if it is blank or begins with the ignore prefix exactly, without
		// trimming: with prefix "#", "# note" is skipped but " # note" is not. A null or empty
		// prefix skips only blank lines.
		lastLineIgnored = line != null && (line.trim().isEmpty()
				|| (ignoreLines != null && !ignoreLines.isEmpty() && line.startsWith(ignoreLines)));
		// Skipped lines and null cells come back unchanged.
		if (lastLineIgnored || cells == null || !mergeCellDelimiters) {
			return cells;
		}
		// Merging drops every empty cell, so with ';' the line a;;b; gives a, b instead of a, "",
		// b, "".
		List<String> merged = new ArrayList<>();
		for (String cell : cells) {
			if (!cell.isEmpty()) {
				merged.add(cell);
			}
		}
		return merged.toArray(new String[0]);
	}

	@Override
	public char getSeparator() {
		return parser.getSeparator();
	}

	@Override
	public char getQuotechar() {
		return parser.getQuotechar();
	}

	@Override
	public boolean isPending() {
		return parser.isPending();
	}

	@Override
	public String[] parseLineMulti(String nextLine) throws IOException {
		return process(nextLine, parser.parseLineMulti(nextLine));
	}

	@Override
	public String[] parseLine(String nextLine) throws IOException {
		return process(nextLine, parser.parseLine(nextLine));
	}

	@Override
	public String parseToLine(String[] values, boolean applyQuotesToAll) {
		return parser.parseToLine(values, applyQuotesToAll);
	}

	@Override
	public void parseToLine(String[] values, boolean applyQuotesToAll, Appendable appendable) throws IOException {
		parser.parseToLine(values, applyQuotesToAll, appendable);
	}

	@Override
	public CSVReaderNullFieldIndicator nullFieldIndicator() {
		return parser.nullFieldIndicator();
	}

	@Override
	public String getPendingText() {
		return parser.getPendingText();
	}

	@Override
	public void setErrorLocale(Locale errorLocale) {
		parser.setErrorLocale(errorLocale);
	}
}
