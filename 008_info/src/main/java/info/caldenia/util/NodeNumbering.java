package info.caldenia.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * The nodes of a graph numbered in the order a comparator gives them (0 for the first).
 */
public class NodeNumbering {

	private final p[] nodes;
	private final Map<p, Integer> numbers = new HashMap<p, Integer>();

	public NodeNumbering(V graph, Comparator<p> order) {
		nodes = graph.getNodeArray();
		Arrays.sort(nodes, order);
		for (int i = 0; i < nodes.length; i++) {
			numbers.put(nodes[i], i);
		}
	}

	/** the number of the node, -1 if it was not in the graph */
	public int getIndex(p node) {
		Integer number = numbers.get(node);
		return number == null ? -1 : number;
	}

	/** the node with the number */
	public p getNode(int number) {
		return nodes[number];
	}
}
