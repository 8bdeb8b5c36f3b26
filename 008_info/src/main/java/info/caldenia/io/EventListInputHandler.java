/*
 * Turns an event file into a network. Each row becomes one directed link; a sender or receiver is
 * created on first mention and reused after that. The time goes into a decimal link attribute, and
 * further cells go into text attributes created as their columns first appear. The factory passes
 * the options in through setOptions; until an option handler exists, read uses fixed delimiters.
 */
package info.caldenia.io;

import com.opencsv.exceptions.CsvException;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;
import info.caldenia.io.csv.CSVCustomParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Reads an event list: one relational event per row, "sender, receiver, time" followed by
 * further values. Every event becomes a directed link from sender to receiver with the
 * time in the link attribute "time" and the further values in attributes named by the
 * header line (taken as such when its time cell is no number) or numbered.
 */
public class EventListInputHandler implements PlainInputHandler {

	static final String TIME = "time";

	/**
	 * Null until setOptions is called; isInputOptionsEnabled and read both check for that.
	 */
	private EventListInputOptions options;

	void setOptions(EventListInputOptions options) {
		this.options = options;
	}

	@Override
	public String getFileFormatDescription() {
		return "Event lists";
	}

	@Override
	public String getFileFormatID() {
		return "fileType.eventList";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "csv", "txt", "events" };
	}

	@Override
	public boolean isLayoutEnabled() {
		return false;
	}

	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public boolean doLayoutAfterLoading() {
		return true;
	}

	@Override
	public IOOptions getInputOptions() {
		return options;
	}

	@Override
	public boolean isInputOptionsEnabled() {
		return options != null;
	}

	@Override
	public void read(InputStream in, Network network) throws IOException {
		// without the options dialog (no option handler yet) the defaults hold
		boolean set = options != null && options.oh != null;
		// Defaults: a semicolon between cells and a double quote around text.
		char cellDelimiter = set ? options.getCellDelimiter() : ';';
		char textFrame = set ? options.getTextFrameDelimiter() : '"';
		// Adjacent delimiters are merged only when the delimiter is a space, so a run of blanks
		// counts as one separator.
		CSVCustomParser parser = new CSVCustomParser(cellDelimiter, textFrame, cellDelimiter == ' ', "#");
		List<String[]> rows;
		try {
			rows = parser.readAll(Helper4IO.createBufferedStreamReader(in, null));
		} catch (CsvException e) {
			throw new IOException("The event list is malformed: " + e.getMessage(), e);
		}
		// Checked first so that the header test below can safely look at rows.get(0).
		if (rows.isEmpty()) {
			throw new IOException("The event list holds no events.");
		}
		String[] header = null;
		// The first row is a header when it has fewer than three cells or its third cell is no
		// number: "from;to;time" is dropped, while "a;b;3.5" is kept as the first event.
		if (rows.get(0).length < 3 || !isNumber(rows.get(0)[2])) {
			header = rows.remove(0);
		}
		AttributeInterface<d> time = Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(), TIME,
				AttributeType.Decimal);
		List<AttributeInterface<d>> extra = new ArrayList<>();
		Map<String, p> nodes = new HashMap<>();
		// Starts at 1 with a header, so messages count the header row too.
		int rowNo = header != null ? 1 : 0;
		for (String[] row : rows) {
			rowNo++;
			if (row.length < 3) {
				throw new IOException("Event " + rowNo + " has no sender, receiver and time.");
			}
			// Keys are the raw cells, untrimmed, and only nodes made by this read are found: "a"
			// in two rows gives one node, while "a" and " a" give two.
			p sender = nodes.computeIfAbsent(row[0], name -> Helper4IO.createNamedNode(network, name));
			p receiver = nodes.computeIfAbsent(row[1], name -> Helper4IO.createNamedNode(network, name));
			d edge = Helper4IO.createEdge(network, sender, receiver, true);
			if (!isNumber(row[2])) {
				throw new IOException("The time \"" + row[2] + "\" of event " + rowNo + " is no number.");
			}
			time.setDouble(edge, Double.parseDouble(row[2].trim()));
			for (int i = 3; i < row.length; i++) {
				// Grows the shared list until it covers column i, so a later, longer row adds
				// attributes. Example: with a four-cell header, a five-cell row names column 3
				// header[3] and column 4 "column 5".
				while (extra.size() <= i - 3) {
					int column = extra.size() + 3;
					String name = header != null && column < header.length ? header[column] : "column " + (column + 1);
					extra.add(Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(), name, AttributeType.Text));
				}
				extra.get(i - 3).set(edge, row[i]);
			}
		}
		Helper4IO.showIDsAsLabels(network);
	}

	/**
	 * Trims first, so " 4 " counts as a number, and so does anything parseDouble accepts, such as
	 * "1e3".
	 */
	private static boolean isNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
