/*
 * Turns edge-list rows into links and back: each row names a source and a target node, and every
 * further column is a text attribute of the link. Reading first scans all rows for the widest one,
 * so each extra column has its attribute before any link is made. Writing emits every link
 * attribute except the ID attribute, one column each.
 */
package info.caldenia.io.csv.format;

import com.opencsv.ICSVWriter;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;
import info.caldenia.io.Helper4IO;
import info.caldenia.io.csv.CSVCommonParameters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;

/**
 * The edge list layout: one row per link, the names of its source and target and then
 * the values of the link attributes, named in the header line.
 */
public class CSVEdgeList extends CSVNetworkFormat {

	public CSVEdgeList(Network network, CSVCommonParameters parameters, String nameAttribute) {
		super(network, parameters, nameAttribute);
	}

	@Override
	public void readBody(List<String[]> rows, String[] header) throws IOException {
		AttributeManager<d> eam = network.getEdgeAttributeManager();
		List<AttributeInterface<d>> attributes = new ArrayList<>();
		int columns = 0;
		for (String[] row : rows) {
			columns = Math.max(columns, row.length);
		}
		// Columns 0 and 1 hold the node names, so attributes start at column 2; a column without a
		// header name is called by its 1-based position, e.g. the third column becomes "column 3".
		for (int i = 2; i < columns; i++) {
			String name = header != null && i < header.length && !header[i].isEmpty() ? header[i] : "column " + (i + 1);
			attributes.add(Helper4IO.getOrCreateAttribute(eam, name, AttributeType.Text));
		}
		int rowNo = 0;
		for (String[] row : rows) {
			rowNo++;
			// A row of one empty cell is skipped, but rowNo still counts it, so the numbers in
			// error messages count body rows including such rows.
			if (row.length == 1 && row[0].isEmpty()) {
				continue;
			}
			if (row.length < 2) {
				throw new IOException("Row " + rowNo + " of the edge list has no target.");
			}
			d edge = Helper4IO.createEdge(network, node(row[0]), node(row[1]), parameters.directed);
			// Only the cells present are set; a short row leaves the later attributes unset for
			// its link.
			for (int i = 2; i < row.length; i++) {
				attributes.get(i - 2).set(edge, row[i]);
			}
		}
	}

	@Override
	public void writeBody(ICSVWriter writer) throws IOException {
		AttributeManager<d> eam = network.getEdgeAttributeManager();
		List<AttributeInterface<d>> attributes = new ArrayList<>();
		for (AttributeInterface<d> attr : eam.getAttributes()) {
			if (attr != eam.getIDAttribute()) {
				attributes.add(attr);
			}
		}
		if (parameters.hasHeader) {
			List<String> header = new ArrayList<>();
			header.add("source");
			header.add("target");
			for (AttributeInterface<d> attr : attributes) {
				header.add(attr.getName());
			}
			writer.writeNext(header.toArray(new String[0]), false);
		}
		for (d edge : network.getGraph2D().getEdgeArray()) {
			List<String> row = new ArrayList<>();
			row.add(name(edge.c()));
			row.add(name(edge.d()));
			for (AttributeInterface<d> attr : attributes) {
				Object value = attr.get(edge);
				row.add(value != null ? value.toString() : "");
			}
			writer.writeNext(row.toArray(new String[0]), false);
		}
	}
}
