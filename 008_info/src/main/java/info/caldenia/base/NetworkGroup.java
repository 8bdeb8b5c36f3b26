package info.caldenia.base;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.Lang;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * A network group is a container for a set of {@link Graph2D} nodes and edges
 * with additional name information.
 */
public class NetworkGroup {

	/**
	 * Membership is kept in sets, so adding an item twice leaves one entry, and add returns false
	 * the second time.
	 */
	private final HashSet<p> nodes;
	private final HashSet<d> edges;
	private String name;

	/**
	 * Creates a new group with given name and empty sets of nodes and edges.
	 * 
	 * @param name
	 *            the name for the group
	 */
	public NetworkGroup(String name) {
		this.name = name;
		this.nodes = new HashSet<p>();
		this.edges = new HashSet<d>();
	}

	/**
	 * Creates a new group with given name and given nodes and edges. Both nodes
	 * and edges are copied.
	 * 
	 * @param name
	 *            the group name
	 * @param nodes
	 *            the nodes iterator containing the nodes of the group
	 * @param edges
	 *            the edges iterator containing the edges of the group
	 */
	public NetworkGroup(String name, q nodes, e edges) {
		// Both cursors are advanced to their end while copying, so the caller gets them back
		// exhausted.
		this(name);
		while (nodes.ok()) {
			this.nodes.add(nodes.node());
			nodes.next();
		}
		while (edges.ok()) {
			this.edges.add(edges.edge());
			edges.next();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the group's own set, so changes to it change the group.
	 */
	public Set<d> getEdges() {
		return this.edges;
	}

	/**
	 * Returns the group's own set, so changes to it change the group.
	 */
	public Set<p> getNodes() {
		return this.nodes;
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public int getEdgeCount() {
		return edges.size();
	}

	public boolean add(p node) {
		return nodes.add(node);
	}

	public boolean add(d edge) {
		return this.edges.add(edge);
	}

	public boolean removeNode(p node) {
		return nodes.remove(node);
	}

	public boolean removeEdge(d edge) {
		return edges.remove(edge);
	}

	/**
	 * Creates new groups for all possible values of a given attribute.
	 * 
	 * @param attribute
	 *            the node attribute to evaluate
	 * @return a map containing the newly created groups as values and the
	 *         attribute values as keys
	 */
	public static HashMap<String, NetworkGroup> createGroups(
			AttributeInterface<p> attribute) {
		HashMap<String, NetworkGroup> groups = new HashMap<String, NetworkGroup>();
		mergeGroups(groups, attribute);
		return groups;
	}

	/**
	 * Assigns items to given groups according to values of the items value for given attribute. Groups with
	 * non-existent values are created.
	 * 
	 * @param groups
	 *            a map of already existing groups
	 * @param attribute
	 *            the attribute containing the groups value
	 */
	public static <GraphItem> void mergeGroups(HashMap<String, NetworkGroup> groups,
			AttributeInterface<GraphItem> attribute) {
		// Existing groups keep their members, and items are added to them. A group is created only
		// for a key not yet in the map.
		for (GraphItem item : attribute.getAllItems()) {
			Object value = attribute.get(item);
			if (value == null) {
				value = Lang.getString("groupsPanel.table.undefinedValue");
			}

			// An item with a list value joins one group per element, keyed by the element's text.
			// An empty list leaves the item in no group.
			if (value instanceof List) {
				// Multi value attribute
				List<?> values = (List<?>) value;
				for (Object val : values) {
					if (!groups.containsKey(val.toString())) {
						NetworkGroup newGroup = new NetworkGroup(
								val.toString());
						groups.put(val.toString(), newGroup);
					}
					if (item instanceof p) {
						groups.get(val.toString()).add((p) item);
					} else {
						groups.get(val.toString()).add((d) item);
					}
				}
			} else {
				String attrVal;
				// Doubles are keyed by their formatted text, so values that format to the same
				// text share one group.
				if (value instanceof Double) {
					if (Double.isNaN((Double) value)) {
						attrVal = Lang.getString("groupsPanel.table.undefinedValue");
					} else {
						attrVal = ConfigurationManager.numberFormat.format(value);
					}
				} else {
					attrVal = value.toString();
				}

				if (!groups.containsKey(attrVal)) {
					groups.put(attrVal, new NetworkGroup(attrVal));
				}
				// Any item that is not a node is treated as an edge.
				if (item instanceof p) {
					groups.get(attrVal).add((p) item);
				} else {
					groups.get(attrVal).add((d) item);
				}
			}
		}
	}
}
