/*
 * Static helpers shared by the GraphML readers and writers. They map attribute types and scopes to
 * and from their GraphML text, look up the element stack held by a read or write context, search
 * for child elements, and read and write the caldenia line width and style. List attributes have
 * no GraphML type of their own, so they are written as strings, and a prefix on the key name
 * restores the list type when the file is read.
 */
package info.caldenia.io.graphml;

import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.gui.util.LineStroke;

import java.util.List;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class Helper4GraphMLIO {

	private Helper4GraphMLIO() {
	}

	private static final String ILLEGAL_ATTRIBUTE_TYPE = "Illegal network attribute type.";

	/**
	 * Prefixes put before list attribute names. For example, an IntegerList named weights is
	 * written as list.int.weights with type string.
	 */
	private static final String LIST_PREFIX = "list.";
	private static final String STRING_LIST_PREFIX = LIST_PREFIX + "string.";
	private static final String DOUBLE_LIST_PREFIX = LIST_PREFIX + "double.";
	private static final String INT_LIST_PREFIX = LIST_PREFIX + "int.";

	public static String getStringForType(AttributeType t) {
		switch (t) {
		case Binary:
			return "boolean";
		case Decimal:
			return "double";
		case Integer:
			return "int";
		case Long:
			return "long";
		case Text:
			return "string";
		case TextList:
		case DecimalList:
		case IntegerList:
			// lists are written as strings
			return "string";
		default:
			throw new IllegalArgumentException(ILLEGAL_ATTRIBUTE_TYPE);
		}
	}

	/**
	 * Returns the prefix that getTypeForString later recognises. Scalar types get an empty prefix,
	 * so their names are written unchanged.
	 */
	public static String getNamePrefix(AttributeType t) {
		switch (t) {
		case Binary:
		case Decimal:
		case Integer:
		case Long:
		case Text:
			return "";
		case TextList:
			return STRING_LIST_PREFIX;
		case DecimalList:
			return DOUBLE_LIST_PREFIX;
		case IntegerList:
			return INT_LIST_PREFIX;
		default:
			throw new IllegalArgumentException(ILLEGAL_ATTRIBUTE_TYPE);
		}
	}

	/**
	 * Reverses getStringForType and getNamePrefix together. float also maps to Decimal, and any
	 * unknown type text maps to Text. For string, the name decides: list.double.x gives
	 * DecimalList, while list.other.x matches no list prefix and stays Text.
	 */
	public static AttributeType getTypeForString(String name, String stringRep) {

		if (stringRep.equals("boolean")) {
			return AttributeType.Binary;
		} else if (stringRep.equals("int")) {
			return AttributeType.Integer;
		} else if (stringRep.equals("long")) {
			return AttributeType.Long;
		} else if (stringRep.equals("double") || stringRep.equals("float")) {
			return AttributeType.Decimal;
		} else if (stringRep.equals("string")) {
			if (name.startsWith(LIST_PREFIX)) {
				if (name.startsWith(INT_LIST_PREFIX)) {
					return AttributeType.IntegerList;
				} else if (name.startsWith(DOUBLE_LIST_PREFIX)) {
					return AttributeType.DecimalList;
				} else if (name.startsWith(STRING_LIST_PREFIX)) {
					return AttributeType.TextList;
				}
			}
			return AttributeType.Text;
		} else {
			// otherwise: treat data as string type
			return AttributeType.Text;
		}
	}

	/**
	 * Strips the prefix for type t from the start of the name, so list.int.weights with
	 * IntegerList gives weights. Scalar types have an empty prefix and keep their name.
	 */
	public static String cleanAttributeName(String attrName, AttributeType t) {
		return attrName.replaceFirst("^" + getNamePrefix(t), "");
	}

	public static String getStringForScope(AttributeScope scope) {
		switch (scope) {
		case NODE:
			return "node";
		case EDGE:
			return "edge";
		case NETWORK:
			return "graph";
		default:
			return "";
		}
	}

	/**
	 * Any text other than node, edge or graph returns null, so callers must handle an unsupported
	 * scope such as all.
	 */
	public static AttributeScope getScopeForString(String stringRep) {
		if (stringRep.equals("node")) {
			return AttributeScope.NODE;
		} else if (stringRep.equals("edge")) {
			return AttributeScope.EDGE;
		} else if (stringRep.equals("graph")) {
			return AttributeScope.NETWORK;
		} else {
			return null;
		}
	}

	/**
	 * Maps GraphML type text to a numeric code, and unknown text gives -1. getStringForType(int)
	 * turns codes 1 to 6 back into the same text.
	 */
	public static byte getByteForTypeString(String str) {
		if (str.equals("double")) {
			return 4;
		} else if (str.equals("int")) {
			return 1;
		} else if (str.equals("long")) {
			return 2;
		} else if (str.equals("float")) {
			return 3;
		} else if (str.equals("string")) {
			return 5;
		} else if (str.equals("boolean")) {
			return 6;
		} else {
			return -1;
		}
	}

	/**
	 * Any other code, including -1, falls back to string.
	 */
	public static String getStringForType(int i) {
		switch (i) {
		case 4:
			return "double";
		case 1:
			return "int";
		case 2:
			return "long";
		case 3:
			return "float";
		case 5:
			return "string";
		case 6:
			return "boolean";
		default:
			return "string";
		}
	}

	public static boolean isNodeContext(b ctx) {
		return getGraphElement(ctx) instanceof p;
	}

	public static boolean isEdgeContext(b ctx) {
		return getGraphElement(ctx) instanceof d;
	}

	public static p getNode(b ctx) {
		return (p) getGraphElement(ctx);
	}

	public static p getNode(g ctx) {
		return (p) getGraphElement(ctx);
	}

	public static d getEdge(b ctx) {
		return (d) getGraphElement(ctx);
	}

	public static d getEdge(g ctx) {
		return (d) getGraphElement(ctx);
	}

	/**
	 * Uses the last entry of the list from the context. If that entry is an h, it returns null,
	 * and then isNodeContext and isEdgeContext are both false. An empty list makes get(-1) throw.
	 */
	public static Object getGraphElement(b ctx) {
		List<?> l = ctx.b();
		Object o = l.get(l.size() - 1);
		if (o instanceof h) {
			return null;
		}
		return o;
	}

	public static Object getGraphElement(g ctx) {
		List<?> l = ctx.d();
		Object o = l.get(l.size() - 1);
		if (o instanceof h) {
			return null;
		}
		return o;
	}

	/**
	 * Returns the last entry when it is an h, otherwise the entry before it. If the last entry is
	 * not an h and the list has fewer than two entries, the call throws; if the entry before it is
	 * not an h, the cast fails.
	 */
	public static h getGraph(b ctx) {
		List<?> l = ctx.b();
		Object o = l.get(l.size() - 1);
		if (o instanceof h) {
			return (h) o;
		}
		return (h) l.get(l.size() - 2);
	}

	public static h getGraph(g ctx) {
		List<?> l = ctx.d();
		Object o = l.get(l.size() - 1);
		if (o instanceof h) {
			return (h) o;
		}
		return (h) l.get(l.size() - 2);
	}

	/**
	 * Returns the first element child whose local name matches, without checking its namespace.
	 * When none matches, it returns n itself, so callers then read from the parent node.
	 */
	public static Node findChildElementNode(Node n, String name) {
		for (Node m = n.getFirstChild(); m != null; m = m.getNextSibling()) {
			if (m.getNodeType() == Node.ELEMENT_NODE
					&& name.equals(m.getLocalName())) {
				n = m;
				break;
			}
		}
		return n;
	}

	public static final String CALDENIA_NS_URI = "http://caldenia.info/xmlns";
	public static final String CALDENIA_NS = "caldenia";

	public static final String GraphMLEdgeRealizerDataTag = "edgeRealizerData";
	public static final String GraphMLNodeRealizerDataTag = "nodeRealizerData";

	/**
	 * Applies only the first line element among the children of n. Width and style are each
	 * optional, and an absent one leaves the stroke untouched. A non-numeric width throws
	 * NumberFormatException, and a style that names no LineStyle constant after upper-casing
	 * throws IllegalArgumentException.
	 */
	public static void parseRealizerData(O r, Node n, b ctx) {
		n = n.getFirstChild();
		while (n != null) {
			if (n.getNodeType() == Node.ELEMENT_NODE
					&& "line".equals(n.getLocalName())) {
				NamedNodeMap attributes = n.getAttributes();
				Node item = attributes.getNamedItem("width");
				if (item != null) {
					LineStroke.setLineWidth(r,
							Double.parseDouble(item.getNodeValue()));
				}
				item = attributes.getNamedItem("style");
				if (item != null) {
					LineStroke.LineStyle type = LineStroke.LineStyle.valueOf(item.getNodeValue()
							.toUpperCase());
					LineStroke.setLineStyle(r, type);
				}
				break;
			}
			n = n.getNextSibling();
		}
	}

	/**
	 * Always writes under the edgeRealizerData tag, with one line element that carries the width
	 * and the style in lower case. parseRealizerData reads the same two attributes and upper-cases
	 * the style before the enum lookup.
	 */
	public static void writeRealizerData(O r, org.graphdrawing.graphml.e.p writer, g ctx) {
		writer.b(GraphMLEdgeRealizerDataTag, CALDENIA_NS_URI);
		// write line info

		String lineStyle = LineStroke.guessStyle(r.getLineType()).toString()
				.toLowerCase();
		writer.b("line", CALDENIA_NS_URI);
		writer.a("width", r.getLineType().getLineWidth());
		writer.c("style", lineStyle);
		writer.d();
		writer.d();
	}

}
