package de.uka.algo.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Reads and writes LEDA graph files (GW): "LEDA.GRAPH", the node and edge types, the
 * direction (-1 directed, -2 undirected; missing in old files), the number of nodes and one
 * line "|{info}|" per node, the number of edges and one line "source target reversal
 * |{info}|" per edge (nodes counted from 1). A parameter encoder and parser turn the node
 * and edge infos into the graph's data; by default the info is the label text.
 */
public class GWIOHandler extends org.graphdrawing.graphml.l.d {

	/** gives the info written for a node or an edge */
	public interface ParameterEncoder {
		String encodeNode(V graph, p node);

		String encodeEdge(V graph, d edge);
	}

	/** takes in the info read for a node or an edge */
	public interface ParameterParser {
		void parseNode(V graph, p node, String info);

		void parseEdge(V graph, d edge, String info);
	}

	private static final ParameterEncoder LABELS_OUT = new ParameterEncoder() {
		@Override
		public String encodeNode(V graph, p node) {
			String label = graph.getRealizer(node).getLabelText();
			return label != null ? label : "";
		}

		@Override
		public String encodeEdge(V graph, d edge) {
			return "";
		}
	};

	private static final ParameterParser LABELS_IN = new ParameterParser() {
		@Override
		public void parseNode(V graph, p node, String info) {
			graph.getRealizer(node).setLabelText(info);
		}

		@Override
		public void parseEdge(V graph, d edge, String info) {
		}
	};

	private ParameterEncoder encoder = LABELS_OUT;
	private ParameterParser parser = LABELS_IN;
	/** the direction line: true -1, false -2; null if the file read had none */
	private Boolean directed;

	public Boolean getDirected() {
		return directed;
	}

	public void setDirected(Boolean directed) {
		this.directed = directed;
	}

	public void setParameterEncoder(ParameterEncoder encoder) {
		this.encoder = encoder != null ? encoder : LABELS_OUT;
	}

	public void setParameterParser(ParameterParser parser) {
		this.parser = parser != null ? parser : LABELS_IN;
	}

	@Override
	public String getFileFormatString() {
		return "LEDA GraphWin files";
	}

	@Override
	public String getFileNameExtension() {
		return "gw";
	}

	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public boolean canWrite() {
		return true;
	}

	@Override
	public void write(V graph, OutputStream out) throws IOException {
		Writer writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		p[] nodes = graph.getNodeArray();
		d[] edges = graph.getEdgeArray();
		Map<p, Integer> number = new HashMap<>();
		writer.write("LEDA.GRAPH\nstring\nstring\n" + (Boolean.FALSE.equals(directed) ? "-2" : "-1") + "\n");
		writer.write(nodes.length + "\n");
		for (int i = 0; i < nodes.length; i++) {
			number.put(nodes[i], i + 1);
			writer.write("|{" + encoder.encodeNode(graph, nodes[i]).replace("}|", "} |").replaceAll("\\R", " ") + "}|\n");
		}
		writer.write(edges.length + "\n");
		for (d edge : edges) {
			writer.write(number.get(edge.c()) + " " + number.get(edge.d()) + " 0 |{"
					+ encoder.encodeEdge(graph, edge).replace("}|", "} |").replaceAll("\\R", " ") + "}|\n");
		}
		writer.flush();
	}

	/** the info between "|{" and "}|" of the line (empty if there is none) */
	private static String info(String line) {
		int start = line.indexOf("|{");
		int end = line.lastIndexOf("}|");
		return start >= 0 && end > start ? line.substring(start + 2, end) : "";
	}

	private static String nextLine(BufferedReader reader) throws IOException {
		String line;
		do {
			line = reader.readLine();
			if (line == null) {
				throw new IOException("The GW file ends too early.");
			}
			line = line.trim();
		} while (line.isEmpty() || line.startsWith("#"));
		return line;
	}

	@Override
	public void read(V graph, InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		if (!nextLine(reader).startsWith("LEDA.GRAPH")) {
			throw new IOException("A GW file starts with \"LEDA.GRAPH\".");
		}
		nextLine(reader); // node type
		nextLine(reader); // edge type
		String line = nextLine(reader);
		directed = null;
		if (line.equals("-1") || line.equals("-2")) {
			directed = line.equals("-1");
			line = nextLine(reader);
		}
		List<p> nodes = new ArrayList<>();
		try {
			int n = Integer.parseInt(line);
			for (int i = 0; i < n; i++) {
				p node = graph.createNode();
				nodes.add(node);
				parser.parseNode(graph, node, info(nextLine(reader)));
			}
			int m = Integer.parseInt(nextLine(reader));
			for (int i = 0; i < m; i++) {
				String edgeLine = nextLine(reader);
				String[] parts = edgeLine.split("\\s+");
				d edge = graph.createEdge(nodes.get(Integer.parseInt(parts[0]) - 1),
						nodes.get(Integer.parseInt(parts[1]) - 1));
				parser.parseEdge(graph, edge, info(edgeLine));
			}
		} catch (NumberFormatException | IndexOutOfBoundsException e) {
			throw new IOException("The GW file is malformed: " + e.getMessage(), e);
		}
	}
}
