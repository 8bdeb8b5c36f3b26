package info.caldenia.analysis.embeddedness;

import info.caldenia.analysis.centrality.CentralityAlgorithm;

import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Embeddedness of a link in cycles of five nodes (C5): the number of such cycles it lies on,
 * i.e. of paths u-x-y-z-v through three further distinct nodes. Link directions and multiple
 * links are ignored; self-loops get 0.
 */
public class QubicEdgeEmbeddedness extends CentralityAlgorithm {

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		List<Set<Integer>> adj = QuadrilateralEdgeEmbeddedness.neighbors(graph);
		edgeResult = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			int u = edge.c().d();
			int v = edge.d().d();
			int cycles = 0;
			if (u != v) {
				for (int x : adj.get(u)) {
					if (x == v) {
						continue;
					}
					for (int z : adj.get(v)) {
						if (z == u || z == x) {
							continue;
						}
						for (int y : adj.get(x)) {
							if (y != u && y != v && y != z && adj.get(z).contains(y)) {
								cycles++;
							}
						}
					}
				}
			}
			edgeResult.setDouble(edge, cycles);
		}
	}
}
