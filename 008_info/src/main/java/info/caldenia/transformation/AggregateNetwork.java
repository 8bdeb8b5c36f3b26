/*
 * Merges networks one after another into a target network, matching nodes by a key and links by
 * their mapped end nodes, then records which networks each merged item came from. For each source
 * network, doMerge first maps every node to a merged node and then uses that map to place the
 * links, so the nodes must be handled before the links. The key maps are local to one doMerge
 * call, so items are matched only within a single call.
 */
package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Builds the union of several networks in a target network. Nodes are identified across the
 * networks by the value of an identifying node attribute; links by their identified end nodes
 * (and direction) if links are merged. The values of each network are stored in attributes with
 * the network's suffix; the identifying attribute keeps its name. Presence is recorded by the
 * storage handlers.
 */
public class AggregateNetwork {

	private final DefaultNetwork target;
	private final PresenceStorageHandler nodeStorage;
	private final PresenceStorageHandler edgeStorage;
	private final String presenceName;
	private final boolean mergeEdges;

	public AggregateNetwork(DefaultNetwork target, PresenceStorageHandler nodeStorage, PresenceStorageHandler edgeStorage,
			String presenceName, boolean mergeEdges) {
		this.target = target;
		this.nodeStorage = nodeStorage;
		this.edgeStorage = edgeStorage;
		this.presenceName = presenceName;
		this.mergeEdges = mergeEdges;
	}

	/**
	 * @param networks the networks with their names (suffixes), merged in the map's order
	 * @param idAttribute the identifying node attribute
	 * @param idType the type of the identifying attribute
	 */
	@SuppressWarnings("unchecked")
	public void doMerge(Map<Network, String> networks, String idAttribute, Object idType) {
		AttributeManager<p> nodeManager = target.getNodeAttributeManager();
		AttributeManager<d> edgeManager = target.getEdgeAttributeManager();
		AttributeInterface<p> targetId = null;
		// With an identifying attribute, the target attribute takes the type of the first network
		// in map order that has it, else Text, and it becomes the node label.
		if (idAttribute != null) {
			AttributeInterface<p> sourceId = firstAttribute(networks, idAttribute);
			targetId = nodeManager.createAttribute(idAttribute,
					sourceId != null ? sourceId.getType() : info.caldenia.attributes.AttributeStructure.AttributeType.Text);
			nodeManager.setLabelAttribute(targetId);
		}

		// Merged nodes and links by key, each with the set of suffixes of the networks it came
		// from; the linked maps keep creation order.
		Map<Object, p> nodes = new LinkedHashMap<Object, p>();
		Map<p, Set<String>> nodePresence = new LinkedHashMap<p, Set<String>>();
		Map<Object, d> edges = new LinkedHashMap<Object, d>();
		Map<d, Set<String>> edgePresence = new LinkedHashMap<d, Set<String>>();
		List<String> names = new ArrayList<String>(networks.values());

		for (Map.Entry<Network, String> entry : networks.entrySet()) {
			Network net = entry.getKey();
			String suffix = entry.getValue();
			AttributeInterface<p> id = idAttribute != null ? net.getNodeAttributeManager().getAttribute(idAttribute) : null;
			Map<p, p> nodeMap = new LinkedHashMap<p, p>();
			for (q nc = net.getGraph2D().nodes(); nc.ok(); nc.next()) {
				p node = nc.node();
				// Without an identifying attribute the node ID serves as the key, so nodes with
				// equal IDs in different networks become one node.
				Object key = id != null ? id.get(node) : net.getNodeID(node);
				p merged = nodes.get(key);
				if (merged == null) {
					// Only the first node with a key creates the merged node and sets its
					// position; later matches leave it where it is.
					merged = target.getGraph2D().createNode();
					target.getGraph2D().setCenter(merged, net.getGraph2D().getCenterX(node), net.getGraph2D().getCenterY(node));
					nodes.put(key, merged);
					nodePresence.put(merged, new LinkedHashSet<String>());
					if (targetId != null) {
						targetId.set(merged, key);
					}
				}
				nodeMap.put(node, merged);
				nodePresence.get(merged).add(suffix);
				// Values go to suffixed attributes, so if two nodes of one network share a key,
				// the later node's values overwrite the earlier one's.
				copyValues(net.getNodeAttributeManager(), nodeManager, node, merged, suffix, idAttribute);
			}
			for (e ec = net.getGraph2D().edges(); ec.ok(); ec.next()) {
				d edge = ec.edge();
				p s = nodeMap.get(net.getSource(edge));
				p t = nodeMap.get(net.getTarget(edge));
				boolean directed = net.isDirected(edge);
				d merged = null;
				Object key = null;
				if (mergeEdges) {
					// Undirected keys hold the end nodes as a set, so a-b and b-a give equal keys;
					// the Boolean keeps a directed a->b apart from an undirected a-b.
					key = directed ? new ArrayList<Object>(List.of(s, t, Boolean.TRUE))
							: new ArrayList<Object>(List.of(new LinkedHashSet<Object>(List.of(s, t)), Boolean.FALSE));
					merged = edges.get(key);
				}
				if (merged == null) {
					// The first link with a key fixes the direction and confirmation of the merged
					// link.
					merged = target.createEdge(s, t, directed, net.getConfirmation(edge));
					edgePresence.put(merged, new LinkedHashSet<String>());
					if (key != null) {
						edges.put(key, merged);
					}
				}
				edgePresence.get(merged).add(suffix);
				copyValues(net.getEdgeAttributeManager(), edgeManager, edge, merged, suffix, null);
			}
		}
		// Presence is stored only when a name is given; names lists all suffixes in network order,
		// alongside the suffixes of the item.
		if (presenceName != null) {
			for (Map.Entry<p, Set<String>> entry : nodePresence.entrySet()) {
				nodeStorage.store(nodeManager, presenceName, entry.getKey(), entry.getValue(), names);
			}
			for (Map.Entry<d, Set<String>> entry : edgePresence.entrySet()) {
				edgeStorage.store(edgeManager, presenceName, entry.getKey(), entry.getValue(), names);
			}
		}
	}

	private static AttributeInterface<p> firstAttribute(Map<Network, String> networks, String name) {
		for (Network net : networks.keySet()) {
			if (net.getNodeAttributeManager().isAttribute(name)) {
				return net.getNodeAttributeManager().getAttribute(name);
			}
		}
		return null;
	}

	private static <G> void copyValues(AttributeManager<G> from, AttributeManager<G> to, G item, G merged, String suffix,
			String skipped) {
		for (AttributeInterface<G> attr : from.getAttributes()) {
			// Read-only attributes, the identifying attribute and values left at their default are
			// not copied, so a missing value leaves the suffixed attribute at its default for that
			// item.
			if (!attr.isWriteable() || attr.getName().equals(skipped) || attr.isDefault(item)) {
				continue;
			}
			// For example, attribute age of the network with suffix 2 is written to age2, which is
			// created with the source's type if needed.
			String name = attr.getName() + suffix;
			AttributeInterface<G> copy = PresenceStorageHandler.getOrCreate(to, name, attr.getType());
			copy.set(merged, attr.get(item));
		}
	}

}
