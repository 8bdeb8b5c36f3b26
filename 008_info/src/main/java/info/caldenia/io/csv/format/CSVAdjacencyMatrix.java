package info.caldenia.io.csv.format;

import com.opencsv.ICSVWriter;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;
import info.caldenia.io.Helper4IO;
import info.caldenia.io.csv.CSVCommonParameters;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * The matrix layout: a header row with the node names (the first cell empty) if wanted, then
 * one row per node, its name and one value per column; a cell other than empty or 0 is a link
 * from the row's node to the column's node, its value kept in the link attribute given.
 * Undirected links fill both cells; reading makes undirected links when parameters say
 * so, from the upper triangle.
 */
public class CSVAdjacencyMatrix extends CSVNetworkFormat {

	private final String valueAttribute;

	public CSVAdjacencyMatrix(Network network, CSVCommonParameters parameters, String nameAttribute,
			String valueAttribute) {
		super(network, parameters, nameAttribute);
		this.valueAttribute = valueAttribute;
	}

	@Override
	public void readBody(List<String[]> rows, String[] header) throws IOException {
		int n = rows.size();
		// each row starts with its node's name if it has one cell more than there are rows
		int offset = !rows.isEmpty() && rows.get(0).length > n ? 1 : 0;
		p[] nodes = new p[n];
		for (int i = 0; i < n; i++) {
			String name = String.valueOf(i + 1);
			if (offset == 1) {
				name = rows.get(i)[0];
			} else if (header != null && header.length >= n) {
				name = header[header.length - n + i];
			}
			nodes[i] = node(name);
		}
		AttributeInterface<d> values = Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(),
				valueAttribute, AttributeType.Decimal);
		for (int i = 0; i < n; i++) {
			String[] row = rows.get(i);
			if (row.length - offset != n) {
				throw new IOException("Row " + (i + 1) + " of the matrix has " + (row.length - offset) + " values, not " + n + ".");
			}
			for (int j = parameters.directed ? 0 : i; j < n; j++) {
				String cell = row[j + offset].trim();
				if (cell.isEmpty() || cell.equals("0")) {
					continue;
				}
				d edge = Helper4IO.createEdge(network, nodes[i], nodes[j], parameters.directed);
				try {
					values.setDouble(edge, Double.parseDouble(cell.replace(',', '.')));
				} catch (NumberFormatException e) {
					throw new IOException("\"" + cell + "\" in row " + (i + 1) + " of the matrix is no number.");
				}
			}
		}
	}

	@Override
	public void writeBody(ICSVWriter writer) throws IOException {
		p[] nodes = network.getGraph2D().getNodeArray();
		Map<p, Integer> index = new HashMap<>();
		String[] header = new String[nodes.length + 1];
		header[0] = "";
		for (int i = 0; i < nodes.length; i++) {
			index.put(nodes[i], i);
			header[i + 1] = name(nodes[i]);
		}
		AttributeInterface<d> values = network.getEdgeAttributeManager().isAttribute(valueAttribute)
				? network.getEdgeAttributeManager().getAttribute(valueAttribute) : null;
		String[][] matrix = new String[nodes.length][nodes.length + 1];
		for (int i = 0; i < nodes.length; i++) {
			java.util.Arrays.fill(matrix[i], "0");
			matrix[i][0] = header[i + 1];
		}
		for (d edge : network.getGraph2D().getEdgeArray()) {
			int s = index.get(edge.c());
			int t = index.get(edge.d());
			String value = "1";
			if (values != null && values.get(edge) != null) {
				value = values.get(edge).toString();
			}
			matrix[s][t + 1] = value;
			if (!network.isDirected(edge)) {
				matrix[t][s + 1] = value;
			}
		}
		if (parameters.hasHeader) {
			writer.writeNext(header, false);
		}
		for (String[] row : matrix) {
			writer.writeNext(row, false);
		}
	}
}
