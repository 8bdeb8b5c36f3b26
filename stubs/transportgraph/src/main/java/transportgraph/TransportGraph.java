// Stands in for the KNIME transport graph library, written from how 008_info uses it.
package transportgraph;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Stand-in for the KNIME transport graph: nodes by key, edges as index pairs, and node and edge
 * attributes. Only arrays, strings and the types of this package are serialised.
 */
public class TransportGraph implements Serializable {

	private static final long serialVersionUID = 1L;

	private String[] nodes = new String[0];
	private int[] sources = new int[0];
	private int[] targets = new int[0];
	private boolean[] directed = new boolean[0];
	private Attribute[] nodeAttributes = new Attribute[0];
	private Attribute[] edgeAttributes = new Attribute[0];

	/** Adds a node under the given key and returns its index. */
	public int addNode(String key) {
		nodes = Arrays.copyOf(nodes, nodes.length + 1);
		nodes[nodes.length - 1] = key;
		return nodes.length - 1;
	}

	/** Adds an edge between two node indices and returns its index. */
	public int addEdge(int source, int target, boolean isDirected) {
		int n = sources.length;
		sources = Arrays.copyOf(sources, n + 1);
		targets = Arrays.copyOf(targets, n + 1);
		directed = Arrays.copyOf(directed, n + 1);
		sources[n] = source;
		targets[n] = target;
		directed[n] = isDirected;
		return n;
	}

	public int getNodeCount() {
		return nodes.length;
	}

	public String getNodeKey(int node) {
		return nodes[node];
	}

	public int getEdgeCount() {
		return sources.length;
	}

	public int getSource(int edge) {
		return sources[edge];
	}

	public int getTarget(int edge) {
		return targets[edge];
	}

	public boolean isDirected(int edge) {
		return directed[edge];
	}

	public void addNodeAttribute(Attribute attribute) {
		nodeAttributes = Arrays.copyOf(nodeAttributes, nodeAttributes.length + 1);
		nodeAttributes[nodeAttributes.length - 1] = attribute;
	}

	public void addEdgeAttribute(Attribute attribute) {
		edgeAttributes = Arrays.copyOf(edgeAttributes, edgeAttributes.length + 1);
		edgeAttributes[edgeAttributes.length - 1] = attribute;
	}

	public Attribute[] getNodeAttributes() {
		return nodeAttributes.clone();
	}

	public Attribute[] getEdgeAttributes() {
		return edgeAttributes.clone();
	}
}
