package info.caldenia.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Reads and writes Graphviz DOT files. Reading follows the DOT grammar: a (strict)
 * graph or digraph of node, edge (chains of "--"/"->"), attribute and subgraph
 * statements; node and edge attributes become text attributes of the same name, the node
 * names the node ids. Subgraphs are flattened. Writing puts out a digraph (undirected
 * links with "dir=none") or, if no link is directed, a graph, with the label of every
 * node and the values of all link attributes.
 */
public class DOTHandler implements PlainInputHandler, PlainOutputHandler {

	@Override
	public String getFileFormatDescription() {
		return "Graphviz DOT files";
	}

	@Override
	public String getFileFormatID() {
		return "fileType.dot";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "dot", "gv" };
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

	// ------------------------------------------------------------------ reading

	/** a token: an ID (quoted = true for "..." and <...>) or a punctuation mark */
	private static final class Token {
		final String text;
		final boolean id;

		Token(String text, boolean id) {
			this.text = text;
			this.id = id;
		}

		boolean is(String s) {
			return !id && text.equals(s);
		}
	}

	private static List<Token> tokenize(String s) throws IOException {
		List<Token> tokens = new ArrayList<>();
		int i = 0;
		int n = s.length();
		while (i < n) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '/' && i + 1 < n && s.charAt(i + 1) == '/' || c == '#' && (i == 0 || s.charAt(i - 1) == '\n')) {
				while (i < n && s.charAt(i) != '\n') {
					i++;
				}
			} else if (c == '/' && i + 1 < n && s.charAt(i + 1) == '*') {
				int end = s.indexOf("*/", i + 2);
				i = end < 0 ? n : end + 2;
			} else if (c == '"') {
				StringBuilder sb = new StringBuilder();
				i++;
				while (i < n && s.charAt(i) != '"') {
					if (s.charAt(i) == '\\' && i + 1 < n && s.charAt(i + 1) == '"') {
						i++;
					} else if (s.charAt(i) == '\\' && i + 1 < n && s.charAt(i + 1) == '\n') {
						i += 2;
						continue;
					}
					sb.append(s.charAt(i++));
				}
				if (i >= n) {
					throw new IOException("A quoted string in the DOT file is not closed.");
				}
				i++;
				tokens.add(new Token(sb.toString(), true));
			} else if (c == '<') {
				int depth = 0;
				int start = i;
				do {
					if (s.charAt(i) == '<') {
						depth++;
					} else if (s.charAt(i) == '>') {
						depth--;
					}
					i++;
				} while (i < n && depth > 0);
				tokens.add(new Token(s.substring(start + 1, i - 1), true));
			} else if (c == '-' && i + 1 < n && (s.charAt(i + 1) == '-' || s.charAt(i + 1) == '>')) {
				tokens.add(new Token(s.substring(i, i + 2), false));
				i += 2;
			} else if ("{}[]=;,:+".indexOf(c) >= 0) {
				tokens.add(new Token(String.valueOf(c), false));
				i++;
			} else if (Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '-' || c > 127) {
				int start = i;
				while (i < n && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || s.charAt(i) == '.'
						|| s.charAt(i) > 127 || (s.charAt(i) == '-' && i == start))) {
					i++;
				}
				tokens.add(new Token(s.substring(start, i), true));
			} else {
				throw new IOException("Unexpected character '" + c + "' in the DOT file.");
			}
		}
		// join "a" + "b"
		List<Token> joined = new ArrayList<>();
		for (int k = 0; k < tokens.size(); k++) {
			Token t = tokens.get(k);
			if (t.is("+") && !joined.isEmpty() && k + 1 < tokens.size()) {
				Token prev = joined.remove(joined.size() - 1);
				joined.add(new Token(prev.text + tokens.get(++k).text, true));
			} else {
				joined.add(t);
			}
		}
		return joined;
	}

	private static final class Parser {
		private final List<Token> tokens;
		private int pos;
		private final Network network;
		private boolean directed;
		private final Map<String, p> nodes = new HashMap<>();

		Parser(List<Token> tokens, Network network) {
			this.tokens = tokens;
			this.network = network;
		}

		private Token peek() {
			return pos < tokens.size() ? tokens.get(pos) : null;
		}

		private Token next() throws IOException {
			if (pos >= tokens.size()) {
				throw new IOException("The DOT file ends too early.");
			}
			return tokens.get(pos++);
		}

		private boolean accept(String s) {
			Token t = peek();
			if (t != null && t.is(s)) {
				pos++;
				return true;
			}
			return false;
		}

		private boolean acceptKeyword(String s) {
			Token t = peek();
			if (t != null && t.id && t.text.equalsIgnoreCase(s)) {
				pos++;
				return true;
			}
			return false;
		}

		private void expect(String s) throws IOException {
			if (!accept(s)) {
				Token t = peek();
				throw new IOException("\"" + s + "\" expected in the DOT file, found " + (t == null ? "the end" : "\"" + t.text + "\"") + ".");
			}
		}

		void parseGraph() throws IOException {
			acceptKeyword("strict");
			if (acceptKeyword("digraph")) {
				directed = true;
			} else if (!acceptKeyword("graph")) {
				throw new IOException("A DOT file starts with \"graph\" or \"digraph\".");
			}
			if (peek() != null && peek().id) {
				next();
			}
			expect("{");
			parseStatements(new HashMap<>(), new HashMap<>());
			expect("}");
		}

		/** statements up to the closing brace; returns the nodes they name */
		private List<p> parseStatements(Map<String, String> nodeDefaults, Map<String, String> edgeDefaults)
				throws IOException {
			List<p> members = new ArrayList<>();
			while (peek() != null && !peek().is("}")) {
				parseStatement(nodeDefaults, edgeDefaults, members);
				accept(";");
			}
			return members;
		}

		private void parseStatement(Map<String, String> nodeDefaults, Map<String, String> edgeDefaults,
				List<p> members) throws IOException {
			Token t = peek();
			if (t.id && (t.text.equalsIgnoreCase("graph") || t.text.equalsIgnoreCase("node") || t.text.equalsIgnoreCase("edge"))
					&& pos + 1 < tokens.size() && tokens.get(pos + 1).is("[")) {
				next();
				Map<String, String> attrs = parseAttrLists();
				if (t.text.equalsIgnoreCase("node")) {
					nodeDefaults.putAll(attrs);
				} else if (t.text.equalsIgnoreCase("edge")) {
					edgeDefaults.putAll(attrs);
				}
				return;
			}
			if (t.id && pos + 1 < tokens.size() && tokens.get(pos + 1).is("=")) {
				// graph attribute a = b
				next();
				next();
				next();
				return;
			}
			boolean subgraph = t.is("{") || t.id && t.text.equalsIgnoreCase("subgraph");
			List<p> left = parseOperand(nodeDefaults, edgeDefaults, members);
			List<List<p>> chain = new ArrayList<>();
			chain.add(left);
			while (peek() != null && (peek().is("->") || peek().is("--"))) {
				next();
				chain.add(parseOperand(nodeDefaults, edgeDefaults, members));
			}
			Map<String, String> attrs = peek() != null && peek().is("[") ? parseAttrLists() : new HashMap<>();
			if (chain.size() == 1) {
				if (!subgraph) {
					setAttributes(network.getNodeAttributeManager(), left.get(0), attrs);
				}
				return;
			}
			Map<String, String> all = new LinkedHashMap<>(edgeDefaults);
			all.putAll(attrs);
			// a link of a digraph drawn without arrow ("dir=none") is an undirected link
			boolean linkDirected = directed && !"none".equals(all.remove("dir"));
			for (int k = 0; k + 1 < chain.size(); k++) {
				for (p source : chain.get(k)) {
					for (p target : chain.get(k + 1)) {
						d edge = Helper4IO.createEdge(network, source, target, linkDirected);
						setAttributes(network.getEdgeAttributeManager(), edge, all);
					}
				}
			}
		}

		private List<p> parseOperand(Map<String, String> nodeDefaults, Map<String, String> edgeDefaults,
				List<p> members) throws IOException {
			Token t = peek();
			if (t.is("{") || t.id && t.text.equalsIgnoreCase("subgraph")) {
				if (acceptKeyword("subgraph") && peek() != null && peek().id) {
					next();
				}
				expect("{");
				List<p> inner = parseStatements(new HashMap<>(nodeDefaults), new HashMap<>(edgeDefaults));
				expect("}");
				members.addAll(inner);
				return inner;
			}
			Token id = next();
			if (!id.id) {
				throw new IOException("A node name was expected in the DOT file, found \"" + id.text + "\".");
			}
			// port: ID [: ID [: compass]]
			while (accept(":")) {
				next();
			}
			p node = nodes.get(id.text);
			if (node == null) {
				node = Helper4IO.createNamedNode(network, id.text);
				nodes.put(id.text, node);
				setAttributes(network.getNodeAttributeManager(), node, nodeDefaults);
			}
			members.add(node);
			List<p> result = new ArrayList<>();
			result.add(node);
			return result;
		}

		private Map<String, String> parseAttrLists() throws IOException {
			Map<String, String> attrs = new LinkedHashMap<>();
			while (accept("[")) {
				while (!accept("]")) {
					String key = next().text;
					String value = "true";
					if (accept("=")) {
						value = next().text;
					}
					attrs.put(key, value);
					if (!accept(",")) {
						accept(";");
					}
				}
			}
			return attrs;
		}

		private <T> void setAttributes(AttributeManager<T> manager, T item, Map<String, String> attrs) {
			for (Map.Entry<String, String> attr : attrs.entrySet()) {
				if (attr.getKey().equals(manager.getIDAttribute().getName())) {
					continue;
				}
				AttributeInterface<T> attribute = Helper4IO.getOrCreateAttribute(manager, attr.getKey(),
						AttributeType.Text);
				attribute.set(item, attr.getValue());
			}
		}
	}

	@Override
	public void read(InputStream in, Network network) throws IOException {
		StringBuilder content = new StringBuilder();
		BufferedReader reader = Helper4IO.createBufferedStreamReader(in, null);
		char[] buffer = new char[8192];
		int read;
		while ((read = reader.read(buffer)) > 0) {
			content.append(buffer, 0, read);
		}
		new Parser(tokenize(content.toString()), network).parseGraph();
		AttributeManager<p> nam = network.getNodeAttributeManager();
		if (nam.isAttribute("label")) {
			// as in DOT, a node without a label shows its name
			AttributeInterface<p> label = nam.getAttribute("label");
			for (p node : network.getGraph2D().getNodeArray()) {
				if (label.isDefault(node)) {
					label.set(node, Helper4IO.getNodeName(network, node));
				}
			}
			nam.setLabelAttribute("label");
		} else {
			Helper4IO.showIDsAsLabels(network);
		}
	}

	// ------------------------------------------------------------------ writing

	static String quote(String s) {
		String escaped = s.replace("\"", "\\\"");
		// a line continuation after a closing backslash keeps it from escaping the quote
		return "\"" + escaped + (escaped.endsWith("\\") ? "\\\n" : "") + "\"";
	}

	@Override
	public void write(OutputStream out, Network network) throws IOException {
		boolean anyDirected = false;
		d[] edges = network.getGraph2D().getEdgeArray();
		for (d edge : edges) {
			anyDirected |= network.isDirected(edge);
		}
		AttributeManager<p> nam = network.getNodeAttributeManager();
		AttributeManager<d> eam = network.getEdgeAttributeManager();
		AttributeInterface<p> label = nam.getLabelAttribute();
		Writer writer = Helper4IO.createBufferedStreamWriter(out);
		writer.write(anyDirected ? "digraph G {\n" : "graph G {\n");
		for (p node : network.getGraph2D().getNodeArray()) {
			writer.write("  " + quote(Helper4IO.getNodeName(network, node)));
			if (label != null && label != nam.getIDAttribute() && !label.getName().equals(Helper4IO.NAME_ATTRIBUTE)
					&& label.get(node) != null) {
				writer.write(" [label=" + quote(label.get(node).toString()) + "]");
			}
			writer.write(";\n");
		}
		for (d edge : edges) {
			writer.write("  " + quote(Helper4IO.getNodeName(network, edge.c())) + (anyDirected ? " -> " : " -- ")
					+ quote(Helper4IO.getNodeName(network, edge.d())));
			List<String> attrs = new ArrayList<>();
			if (anyDirected && !network.isDirected(edge)) {
				attrs.add("dir=none");
			}
			for (AttributeInterface<d> attr : eam.getAttributes()) {
				if (attr != eam.getIDAttribute() && attr.get(edge) != null) {
					attrs.add(quote(attr.getName()) + "=" + quote(attr.get(edge).toString()));
				}
			}
			if (!attrs.isEmpty()) {
				writer.write(" [" + String.join(", ", attrs) + "]");
			}
			writer.write(";\n");
		}
		writer.write("}\n");
		writer.flush();
	}
}
