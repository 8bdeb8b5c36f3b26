package info.caldenia.visualization.layout.backbone;

import info.caldenia.algorithms.trees.MST;

import java.util.Set;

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
		MST mst = new MST();
		Set<d> forest = union ? mst.computeUnionMST(graph, maximum ? MST.MAX_MST : MST.MIN_MST, weights) : mst
				.computeMST(graph, maximum ? MST.MAX_MST : MST.MIN_MST, weights);
		g selected = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			selected.setBool(edge, forest.contains(edge));
		}
		return selected;
	}
}
