/*
 * Gives nodes and edges names made of a prefix and a counter in a text attribute, skipping any
 * name another item already holds. The event handler names one new item as it arrives, while
 * assignNodeIDs and assignEdgeIDs sweep all items and rename empty or duplicate names. Both paths
 * share the counters nextNode and nextEdge. createAttributes has to run first, since both paths do
 * nothing while the attribute is missing.
 */
package info.caldenia.base;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;

import java.util.HashSet;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.n;
import org.graphdrawing.graphml.h.p;

/**
 * Gives nodes and edges their initial names in the text attribute "id": "v" and "e" followed by a
 * number that no other item of the network uses.
 */
class InitialNameGenerator implements n {

	static final String NAME_ATTRIBUTE = "id";
	private static final String NODE_PREFIX = "v";
	private static final String EDGE_PREFIX = "e";

	private final DefaultNetwork network;
	/**
	 * The counters only grow, so the handler and the sweeps never try the same number twice.
	 */
	private int nextNode = 0;
	private int nextEdge = 0;

	InitialNameGenerator(DefaultNetwork network) {
		this.network = network;
	}

	/** creates the name attributes, if the network has none */
	void createAttributes() {
		if (!network.getNodeAttributeManager().isAttribute(NAME_ATTRIBUTE)) {
			network.getNodeAttributeManager().createAttribute(NAME_ATTRIBUTE, AttributeStructure.AttributeType.Text, null);
		}
		if (!network.getEdgeAttributeManager().isAttribute(NAME_ATTRIBUTE)) {
			network.getEdgeAttributeManager().createAttribute(NAME_ATTRIBUTE, AttributeStructure.AttributeType.Text, null);
		}
	}

	/** a new node or edge gets the next free name */
	@Override
	public void onGraphEvent(k event) {
		if (event.a() == 0 && event.b() instanceof p) {
			AttributeInterface<p> names = network.getNodeAttributeManager().getAttribute(NAME_ATTRIBUTE);
			// Only an item still holding the default value gets a name, so an item that already
			// has a name keeps it.
			if (names != null && names.isDefault((p) event.b())) {
				String name;
				// Suppose nextNode is 3 and some node is already named "v3": the loop tries "v3",
				// finds it used, then takes "v4", leaving nextNode at 5. Each try scans every
				// node.
				do {
					name = NODE_PREFIX + nextNode++;
				} while (isUsed(network.getNodeAttributeManager(), names, name));
				names.set((p) event.b(), name);
			}
		} else if (event.a() == 1 && event.b() instanceof d) {
			AttributeInterface<d> names = network.getEdgeAttributeManager().getAttribute(NAME_ATTRIBUTE);
			if (names != null && names.isDefault((d) event.b())) {
				String name;
				do {
					name = EDGE_PREFIX + nextEdge++;
				} while (isUsed(network.getEdgeAttributeManager(), names, name));
				names.set((d) event.b(), name);
			}
		}
	}

	/** gives every node without a name, or with a name another node has too, a new one */
	void assignNodeIDs() {
		nextNode = assign(network.getNodeAttributeManager(), NODE_PREFIX, nextNode);
	}

	void assignEdgeIDs() {
		nextEdge = assign(network.getEdgeAttributeManager(), EDGE_PREFIX, nextEdge);
	}

	private static <T> boolean isUsed(AttributeManager<T> manager, AttributeInterface<T> names, String name) {
		for (T item : manager.getAllItems()) {
			// Items holding the default are skipped, so only names that were set count as used.
			if (!names.isDefault(item) && name.equals(names.getString(item, ""))) {
				return true;
			}
		}
		return false;
	}

	private static <T> int assign(AttributeManager<T> manager, String prefix, int next) {
		AttributeInterface<T> names = manager.getAttribute(NAME_ATTRIBUTE);
		if (names == null) {
			return next;
		}
		// All names are gathered first, so a new name also avoids names of items the loop reaches
		// later.
		Set<String> used = new HashSet<String>();
		for (T item : manager.getAllItems()) {
			if (!names.isDefault(item)) {
				used.add(names.getString(item, ""));
			}
		}
		Set<String> seen = new HashSet<String>();
		for (T item : manager.getAllItems()) {
			String name = names.isDefault(item) ? null : names.getString(item, "");
			// For the second item with the same name, seen.add returns false, so the first item
			// keeps the name and later ones are renamed. Empty names are renamed too. With edge
			// names "a", "a", "" and next at 0, the result is "a", "e0", "e1".
			if (name == null || name.isEmpty() || !seen.add(name)) {
				do {
					name = prefix + next++;
				} while (used.contains(name));
				// This stops a name given in this sweep from being handed out again.
				used.add(name);
				seen.add(name);
				names.set(item, name);
			}
		}
		return next;
	}
}
