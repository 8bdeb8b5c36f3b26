package info.caldenia.util;

import java.util.Arrays;
import java.util.Comparator;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * The nodes of a graph numbered in the order a comparator gives them (0 for the first).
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
}
