package info.caldenia.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Reads and writes Pajek network files (.net): "*Vertices n" with one line "number
 * "label" [x y]" per node (coordinates in the unit square, read as positions), then
 * "*Arcs" (directed) and "*Edges" (undirected) lines "from to [weight]", or their
 * "*Arcslist"/"*Edgeslist" forms, or a "*Matrix". Link weights are kept in the link
 * attribute "weight".
 */
public class PAJEKIOHandler implements PlainInputHandler, PlainOutputHandler {

	private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");
	private static final Pattern NUMBER = Pattern.compile("[-+]?[0-9.]+([eE][-+]?[0-9]+)?");
	/** the unit square of the coordinates, in the view's units */
	private static final double SIZE = 1000;

	/** whether the file read last gave node positions */
	private boolean positioned;

	@Override
	public String getFileFormatDescription() {
		return "Pajek files";
	}

	@Override
	public String getFileFormatID() {
		return "fileType.pajek";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "net" };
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
		return !positioned;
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

	private static List<String> tokens(String line) {
		List<String> tokens = new ArrayList<>();
		Matcher m = TOKEN.matcher(line);
		while (m.find()) {
			tokens.add(m.group(1) != null ? m.group(1) : m.group(2));
		}
		return tokens;
	}

	@Override
	public void read(InputStream in, Network network) throws IOException {
		BufferedReader reader = Helper4IO.createBufferedStreamReader(in, null);
		Map<Integer, p> nodes = new HashMap<>();
		AttributeInterface<d> weights = null;
		String section = null;
		int matrixRow = 0;
		String line;
		int lineNo = 0;
		positioned = false;
		while ((line = reader.readLine()) != null) {
			lineNo++;
			line = line.trim();
			if (line.isEmpty() || line.startsWith("%")) {
				continue;
			}
			List<String> tokens = tokens(line);
			if (line.startsWith("*")) {
				section = tokens.get(0).toLowerCase(Locale.ROOT);
				if (section.equals("*vertices")) {
					int n = tokens.size() > 1 ? parseInt(tokens.get(1), lineNo) : 0;
					for (int i = 1; i <= n; i++) {
						nodes.put(i, Helper4IO.createNamedNode(network, String.valueOf(i)));
					}
				} else if (section.equals("*network")) {
					section = null;
				}
				matrixRow = 0;
				continue;
			}
			if (section == null) {
				throw new IOException("Line " + lineNo + " stands before any *Vertices, *Arcs or *Edges section.");
			}
			try {
				switch (section) {
				case "*vertices":
					p node = node(nodes, network, parseInt(tokens.get(0), lineNo));
					if (tokens.size() > 1) {
						Helper4IO.setNodeName(network, node, tokens.get(1));
					}
					if (tokens.size() > 3 && NUMBER.matcher(tokens.get(2)).matches() && NUMBER.matcher(tokens.get(3)).matches()) {
						network.getGraph2D().setCenter(node, SIZE * Double.parseDouble(tokens.get(2)),
								SIZE * Double.parseDouble(tokens.get(3)));
						positioned = true;
					}
					break;
				case "*arcs":
				case "*edges":
					d edge = Helper4IO.createEdge(network, node(nodes, network, parseInt(tokens.get(0), lineNo)),
							node(nodes, network, parseInt(tokens.get(1), lineNo)), section.equals("*arcs"));
					if (weights == null) {
						weights = Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(), DLIOHandler.WEIGHT,
								AttributeType.Decimal);
					}
					weights.setDouble(edge, tokens.size() > 2 ? Double.parseDouble(tokens.get(2)) : 1.0);
					break;
				case "*arcslist":
				case "*edgeslist":
					p source = node(nodes, network, parseInt(tokens.get(0), lineNo));
					if (weights == null) {
						weights = Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(), DLIOHandler.WEIGHT,
								AttributeType.Decimal);
					}
					for (int i = 1; i < tokens.size(); i++) {
						weights.setDouble(Helper4IO.createEdge(network, source, node(nodes, network,
								parseInt(tokens.get(i), lineNo)), section.equals("*arcslist")), 1.0);
					}
					break;
				case "*matrix":
					matrixRow++;
					if (weights == null) {
						weights = Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(), DLIOHandler.WEIGHT,
								AttributeType.Decimal);
					}
					for (int j = 0; j < tokens.size(); j++) {
						double w = Double.parseDouble(tokens.get(j));
						if (w != 0) {
							d arc = Helper4IO.createEdge(network, node(nodes, network, matrixRow),
									node(nodes, network, j + 1), true);
							weights.setDouble(arc, w);
						}
					}
					break;
				default:
					// other sections (e.g. partitions, vectors) are not part of the network
				}
			} catch (IndexOutOfBoundsException | NumberFormatException e) {
				throw new IOException("Line " + lineNo + " is no valid Pajek line: " + line);
			}
		}
		if (lineNo == 0) {
			throw new IOException("The Pajek file is empty.");
		}
		Helper4IO.showIDsAsLabels(network);
	}

	private static p node(Map<Integer, p> nodes, Network network, int number) {
		return nodes.computeIfAbsent(number, k -> Helper4IO.createNamedNode(network, String.valueOf(k)));
	}

	private static int parseInt(String s, int lineNo) throws IOException {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			throw new IOException("Line " + lineNo + ": \"" + s + "\" is no node number.");
		}
	}

	@Override
	public void write(OutputStream out, Network network) throws IOException {
		p[] nodes = network.getGraph2D().getNodeArray();
		Map<p, Integer> number = new HashMap<>();
		AttributeInterface<d> weights = network.getEdgeAttributeManager().isAttribute(DLIOHandler.WEIGHT)
				? network.getEdgeAttributeManager().getAttribute(DLIOHandler.WEIGHT) : null;
		Writer writer = Helper4IO.createBufferedStreamWriter(out);
		writer.write("*Vertices " + nodes.length + "\n");
		for (int i = 0; i < nodes.length; i++) {
			number.put(nodes[i], i + 1);
			writer.write((i + 1) + " \"" + Helper4IO.getNodeName(network, nodes[i]).replace('"', '\'') + "\"\n");
		}
		StringBuilder arcs = new StringBuilder();
		StringBuilder edges = new StringBuilder();
		for (d edge : network.getGraph2D().getEdgeArray()) {
			StringBuilder sb = network.isDirected(edge) ? arcs : edges;
			sb.append(number.get(edge.c())).append(' ').append(number.get(edge.d()));
			if (weights != null) {
				sb.append(' ').append(DLIOHandler.format(weights.getDouble(edge, 1.0)));
			}
			sb.append('\n');
		}
		writer.write("*Arcs\n");
		writer.write(arcs.toString());
		writer.write("*Edges\n");
		writer.write(edges.toString());
		writer.flush();
	}
}
