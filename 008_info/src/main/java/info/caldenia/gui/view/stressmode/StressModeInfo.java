package info.caldenia.gui.view.stressmode;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * The graph of the stress mode and its graph-theoretic distances (links counted in hops, times
 * the desired link length; links taken in both directions).
 */
public class StressModeInfo {

	private final V graph;
	private final double edgeLength;
	private p[] nodes;
	private double[][] distances;

	public StressModeInfo(V graph, double edgeLength) {
		this.graph = graph;
		this.edgeLength = edgeLength;
	}

	public V getGraph() {
		return graph;
	}

	/** computes the distances by a breadth-first search from every node */
	public void createShortestPathMatrix() {
		p[] nodeArray = graph.getNodeArray();
		int n = nodeArray.length;
		java.util.Map<p, Integer> index = new java.util.HashMap<p, Integer>();
		for (int i = 0; i < n; i++) {
			index.put(nodeArray[i], i);
		}
		int[][] neighbours = new int[n][];
		for (int i = 0; i < n; i++) {
			java.util.List<Integer> list = new java.util.ArrayList<Integer>();
			for (org.graphdrawing.graphml.h.e edges = nodeArray[i].j(); edges.ok(); edges.next()) {
				d edge = edges.edge();
				Integer other = index.get(edge.a(nodeArray[i]));
				if (other != null && other != i) {
					list.add(other);
				}
			}
			neighbours[i] = list.stream().mapToInt(Integer::intValue).toArray();
		}
		double[][] result = new double[n][n];
		for (int s = 0; s < n; s++) {
			int[] hops = new int[n];
			Arrays.fill(hops, -1);
			hops[s] = 0;
			Deque<Integer> queue = new ArrayDeque<Integer>();
			queue.add(s);
			while (!queue.isEmpty()) {
				int u = queue.poll();
				for (int w : neighbours[u]) {
					if (hops[w] < 0) {
						hops[w] = hops[u] + 1;
						queue.add(w);
					}
				}
			}
			for (int t = 0; t < n; t++) {
				result[s][t] = hops[t] < 0 ? Double.POSITIVE_INFINITY : hops[t] * edgeLength;
			}
		}
		nodes = nodeArray;
		distances = result;
	}

	/** whether the distances are there and still fit the graph's nodes */
	public boolean hasDistances() {
		return distances != null && nodes.length == graph.N();
	}

	p[] getNodes() {
		return nodes;
	}

	double[][] getDistances() {
		return distances;
	}
}
