package info.caldenia.analysis.centrality;

import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Neighbourhood similarity of the end nodes of each link, corrected for chance: the closed
 * neighbourhoods of both end nodes each split the nodes in two (inside, outside), and the link
 * gets the adjusted Rand index (Hubert and Arabie) of the two splits. 1 means equal
 * neighbourhoods; around 0, no more overlap than chance. Link directions are ignored.
 */
public class AdjustedRandIndex extends CentralityAlgorithm {

	@Override
	public boolean isAbsoluteValueEnabled() {
		return false;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		List<Set<Integer>> adj = info.caldenia.analysis.embeddedness.QuadrilateralEdgeEmbeddedness.neighbors(graph);
		edgeResult = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			int u = edge.c().d();
			int v = edge.d().d();
			// closed neighbourhoods
			Set<Integer> a = new java.util.HashSet<Integer>(adj.get(u));
			a.add(u);
			Set<Integer> b = new java.util.HashSet<Integer>(adj.get(v));
			b.add(v);
			double sizeA = a.size();
			double sizeB = b.size();
			double both = 0;
			for (int x : a) {
				if (b.contains(x)) {
					both++;
				}
			}
			double[][] table = { { both, sizeA - both }, { sizeB - both, n - sizeA - sizeB + both } };
			edgeResult.setDouble(edge, ari(table, n));
		}
	}

	private static double pairs(double x) {
		return x * (x - 1) / 2;
	}

	private static double ari(double[][] t, int n) {
		double index = 0;
		for (double[] row : t) {
			for (double x : row) {
				index += pairs(x);
			}
		}
		double rows = pairs(t[0][0] + t[0][1]) + pairs(t[1][0] + t[1][1]);
		double cols = pairs(t[0][0] + t[1][0]) + pairs(t[0][1] + t[1][1]);
		double expected = n > 1 ? rows * cols / pairs(n) : 0;
		double max = (rows + cols) / 2;
		return max == expected ? 1 : (index - expected) / (max - expected);
	}
}
