/*
 * Reads the whole stream into text and parses it with value and string, which share the cursor
 * pos. The result is a tree of maps, lists, Doubles, Booleans, strings and nulls. parse then
 * creates the nodes in list order, resolves each link's ends through node, and turns the remaining
 * members into attributes via setAttributes.
 */
package info.caldenia.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Reads a network in the JSON node-link layout: an object with "nodes" (objects with an
 * "id") and "links" (or "edges": objects with "source" and "target", given as node id or as
 * position in "nodes"), and an optional "directed" flag for the whole graph or per link.
 * All other members of a node or link become attributes of the same name.
 */
public class JSONReader {

	private final InputStream in;
	private final Network network;
	private String text;
	/**
	 * Index of the next unread character in text; every syntax method advances it past what it
	 * consumed.
	 */
	private int pos;

	public JSONReader(InputStream in, Network network) {
		this.in = in;
		this.network = network;
	}

	public void parse() throws IOException {
		StringBuilder sb = new StringBuilder();
		try (Reader reader = Helper4IO.createBufferedStreamReader(in, null)) {
			char[] buffer = new char[8192];
			int read;
			while ((read = reader.read(buffer)) > 0) {
				sb.append(buffer, 0, read);
			}
		}
		text = sb.toString();
		pos = 0;
		// After the root value only whitespace may remain; anything else is reported as "end of
		// the file expected".
		Object root = value();
		skipWhitespace();
		if (pos < text.length()) {
			throw error("end of the file");
		}
		if (!(root instanceof Map)) {
			throw new IOException("The JSON file holds no object with nodes and links.");
		}
		Map<?, ?> graph = (Map<?, ?>) root;
		if (!(graph.get("nodes") instanceof List)) {
			throw new IOException("The JSON file has no \"nodes\" list.");
		}
		// Only a real boolean true counts, so a string "true" leaves the graph undirected.
		boolean directed = Boolean.TRUE.equals(graph.get("directed"));
		List<?> nodeList = (List<?>) graph.get("nodes");
		// "links" wins whenever the key exists; if its value is no list, no links are read and
		// "edges" is ignored.
		Object linkObject = graph.containsKey("links") ? graph.get("links") : graph.get("edges");
		List<?> linkList = linkObject instanceof List ? (List<?>) linkObject : new ArrayList<>();

		Map<String, p> byId = new HashMap<>();
		List<p> byIndex = new ArrayList<>();
		for (Object o : nodeList) {
			// An entry that is no object still gives a node, named by its position.
			Map<?, ?> data = o instanceof Map ? (Map<?, ?>) o : new HashMap<>();
			Object id = data.get("id");
			p node = Helper4IO.createNamedNode(network, id != null ? idString(id) : String.valueOf(byIndex.size()));
			// For a duplicate id the later node replaces the earlier one in the map, so links by
			// that id reach the last one while both nodes exist. A missing id uses the position:
			// the third node is named "2".
			byId.put(id != null ? idString(id) : String.valueOf(byIndex.size()), node);
			byIndex.add(node);
			setAttributes(network.getNodeAttributeManager(), node, data, "id");
		}
		for (Object o : linkList) {
			if (!(o instanceof Map)) {
				// Unlike nodes, a link that is no object stops the whole read.
				throw new IOException("A link in the JSON file is no object.");
			}
			Map<?, ?> data = (Map<?, ?>) o;
			p source = node(data.get("source"), byId, byIndex);
			p target = node(data.get("target"), byId, byIndex);
			// A per-link boolean overrides the graph-wide flag; any other value falls back to it.
			boolean linkDirected = data.get("directed") instanceof Boolean ? (Boolean) data.get("directed") : directed;
			d edge = Helper4IO.createEdge(network, source, target, linkDirected);
			setAttributes(network.getEdgeAttributeManager(), edge, data, "source", "target", "directed");
		}
		Helper4IO.showIDsAsLabels(network);
	}

	private static String idString(Object id) {
		// All JSON numbers arrive as Double, so whole numbers drop the ".0": 7 becomes "7" and
		// matches a node id "7", while 7.5 stays "7.5".
		if (id instanceof Double && ((Double) id) == Math.rint((Double) id)) {
			return String.valueOf(((Double) id).longValue());
		}
		return id.toString();
	}

	private static p node(Object ref, Map<String, p> byId, List<p> byIndex) throws IOException {
		// A source or target may be a whole node object; its id is used then.
		if (ref instanceof Map) {
			ref = ((Map<?, ?>) ref).get("id");
		}
		if (ref == null) {
			throw new IOException("A link in the JSON file has no source or target.");
		}
		p node = byId.get(idString(ref));
		// A number is first tried as an id and only then as a position in "nodes". With ids "a"
		// and "b", a target of 1 finds no id "1" and picks "b".
		if (node == null && ref instanceof Double) {
			int index = ((Double) ref).intValue();
			if (index >= 0 && index < byIndex.size()) {
				node = byIndex.get(index);
			}
		}
		if (node == null) {
			throw new IOException("A link in the JSON file names the unknown node " + ref + ".");
		}
		return node;
	}

	/**
	 * Skips the listed names, null values and the manager's ID attribute name. The type comes from
	 * the value: Double gives Decimal, Boolean gives Binary, and anything else, nested lists and
	 * objects included, gives Text. An existing attribute of another type is given the value as
	 * text.
	 */
	private static <T> void setAttributes(AttributeManager<T> manager, T item, Map<?, ?> data, String... skip) {
		outer: for (Map.Entry<?, ?> entry : data.entrySet()) {
			String name = entry.getKey().toString();
			for (String s : skip) {
				if (s.equals(name)) {
					continue outer;
				}
			}
			Object value = entry.getValue();
			if (value == null || name.equals(manager.getIDAttribute().getName())) {
				continue;
			}
			AttributeType type = value instanceof Double ? AttributeType.Decimal
					: value instanceof Boolean ? AttributeType.Binary : AttributeType.Text;
			AttributeInterface<T> attribute = Helper4IO.getOrCreateAttribute(manager, name, type);
			if (attribute.getType() == type) {
				attribute.set(item, value);
			} else {
				attribute.set(item, value.toString());
			}
		}
	}

	// ---------------------------------------------------------------- JSON syntax (RFC 8259)

	private IOException error(String expected) {
		return new IOException("The JSON file is malformed at position " + pos + ": " + expected + " expected.");
	}

	private void skipWhitespace() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private Object value() throws IOException {
		skipWhitespace();
		if (pos >= text.length()) {
			throw error("a value");
		}
		char c = text.charAt(pos);
		switch (c) {
		case '{':
			pos++;
			// A LinkedHashMap keeps members in file order, so attributes are created in that
			// order; a repeated key keeps only its last value.
			Map<String, Object> map = new LinkedHashMap<>();
			skipWhitespace();
			if (text.startsWith("}", pos)) {
				pos++;
				return map;
			}
			while (true) {
				skipWhitespace();
				if (pos >= text.length() || text.charAt(pos) != '"') {
					throw error("a member name");
				}
				String key = string();
				skipWhitespace();
				if (!text.startsWith(":", pos)) {
					throw error("':'");
				}
				pos++;
				map.put(key, value());
				skipWhitespace();
				if (text.startsWith(",", pos)) {
					pos++;
				} else if (text.startsWith("}", pos)) {
					pos++;
					return map;
				} else {
					throw error("',' or '}'");
				}
			}
		case '[':
			pos++;
			List<Object> list = new ArrayList<>();
			skipWhitespace();
			if (text.startsWith("]", pos)) {
				pos++;
				return list;
			}
			while (true) {
				list.add(value());
				skipWhitespace();
				if (text.startsWith(",", pos)) {
					pos++;
				} else if (text.startsWith("]", pos)) {
					pos++;
					return list;
				} else {
					throw error("',' or ']'");
				}
			}
		case '"':
			return string();
		default:
			// Literals are matched as prefixes at pos.
			if (text.startsWith("true", pos)) {
				pos += 4;
				return Boolean.TRUE;
			} else if (text.startsWith("false", pos)) {
				pos += 5;
				return Boolean.FALSE;
			} else if (text.startsWith("null", pos)) {
				pos += 4;
				return null;
			}
			// Collects the run of number characters and lets Double.valueOf judge it: "12.5e3,"
			// yields 12500.0 and stops at the comma. On failure pos goes back to the token start
			// so the error points there.
			int start = pos;
			while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
				pos++;
			}
			try {
				return Double.valueOf(text.substring(start, pos));
			} catch (NumberFormatException e) {
				pos = start;
				throw error("a value");
			}
		}
	}

	/**
	 * Expects pos on the opening quote and leaves it just past the closing one.
	 */
	private String string() throws IOException {
		StringBuilder sb = new StringBuilder();
		pos++;
		while (pos < text.length()) {
			char c = text.charAt(pos++);
			if (c == '"') {
				return sb.toString();
			}
			if (c == '\\') {
				// A backslash at the very end breaks out to the unterminated-string error.
				if (pos >= text.length()) {
					break;
				}
				char e = text.charAt(pos++);
				switch (e) {
				case 'b':
					sb.append('\b');
					break;
				case 'f':
					sb.append('\f');
					break;
				case 'n':
					sb.append('\n');
					break;
				case 'r':
					sb.append('\r');
					break;
				case 't':
					sb.append('\t');
					break;
				case 'u':
					// Exactly four hex digits give one UTF-16 unit, so a surrogate pair written as
					// two escapes is rebuilt unit by unit.
					if (pos + 4 > text.length()) {
						throw error("four hex digits");
					}
					try {
						sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
					} catch (NumberFormatException ex) {
						throw error("four hex digits");
					}
					pos += 4;
					break;
				default:
					// Any other escaped character stands for itself, covering \", \\ and \/.
					sb.append(e);
				}
			} else {
				sb.append(c);
			}
		}
		// Reached only when the text ends before the closing quote.
		throw error("'\"'");
	}
}
