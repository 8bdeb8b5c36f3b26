package info.caldenia.util;

import java.util.Arrays;
import java.util.Comparator;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * Numbers the nodes of a graph 0 to n-1 in the order of a comparator.
 */
public class NodeNumbering {

	private final p[] nodes;

	public NodeNumbering(V graph, Comparator<p> order) {
		nodes = graph.getNodeArray();
		Arrays.sort(nodes, order);
	}

	/** the node with the number */
	public p getNode(int number) {
		return nodes[number];
	}

	public int size() {
		return nodes.length;
	}
}
