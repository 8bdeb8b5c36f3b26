// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.a.c;
import org.graphdrawing.graphml.c.e;
import org.graphdrawing.graphml.e.f;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.k;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.h;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads and writes GraphML. Data of nodes (scope 1), edges (scope 2) and the graph (scope 3) is
 * written by the output handlers of the scope and read by the input handlers that accept its
 * key; node and edge realizers are written as the graphics data by the realizer serializers.
 * Group nodes hold their children in a nested graph; an inter-edge also names its real ends.
 */
public class p extends org.graphdrawing.graphml.l.d {
	static final String GRAPHML_NS = "http://graphml.graphdrawing.org/xmlns";
	private static final String GRAPHICS = "graphics.type";
	private static final String[] SCOPE_NAMES = { "all", "node", "edge", "graph" };

	private final Map<String, String> namespaces = new LinkedHashMap<>();
	private final Map<Integer, List<Object>> inputHandlers = new HashMap<>();
	private final Map<Integer, List<Object>> outputHandlers = new HashMap<>();
	private final List<Object> globalInputHandlers = new ArrayList<>();
	private final RealizerSerializers serializers = new RealizerSerializers();

	public p() {
		namespaces.put(Xml.NS, "gl");
	}

	/** Declares the prefix to use for the namespace. */
	public void addNamespace(String uri, String prefix) {
		namespaces.put(uri, prefix);
	}

	/** Input handlers (c.e) of the scope; the list can be changed. */
	public List<Object> getInputHandlers(int scope) {
		return inputHandlers.computeIfAbsent(scope, s -> new ArrayList<>());
	}

	/** Output handlers (e.k) of the scope; the list can be changed. */
	public List<Object> getOutputHandlers(int scope) {
		return outputHandlers.computeIfAbsent(scope, s -> new ArrayList<>());
	}

	/** Adds an input handler that is asked about the keys of every scope. */
	public void addInputHandler(e handler) {
		globalInputHandlers.add(handler);
	}

	public RealizerSerializers getRealizerSerializerManager() {
		return serializers;
	}

	protected org.graphdrawing.graphml.b.a createGraphElementFactory(h graph) {
		return new org.graphdrawing.graphml.W.d(graph);
	}

	protected f createGraphElementProvider(h graph) {
		return new org.graphdrawing.graphml.X.c(graph);
	}

	@Override
	public String getFileFormatString() {
		return "GraphML";
	}

	@Override
	public String getFileNameExtension() {
		return "graphml";
	}

	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public boolean canWrite() {
		return true;
	}

	// ---- writing

	@Override
	public void write(V graph, OutputStream out) throws IOException {
		try {
			XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
			org.graphdrawing.graphml.e.p writer = new org.graphdrawing.graphml.e.p(xml, GRAPHML_NS, namespaces);
			xml.writeStartDocument("UTF-8", "1.0");
			writer.b("graphml", GRAPHML_NS);
			g context = new g();
			context.push(graph);
			Map<Object, String> keyIds = new IdentityHashMap<>();
			int next = 0;
			for (int scope = 1; scope <= 3; scope++) {
				for (Object handler : getOutputHandlers(scope)) {
					String id = "d" + next++;
					keyIds.put(handler, id);
					writer.b("key", GRAPHML_NS);
					writer.c("id", id);
					writer.c("for", SCOPE_NAMES[scope]);
					((k) handler).printKeyAttributes(context, writer);
					writer.d();
				}
			}
			writer.b("key", GRAPHML_NS);
			writer.c("id", "ng");
			writer.c("for", "node");
			writer.c(GRAPHICS, "nodegraphics");
			writer.d();
			writer.b("key", GRAPHML_NS);
			writer.c("id", "eg");
			writer.c("for", "edge");
			writer.c(GRAPHICS, "edgegraphics");
			writer.d();
			f provider = createGraphElementProvider(graph);
			writeGraph(graph, provider, writer, context, keyIds, new IdentityHashMap<>(), "G", true);
			writer.d();
			xml.writeEndDocument();
			xml.flush();
		} catch (XMLStreamException ex) {
			throw new IOException(ex);
		} catch (IllegalStateException ex) {
			if (ex.getCause() instanceof XMLStreamException) {
				throw new IOException(ex.getCause());
			}
			throw ex;
		}
	}

	private void writeGraph(V graph, f provider, org.graphdrawing.graphml.e.p writer, g context,
			Map<Object, String> keyIds, Map<Object, String> ids, String graphId, boolean top) {
		writer.b("graph", GRAPHML_NS);
		writer.c("id", graphId);
		writer.c("edgedefault", provider.isDefaultDirected() ? "directed" : "undirected");
		if (top) {
			writeData(3, writer, context, keyIds);
		}
		for (Iterator<?> nodes = provider.getNodeObjects(); nodes.hasNext();) {
			Object node = nodes.next();
			String id = "n" + ids.size();
			ids.put(node, id);
			writer.b("node", GRAPHML_NS);
			writer.c("id", id);
			if (graph.getHierarchyManager() != null
					&& graph.getHierarchyManager().k((org.graphdrawing.graphml.h.p) node)) {
				writer.c("foldertype", "folder");
			}
			context.push(node);
			writeData(1, writer, context, keyIds);
			bO realizer = graph.getRealizer((org.graphdrawing.graphml.h.p) node);
			D serializer = realizer == null ? null : serializers.forNode(realizer);
			if (serializer != null) {
				writer.b("data", GRAPHML_NS);
				writer.c("key", "ng");
				writer.b(serializer.getName(), serializer.getNamespaceURI());
				serializer.write(realizer, writer, context);
				writer.d();
				writer.d();
			}
			context.pop();
			f sub = provider.getNodeSubgraph(node);
			if (sub != null) {
				writeGraph(graph, sub, writer, context, keyIds, ids, id + ":", false);
			}
			writer.d();
		}
		int edgeCount = 0;
		for (Iterator<?> edges = provider.getEdgeObjects(); edges.hasNext();) {
			Object edge = edges.next();
			writer.b("edge", GRAPHML_NS);
			writer.c("id", "e" + edgeCount++);
			writer.c("source", ids.get(provider.getSourceNode(edge)));
			writer.c("target", ids.get(provider.getTargetNode(edge)));
			if (graph.getHierarchyManager() != null && graph.getHierarchyManager().e((d) edge)) {
				writer.c("realsource", ids.get(graph.getHierarchyManager().b((d) edge)));
				writer.c("realtarget", ids.get(graph.getHierarchyManager().c((d) edge)));
			}
			if (provider.isDirected(edge) != provider.isDefaultDirected()) {
				writer.a("directed", provider.isDirected(edge));
			}
			context.push(edge);
			writeData(2, writer, context, keyIds);
			O realizer = graph.getRealizer((d) edge);
			v serializer = realizer == null ? null : serializers.forEdge(realizer);
			if (serializer != null) {
				writer.b("data", GRAPHML_NS);
				writer.c("key", "eg");
				writer.b(serializer.getName(), serializer.getNamespaceURI());
				serializer.write(realizer, writer, context);
				writer.d();
				writer.d();
			}
			context.pop();
			writer.d();
		}
		writer.d();
	}

	private void writeData(int scope, org.graphdrawing.graphml.e.p writer, g context, Map<Object, String> keyIds) {
		for (Object handler : getOutputHandlers(scope)) {
			if (handler instanceof c) {
				Object value = ((c) handler).getAttributeProvider().getValue(context);
				if (value == null) {
					continue;
				}
				writer.b("data", GRAPHML_NS);
				writer.c("key", keyIds.get(handler));
				writer.writeText(value.toString());
				writer.d();
			} else {
				writer.b("data", GRAPHML_NS);
				writer.c("key", keyIds.get(handler));
				((k) handler).printDataAttributes(context, writer);
				((k) handler).printDataOutput(context, writer);
				writer.d();
			}
		}
	}

	// ---- reading

	/** Keys of the document: handlers per key id and the kind of graphics keys. */
	private static final class Keys {
		final Map<String, List<e>> handlers = new HashMap<>();
		final Map<Integer, List<String>> byScope = new HashMap<>();
		final Map<String, String> graphics = new HashMap<>();
	}

	@Override
	public void read(V graph, InputStream in) throws IOException {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			document = factory.newDocumentBuilder().parse(in);
		} catch (ParserConfigurationException | SAXException ex) {
			throw new IOException(ex);
		}
		Element root = document.getDocumentElement();
		org.graphdrawing.graphml.c.b context = new org.graphdrawing.graphml.c.b();
		context.push(graph);
		org.graphdrawing.graphml.b.a factory = createGraphElementFactory(graph);
		factory.createGraphML(context);
		Keys keys = new Keys();
		for (Element key : Xml.children(root, "key")) {
			String id = key.getAttribute("id");
			int scope = scopeOf(key.getAttribute("for"));
			if (key.hasAttribute(GRAPHICS)) {
				keys.graphics.put(id, key.getAttribute(GRAPHICS));
				continue;
			}
			List<Object> candidates = new ArrayList<>(getInputHandlers(scope));
			candidates.addAll(globalInputHandlers);
			List<e> accepted = new ArrayList<>();
			for (Object candidate : candidates) {
				e handler = (e) candidate;
				if (!accepted.contains(handler) && handler.acceptKey(key.getAttributes(), scope)) {
					accepted.add(handler);
				}
			}
			keys.handlers.put(id, accepted);
			keys.byScope.computeIfAbsent(scope, s -> new ArrayList<>()).add(id);
			if (Xml.child(key, "default") != null || Xml.child(key, "desc") != null) {
				for (e handler : accepted) {
					handler.parseData(context, true, key);
				}
			}
		}
		Element graphElement = Xml.child(root, "graph");
		if (graphElement == null) {
			return;
		}
		Map<String, Object> nodes = new HashMap<>();
		List<Object[]> edges = new ArrayList<>();
		graph.firePreEvent();
		try {
			readGraph(graph, graphElement, context, factory, keys, nodes, edges, null);
			for (Object[] entry : edges) {
				Element edge = (Element) entry[0];
				Object source = nodes.get(edge.getAttribute("source"));
				Object target = nodes.get(edge.getAttribute("target"));
				if (source == null || target == null) {
					throw new IOException("edge " + edge.getAttribute("id") + " refers to an unknown node");
				}
				boolean directed = edge.hasAttribute("directed") ? Boolean.parseBoolean(edge.getAttribute("directed"))
						: (Boolean) entry[1];
				Object created = factory.createEdge(context, edge.getAttribute("id"), source, target, null, null, directed);
				if (edge.hasAttribute("realsource")) {
					graph.getHierarchyManager().convertToInterEdge((d) created, (org.graphdrawing.graphml.h.p) nodes.get(
							edge.getAttribute("realsource")), (org.graphdrawing.graphml.h.p) nodes.get(edge.getAttribute("realtarget")));
				}
				context.push(created);
				readData(graph, edge, 2, context, keys, created);
				context.pop();
			}
		} finally {
			graph.firePostEvent();
		}
	}

	private static int scopeOf(String name) {
		for (int i = 0; i < SCOPE_NAMES.length; i++) {
			if (SCOPE_NAMES[i].equals(name)) {
				return i;
			}
		}
		return 0;
	}

	private void readGraph(V graph, Element graphElement, org.graphdrawing.graphml.c.b context,
			org.graphdrawing.graphml.b.a factory, Keys keys, Map<String, Object> nodes, List<Object[]> edges,
			org.graphdrawing.graphml.h.p group) {
		boolean directed = !"undirected".equals(graphElement.getAttribute("edgedefault"));
		factory.createGraph(context, graphElement.getAttribute("id"), directed ? 1 : 0);
		if (group == null) {
			readData(graph, graphElement, 3, context, keys, null);
		}
		for (Node child = graphElement.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element element = (Element) child;
			if ("node".equals(element.getLocalName())) {
				Object node = factory.createNode(context, element.getAttribute("id"));
				nodes.put(element.getAttribute("id"), node);
				org.graphdrawing.graphml.Q.p hierarchy = graph.getHierarchyManager();
				context.push(node);
				readData(graph, element, 1, context, keys, node);
				context.pop();
				// into its group once placed, so that the group fits around it
				if (group != null && hierarchy != null && node instanceof org.graphdrawing.graphml.h.p) {
					hierarchy.setParentNode((org.graphdrawing.graphml.h.p) node, group);
				}
				Element nested = Xml.child(element, "graph");
				if (nested != null && node instanceof org.graphdrawing.graphml.h.p) {
					if (hierarchy == null) {
						hierarchy = new org.graphdrawing.graphml.Q.p(graph);
					}
					if ("folder".equals(element.getAttribute("foldertype"))) {
						hierarchy.convertToFolderNode((org.graphdrawing.graphml.h.p) node, new V());
					} else {
						hierarchy.convertToGroupNode((org.graphdrawing.graphml.h.p) node);
					}
					readGraph(graph, nested, context, factory, keys, nodes, edges, (org.graphdrawing.graphml.h.p) node);
				}
			} else if ("edge".equals(element.getLocalName())) {
				edges.add(new Object[] { element, directed });
			}
		}
	}

	private void readData(V graph, Element element, int scope, org.graphdrawing.graphml.c.b context, Keys keys,
			Object item) {
		List<String> seen = new ArrayList<>();
		for (Element data : Xml.children(element, "data")) {
			String key = data.getAttribute("key");
			seen.add(key);
			String kind = keys.graphics.get(key);
			if (kind != null) {
				readGraphics(graph, data, kind, context, item);
				continue;
			}
			List<e> handlers = keys.handlers.get(key);
			if (handlers != null) {
				for (e handler : handlers) {
					handler.parseData(context, false, data);
				}
			}
		}
		List<String> scoped = new ArrayList<>(keys.byScope.getOrDefault(scope, new ArrayList<>()));
		scoped.addAll(keys.byScope.getOrDefault(0, new ArrayList<>()));
		for (String key : scoped) {
			if (!seen.contains(key)) {
				for (e handler : keys.handlers.get(key)) {
					handler.applyDefault(context);
				}
			}
		}
	}

	private void readGraphics(V graph, Element data, String kind, org.graphdrawing.graphml.c.b context, Object item) {
		for (Node child = data.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			try {
				if ("nodegraphics".equals(kind) && item instanceof org.graphdrawing.graphml.h.p) {
					D serializer = serializers.nodeSerializerFor(child, context);
					if (serializer != null) {
						bO realizer = (bO) serializer.getRealizerClass().getDeclaredConstructor().newInstance();
						serializer.parse(realizer, child, context);
						graph.setRealizer((org.graphdrawing.graphml.h.p) item, realizer);
					}
				} else if ("edgegraphics".equals(kind) && item instanceof d) {
					v serializer = serializers.edgeSerializerFor(child, context);
					if (serializer != null) {
						O realizer = (O) serializer.getRealizerClass().getDeclaredConstructor().newInstance();
						serializer.parse(realizer, child, context);
						graph.setRealizer((d) item, realizer);
					}
				}
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException("cannot create realizer", ex);
			}
			return;
		}
	}
}
