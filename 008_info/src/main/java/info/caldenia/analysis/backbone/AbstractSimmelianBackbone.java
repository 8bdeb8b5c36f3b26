package info.caldenia.analysis.backbone;

import info.caldenia.analysis.centrality.CentralityAlgorithm;
import info.caldenia.attributes.AttributeInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Simmelian backbone (Nick, Lee, Cunningham, Brandes): every node ranks its neighbours by the
 * strength of the links to them, either the embeddedness the subclass computes or a link
 * attribute. A link is redundant to the degree its end nodes rank the same other neighbours
 * high: its value is the largest Jaccard overlap of the two top-k lists over all k. Link
 * directions are ignored.
 */
public abstract class AbstractSimmelianBackbone extends CentralityAlgorithm {

	public enum RankingType {
		EMBEDDEDNESS("embeddedness"), ATTRIBUTE("attribute");

		private final String label;

		RankingType(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	private RankingType rankingType = RankingType.EMBEDDEDNESS;
	private AttributeInterface<d> edgeWeight;

	public void setRankingType(RankingType rankingType) {
		this.rankingType = rankingType;
	}

	/**
	 * Link weight to rank by; without one, ranking by attribute uses the link strength.
	 */
	public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
		this.edgeWeight = edgeWeight;
	}

	@Override
	public boolean isEdgeStrengthEnabled() {
		return true;
	}

	@Override
	public boolean isAbsoluteValueEnabled() {
		return false;
	}

	/**
	 * Embeddedness per link index.
	 */
	protected abstract double[] computeEmbeddedness(V graph);

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		d[] edges = graph.getEdgeArray();
		double[] strength;
		if (rankingType == RankingType.ATTRIBUTE) {
			strength = new double[edges.length];
			for (d edge : edges) {
				strength[edge.b()] = edgeWeight != null ? edgeWeight.getDouble(edge) : strength(edge);
			}
		} else {
			strength = computeEmbeddedness(graph);
		}

		// neighbours of each node ordered by decreasing strength (strongest link per neighbour)
		int n = graph.N();
		double[][] best = new double[n][n];
		for (double[] row : best) {
			java.util.Arrays.fill(row, Double.NEGATIVE_INFINITY);
		}
		for (d edge : edges) {
			int u = edge.c().d();
			int v = edge.d().d();
			if (u != v) {
				best[u][v] = Math.max(best[u][v], strength[edge.b()]);
				best[v][u] = best[u][v];
			}
		}
		List<List<Integer>> ranking = new ArrayList<List<Integer>>(n);
		for (int u = 0; u < n; u++) {
			List<Integer> list = new ArrayList<Integer>();
			for (int v = 0; v < n; v++) {
				if (best[u][v] != Double.NEGATIVE_INFINITY) {
					list.add(v);
				}
			}
			final double[] row = best[u];
			list.sort((a, b) -> Double.compare(row[b], row[a]));
			ranking.add(list);
		}

		edgeResult = graph.createEdgeMap();
		for (d edge : edges) {
			p s = edge.c();
			p t = edge.d();
			if (s == t) {
				edgeResult.setDouble(edge, 0);
				continue;
			}
			// each end node's ranking of its other neighbours
			List<Integer> a = new ArrayList<Integer>(ranking.get(s.d()));
			List<Integer> b = new ArrayList<Integer>(ranking.get(t.d()));
			a.remove(Integer.valueOf(t.d()));
			b.remove(Integer.valueOf(s.d()));
			edgeResult.setDouble(edge, redundancy(a, b));
		}
	}

	/**
	 * Largest Jaccard overlap of equally long prefixes of the two rankings.
	 */
	static double redundancy(List<Integer> a, List<Integer> b) {
		Set<Integer> inA = new HashSet<Integer>();
		Set<Integer> inB = new HashSet<Integer>();
		int common = 0;
		double best = 0;
		for (int k = 0; k < Math.max(a.size(), b.size()); k++) {
			if (k < a.size()) {
				int x = a.get(k);
				inA.add(x);
				if (inB.contains(x)) {
					common++;
				}
			}
			if (k < b.size()) {
				int y = b.get(k);
				inB.add(y);
				if (inA.contains(y)) {
					common++;
				}
			}
			int union = inA.size() + inB.size() - common;
			if (union > 0) {
				best = Math.max(best, (double) common / union);
			}
		}
		return best;
	}
}
