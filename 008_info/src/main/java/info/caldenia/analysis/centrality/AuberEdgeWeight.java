package info.caldenia.analysis.centrality;

import info.caldenia.analysis.embeddedness.QuadrilateralEdgeEmbeddedness;

import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Link strength after Auber et al.'s small-world clustering: a link is strong when the
 * neighbourhoods of its end nodes are tightly knit, measured by the cycles of length three and
 * four through it relative to how many there could be: (triangles / (min(deg u, deg v) - 1) +
 * quadrilaterals / ((deg u - 1)(deg v - 1))) / 2, each term 0 where no cycle is possible. Link
 * directions and multiple links are ignored.
 */
public class AuberEdgeWeight extends CentralityAlgorithm {

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		List<Set<Integer>> adj = QuadrilateralEdgeEmbeddedness.neighbors(graph);
		double[] quads = QuadrilateralEdgeEmbeddedness.count(graph);
		edgeResult = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			int u = edge.c().d();
			int v = edge.d().d();
			double value = 0;
			if (u != v) {
				int triangles = 0;
				for (int x : adj.get(u)) {
					if (x != v && adj.get(v).contains(x)) {
						triangles++;
					}
				}
				int du = adj.get(u).size() - 1;
				int dv = adj.get(v).size() - 1;
				double t = Math.min(du, dv) > 0 ? (double) triangles / Math.min(du, dv) : 0;
				double q = du > 0 && dv > 0 ? quads[edge.b()] / ((double) du * dv) : 0;
				value = (t + q) / 2;
			}
			edgeResult.setDouble(edge, value);
		}
	}
}
