package info.caldenia.visualization.layout.backbone;

import java.util.Arrays;
import java.util.Comparator;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;

/**
 * Spanning forests by link weight (Kruskal), links taken as undirected.
 */
public final class SpanningTrees {

	private SpanningTrees() {
	}

	/**
	 * Marks (edge map of booleans) the links of a maximum (or, if not maximum, minimum) spanning
	 * forest for the weights; with union, all links that lie in some such forest (ties give several
	 * forests).
	 */
	public static g MaxMST(V graph, b weights, boolean maximum, boolean union) {
		g selected = graph.createEdgeMap();
		d[] edges = graph.getEdgeArray();
		Comparator<d> byWeight = Comparator.comparingDouble(weights::getDouble);
		Arrays.sort(edges, maximum ? byWeight.reversed() : byWeight);
		int[] parent = new int[graph.nodeCount()];
		for (int i = 0; i < parent.length; i++) {
			parent[i] = i;
		}
		int start = 0;
		while (start < edges.length) {
			// a group of links of equal weight
			int end = start;
			while (end + 1 < edges.length && weights.getDouble(edges[end + 1]) == weights.getDouble(edges[start])) {
				end++;
			}
			if (union) {
				// a link is in some forest if its ends are apart before its group is added
				for (int k = start; k <= end; k++) {
					d edge = edges[k];
					selected.setBool(edge, find(parent, edge.c().d()) != find(parent, edge.d().d()));
				}
			}
			for (int k = start; k <= end; k++) {
				d edge = edges[k];
				int a = find(parent, edge.c().d());
				int c = find(parent, edge.d().d());
				if (a != c) {
					parent[a] = c;
					if (!union) {
						selected.setBool(edge, true);
					}
				}
			}
			start = end + 1;
		}
		return selected;
	}

	private static int find(int[] parent, int i) {
		while (parent[i] != i) {
			parent[i] = parent[parent[i]];
			i = parent[i];
		}
		return i;
	}
}
