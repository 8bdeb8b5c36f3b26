package info.caldenia.analysis.embeddedness;

import info.caldenia.analysis.centrality.CentralityAlgorithm;

import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Simmelian strength of a link: the number of triangles it lies on, i.e. of common neighbours of
 * its end nodes. Link directions and multiple links are ignored; self-loops get 0.
 */
public class SimmelianStrength extends CentralityAlgorithm {

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		List<Set<Integer>> adj = QuadrilateralEdgeEmbeddedness.neighbors(graph);
		edgeResult = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			int u = edge.c().d();
			int v = edge.d().d();
			int triangles = 0;
			if (u != v) {
				for (int x : adj.get(u)) {
					if (x != v && adj.get(v).contains(x)) {
						triangles++;
					}
				}
			}
			edgeResult.setDouble(edge, triangles);
		}
	}
}
