package info.caldenia.io.csv.format;

import com.opencsv.ICSVWriter;

import info.caldenia.base.Network;
import info.caldenia.io.Helper4IO;
import info.caldenia.io.csv.CSVCommonParameters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * The node list layout: one row per node, its name followed by the names of the nodes
 * its links lead to (for undirected links, of its neighbours).
 */
public class CSVAdjacencyList extends CSVNetworkFormat {

	public CSVAdjacencyList(Network network, CSVCommonParameters parameters, String nameAttribute) {
		super(network, parameters, nameAttribute);
	}

	@Override
	public void readBody(List<String[]> rows, String[] header) throws IOException {
		for (String[] row : rows) {
			if (row.length == 0 || row[0].isEmpty()) {
				continue;
			}
			p source = node(row[0]);
			for (int i = 1; i < row.length; i++) {
				if (row[i].isEmpty()) {
					continue;
				}
				p target = node(row[i]);
				// an undirected link listed at both of its nodes is created once
				if (!parameters.directed && target != source && target.a(source) != null
						&& !network.isDirected(target.a(source))) {
					continue;
				}
				Helper4IO.createEdge(network, source, target, parameters.directed);
			}
		}
	}

	@Override
	public void writeBody(ICSVWriter writer) throws IOException {
		if (parameters.hasHeader) {
			writer.writeNext(new String[] { "node", "neighbours" }, false);
		}
		for (p node : network.getGraph2D().getNodeArray()) {
			List<String> row = new ArrayList<>();
			row.add(name(node));
			for (e cursor = node.j(); cursor.ok(); cursor.next()) {
				d edge = cursor.edge();
				if (edge.c() == node || !network.isDirected(edge)) {
					row.add(name(edge.a(node)));
				}
			}
			writer.writeNext(row.toArray(new String[0]), false);
		}
	}
}
