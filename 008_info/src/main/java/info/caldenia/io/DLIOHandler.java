package info.caldenia.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StreamTokenizer;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Reads and writes UCINET DL files: a header "dl n=..." with the format (fullmatrix,
 * edgelist1 or nodelist1), optional labels, and the data. A full matrix is written; the
 * link weights go to and come from the link attribute "weight". Links are directed unless
 * the matrix is symmetric.
 */
public class DLIOHandler implements PlainInputHandler, PlainOutputHandler {

	static final String WEIGHT = "weight";

	@Override
	public String getFileFormatDescription() {
		return "UCINET DL files";
	}

	@Override
	public String getFileFormatID() {
		return "fileType.dl";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "dl" };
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
	public boolean canWrite() {
		return true;
	}

	@Override
	public boolean doLayoutAfterLoading() {
		return true;
	}

	@Override
	public IOOptions getInputOptions() {
		return null;
	}

	@Override
	public boolean isInputOptionsEnabled() {
		return false;
	}

	@Override
	public IOOptions getOutputOptions() {
		return null;
	}

	@Override
	public boolean isOutputOptionsEnabled() {
		return false;
	}

	@Override
	public void read(InputStream in, Network network) throws IOException {
		StreamTokenizer st = new StreamTokenizer(Helper4IO.createBufferedStreamReader(in, null));
		st.resetSyntax();
		st.wordChars(33, 255);
		st.whitespaceChars(0, 32);
		st.whitespaceChars(',', ',');
		st.whitespaceChars('=', '=');
		st.quoteChar('"');
		st.quoteChar('\'');

		if (st.nextToken() != StreamTokenizer.TT_WORD || !st.sval.equalsIgnoreCase("dl")) {
			throw new IOException("A DL file starts with \"dl\".");
		}
		int n = -1;
		String format = "fullmatrix";
		List<String> labels = new ArrayList<>();
		boolean embedded = false;
		// header keywords up to "data:"
		while (true) {
			if (st.nextToken() == StreamTokenizer.TT_EOF) {
				throw new IOException("The DL file has no data section.");
			}
			String word = st.sval.toLowerCase(Locale.ROOT);
			if (word.equals("n")) {
				st.nextToken();
				n = parseInt(st.sval);
			} else if (word.startsWith("n") && word.length() > 1 && Character.isDigit(word.charAt(1))) {
				n = parseInt(word.substring(1));
			} else if (word.equals("format")) {
				st.nextToken();
				format = st.sval.toLowerCase(Locale.ROOT);
			} else if (word.equals("labels") || word.equals("row") || word.equals("col")) {
				// "labels embedded" or "labels:" followed by the labels
				if (st.nextToken() == StreamTokenizer.TT_WORD && st.sval.toLowerCase(Locale.ROOT).startsWith("embedded")) {
					embedded = true;
				} else if (st.sval != null && (st.sval.equals(":") || st.sval.equalsIgnoreCase("labels:"))) {
					readLabels(st, labels, n);
				} else {
					st.pushBack();
				}
			} else if (word.equals("labels:")) {
				readLabels(st, labels, n);
			} else if (word.equals("data:")) {
				break;
			}
		}
		if (n < 0) {
			throw new IOException("The DL file does not give the number of nodes (n=...).");
		}

		p[] nodes = new p[n];
		Map<String, p> byName = new HashMap<>();
		// with embedded labels, the lists name their nodes themselves
		boolean listed = embedded && (format.startsWith("edgelist") || format.startsWith("nodelist"));
		for (int i = 0; i < n && !listed; i++) {
			String name = i < labels.size() ? labels.get(i) : String.valueOf(i + 1);
			nodes[i] = Helper4IO.createNamedNode(network, name);
			byName.put(name, nodes[i]);
		}
		AttributeInterface<d> weights = Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(), WEIGHT,
				AttributeType.Decimal);

		if (format.startsWith("edgelist") || format.startsWith("nodelist")) {
			boolean nodeList = format.startsWith("nodelist");
			st.eolIsSignificant(true);
			List<String> parts = new ArrayList<>();
			int token;
			do {
				token = st.nextToken();
				if (token == StreamTokenizer.TT_WORD || token == '"' || token == '\'') {
					parts.add(st.sval);
				} else if (!parts.isEmpty()) {
					// end of a line: one link (edgelist) or a node and its neighbours (nodelist)
					p source = node(parts.get(0), nodes, byName, embedded, network);
					if (nodeList) {
						for (int i = 1; i < parts.size(); i++) {
							weights.setDouble(Helper4IO.createEdge(network, source,
									node(parts.get(i), nodes, byName, embedded, network), true), 1.0);
						}
					} else if (parts.size() > 1) {
						d edge = Helper4IO.createEdge(network, source, node(parts.get(1), nodes, byName, embedded, network), true);
						weights.setDouble(edge, parts.size() > 2 ? Double.parseDouble(parts.get(2)) : 1.0);
					}
					parts.clear();
				}
			} while (token != StreamTokenizer.TT_EOF);
		} else {
			if (embedded) {
				// column labels come first, then each row starts with its label
				for (int i = 0; i < n; i++) {
					st.nextToken();
				}
			}
			double[][] matrix = new double[n][n];
			for (int i = 0; i < n; i++) {
				if (embedded) {
					st.nextToken();
					Helper4IO.setNodeName(network, nodes[i], st.sval);
				}
				for (int j = 0; j < n; j++) {
					if (st.nextToken() == StreamTokenizer.TT_EOF) {
						throw new IOException("The DL matrix has fewer than " + n + " rows of " + n + " values.");
					}
					matrix[i][j] = Double.parseDouble(st.sval);
				}
			}
			boolean symmetric = true;
			for (int i = 0; i < n && symmetric; i++) {
				for (int j = 0; j < i; j++) {
					if (matrix[i][j] != matrix[j][i]) {
						symmetric = false;
						break;
					}
				}
			}
			for (int i = 0; i < n; i++) {
				for (int j = symmetric ? i : 0; j < n; j++) {
					if (matrix[i][j] != 0) {
						d edge = Helper4IO.createEdge(network, nodes[i], nodes[j], !symmetric);
						weights.setDouble(edge, matrix[i][j]);
					}
				}
			}
		}
		Helper4IO.showIDsAsLabels(network);
	}

	private static p node(String token, p[] nodes, Map<String, p> byName, boolean embedded, Network network)
			throws IOException {
		p node = byName.get(token);
		if (node == null && embedded) {
			node = Helper4IO.createNamedNode(network, token);
			byName.put(token, node);
		}
		if (node == null && !embedded) {
			try {
				int index = Integer.parseInt(token);
				if (index >= 1 && index <= nodes.length) {
					return nodes[index - 1];
				}
			} catch (NumberFormatException e) {
				// not a number: unknown label
			}
		}
		if (node == null) {
			throw new IOException("Unknown node \"" + token + "\" in the DL data.");
		}
		return node;
	}

	private static void readLabels(StreamTokenizer st, List<String> labels, int n) throws IOException {
		while (labels.size() < n && st.nextToken() != StreamTokenizer.TT_EOF) {
			labels.add(st.sval);
		}
	}

	private static int parseInt(String s) throws IOException {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			throw new IOException("\"" + s + "\" is no number of nodes.");
		}
	}

	@Override
	public void write(OutputStream out, Network network) throws IOException {
		p[] nodes = network.getGraph2D().getNodeArray();
		AttributeInterface<d> weights = network.getEdgeAttributeManager().isAttribute(WEIGHT)
				? network.getEdgeAttributeManager().getAttribute(WEIGHT) : null;
		Map<p, Integer> index = new HashMap<>();
		for (int i = 0; i < nodes.length; i++) {
			index.put(nodes[i], i);
		}
		double[][] matrix = new double[nodes.length][nodes.length];
		for (d edge : network.getGraph2D().getEdgeArray()) {
			int s = index.get(edge.c());
			int t = index.get(edge.d());
			double w = weights != null ? weights.getDouble(edge, 1.0) : 1.0;
			matrix[s][t] = w;
			if (!network.isDirected(edge)) {
				matrix[t][s] = w;
			}
		}
		Writer writer = Helper4IO.createBufferedStreamWriter(out);
		writer.write("dl n=" + nodes.length + " format=fullmatrix\n");
		writer.write("labels:\n");
		for (int i = 0; i < nodes.length; i++) {
			writer.write((i > 0 ? "," : "") + quote(Helper4IO.getNodeName(network, nodes[i])));
		}
		writer.write("\ndata:\n");
		for (double[] row : matrix) {
			for (int j = 0; j < row.length; j++) {
				writer.write((j > 0 ? " " : "") + format(row[j]));
			}
			writer.write('\n');
		}
		writer.flush();
	}

	private static String quote(String label) {
		return label.matches("[^\\s,=\"']+") ? label : "\"" + label.replace("\"", "'") + "\"";
	}

	static String format(double value) {
		return value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf((long) value)
				: String.valueOf(value);
	}
}
