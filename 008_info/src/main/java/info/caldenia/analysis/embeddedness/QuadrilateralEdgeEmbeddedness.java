package info.caldenia.analysis.embeddedness;

import info.caldenia.analysis.centrality.CentralityAlgorithm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Quadrilateral embeddedness of a link: the number of quadrilaterals (cycles of four distinct
 * nodes) it lies on. Link directions and multiple links are ignored; self-loops get 0.
 */
public class QuadrilateralEdgeEmbeddedness extends CentralityAlgorithm {

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		double[] count = count(graph);
		edgeResult = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			edgeResult.setDouble(edge, count[edge.b()]);
		}
	}

	/**
	 * Neighbour sets per node index, loops left out.
	 */
	public static List<Set<Integer>> neighbors(V graph) {
		List<Set<Integer>> adj = new ArrayList<Set<Integer>>(graph.N());
		for (int i = 0; i < graph.N(); i++) {
			adj.add(new HashSet<Integer>());
		}
		for (d edge : graph.getEdgeArray()) {
			if (!edge.e()) {
				adj.get(edge.c().d()).add(edge.d().d());
				adj.get(edge.d().d()).add(edge.c().d());
			}
		}
		return adj;
	}

	/**
	 * Quadrilaterals per link index: pairs x, y with u-x-y-v a path of new nodes.
	 */
	public static double[] count(V graph) {
		List<Set<Integer>> adj = neighbors(graph);
		double[] result = new double[graph.E()];
		for (d edge : graph.getEdgeArray()) {
			int u = edge.c().d();
			int v = edge.d().d();
			if (u == v) {
				continue;
			}
			int quads = 0;
			for (int x : adj.get(u)) {
				if (x == v) {
					continue;
				}
				for (int y : adj.get(x)) {
					if (y != u && y != v && adj.get(v).contains(y)) {
						quads++;
					}
				}
			}
			result[edge.b()] = quads;
		}
		return result;
	}
}
