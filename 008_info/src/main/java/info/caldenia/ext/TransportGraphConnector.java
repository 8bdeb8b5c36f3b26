/*
 * createTransportGraph walks the network's node and edge arrays and uses each node's array
 * position as its transport index, so edges travel as index pairs and attribute values as arrays
 * in the same order. createNetwork reverses this on an empty network: it creates nodes and edges
 * in index order, then the key attribute and the other attributes, all between a modification pre
 * and post event. toTransport and fromTransport map attribute types; on the way out other types
 * are dropped, and on the way back any transport type other than integer, double or boolean
 * becomes text.
 */
package info.caldenia.ext;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.uka.algo.utils.Helper4Array;


import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

import transportgraph.Attribute;
import transportgraph.TransportDataType;
import transportgraph.TransportGraph;

/**
 * Converts networks to transport graphs and back. The key of each transported node is the value of
 * the node attribute named by the caller (the node id if there is no such attribute); on the way back
 * the keys are stored in that attribute again. Attributes of type text, integer, decimal and binary
 * are carried over.
 */
public class TransportGraphConnector {

	private static final String IMPORT_EVENT = "import transport graph";

	private TransportGraphConnector() {
	}

	public static TransportGraph createTransportGraph(Network network, String keyAttribute) {
		TransportGraph graph = new TransportGraph();
		V graph2D = network.getGraph2D();
		p[] nodes = graph2D.getNodeArray();
		d[] edges = graph2D.getEdgeArray();
		AttributeManager<p> nodeManager = network.getNodeAttributeManager();
		// Falls back to the ID attribute when the named key attribute does not exist.
		AttributeInterface<p> keys = nodeManager.isAttribute(keyAttribute) ? nodeManager.getAttribute(keyAttribute)
				: nodeManager.getIDAttribute();

		for (p node : nodes) {
			Object key = keys.get(node);
			// The key is sent as its string form; a node without a value gets a null key.
			graph.addNode(key == null ? null : key.toString());
		}
		for (d edge : edges) {
			// Each end of the edge becomes its position in nodes, the same positions the nodes
			// were added in above, so the transport edge refers to transport node indices.
			graph.addEdge(Helper4Array.indexOf(nodes, edge.c()), Helper4Array.indexOf(nodes, edge.d()), network.isDirected(edge));
		}
		for (AttributeInterface<p> attribute : nodeManager.getAttributes()) {
			// The ID and key attributes are skipped, since the keys already travel as node keys
			// and would otherwise be sent twice.
			if (!attribute.getName().equals(nodeManager.getIDAttribute().getName())
					&& !attribute.getName().equals(keys.getName())) {
				Attribute transported = toTransport(attribute, nodes);
				if (transported != null) {
					graph.addNodeAttribute(transported);
				}
			}
		}
		AttributeManager<d> edgeManager = network.getEdgeAttributeManager();
		for (AttributeInterface<d> attribute : edgeManager.getAttributes()) {
			// The edge ID attribute is left out; edges are identified only by their order.
			if (!attribute.getName().equals(edgeManager.getIDAttribute().getName())) {
				Attribute transported = toTransport(attribute, edges);
				if (transported != null) {
					graph.addEdgeAttribute(transported);
				}
			}
		}
		return graph;
	}

	/** Builds a network from the transport graph that the mediator does not show yet. */
	public static Network createUnregisteredNetwork(TransportGraph graph, String keyAttribute, Mediator mediator) {
		DefaultNetwork network = mediator.createDummyNetwork();
		createNetwork(graph, keyAttribute, network);
		return network;
	}

	/** Adds the nodes, edges and attributes of the transport graph to the (empty) network. */
	public static void createNetwork(TransportGraph graph, String keyAttribute, Network network) {
		network.fireNetworkModificationPreEvent(IMPORT_EVENT);
		// The post event is fired in finally, so observers always see a matched pre/post pair,
		// even when the import throws part-way.
		try {
			V graph2D = network.getGraph2D();
			// Transport node i becomes nodes[i], which the edge loop below indexes with getSource
			// and getTarget.
			p[] nodes = new p[graph.getNodeCount()];
			for (int i = 0; i < nodes.length; i++) {
				nodes[i] = graph2D.createNode();
			}
			d[] edges = new d[graph.getEdgeCount()];
			for (int i = 0; i < edges.length; i++) {
				edges[i] = graph2D.createEdge(nodes[graph.getSource(i)], nodes[graph.getTarget(i)]);
				network.setDirected(edges[i], graph.isDirected(i));
			}
			network.initializeNetwork();

			AttributeManager<p> nodeManager = network.getNodeAttributeManager();
			// When the key attribute is the ID attribute, keys go back into it as Integer values;
			// any other name gets a new text attribute holding the keys as they are.
			if (keyAttribute.equals(nodeManager.getIDAttribute().getName())) {
				for (int i = 0; i < nodes.length; i++) {
					nodeManager.getIDAttribute().set(nodes[i], Integer.valueOf(graph.getNodeKey(i)));
				}
			} else {
				AttributeInterface<p> keys = nodeManager.createAttribute(keyAttribute, AttributeType.Text, null);
				for (int i = 0; i < nodes.length; i++) {
					keys.set(nodes[i], graph.getNodeKey(i));
				}
			}
			for (Attribute attribute : graph.getNodeAttributes()) {
				fromTransport(attribute, nodeManager, nodes);
			}
			for (Attribute attribute : graph.getEdgeAttributes()) {
				fromTransport(attribute, network.getEdgeAttributeManager(), edges);
			}
		} finally {
			network.fireNetworkModificationPostEvent(IMPORT_EVENT);
		}
	}

	/**
	 * Text, Integer, Decimal and Binary map to STRING, INTEGER, DOUBLE and BOOLEAN; any other type
	 * returns null and the caller leaves that attribute out.
	 */
	private static <T> Attribute toTransport(AttributeInterface<T> attribute, T[] items) {
		TransportDataType type;
		switch (attribute.getType()) {
		case Text:
			type = TransportDataType.STRING;
			break;
		case Integer:
			type = TransportDataType.INTEGER;
			break;
		case Decimal:
			type = TransportDataType.DOUBLE;
			break;
		case Binary:
			type = TransportDataType.BOOLEAN;
			break;
		default:
			return null;
		}
		Attribute transported = new Attribute(attribute.getName(), type, items.length);
		for (int i = 0; i < items.length; i++) {
			transported.setValue(i, attribute.get(items[i]));
		}
		return transported;
	}

	/**
	 * A STRING attribute, or any type not listed, comes back as Text; the new attribute is created
	 * under the transported name.
	 */
	private static <T> void fromTransport(Attribute transported, AttributeManager<T> manager, T[] items) {
		AttributeType type;
		switch (transported.getType()) {
		case INTEGER:
			type = AttributeType.Integer;
			break;
		case DOUBLE:
			type = AttributeType.Decimal;
			break;
		case BOOLEAN:
			type = AttributeType.Binary;
			break;
		default:
			type = AttributeType.Text;
		}
		AttributeInterface<T> attribute = manager.createAttribute(transported.getName(), type, null);
		for (int i = 0; i < items.length; i++) {
			Object value = transported.getValue(i);
			// Null values are skipped, so items without a transported value stay unset instead of
			// holding null.
			if (value != null) {
				attribute.set(items[i], value);
			}
		}
	}
}
