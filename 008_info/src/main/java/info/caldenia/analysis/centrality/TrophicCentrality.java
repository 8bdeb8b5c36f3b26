package info.caldenia.analysis.centrality;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Trophic level (Levine): a node without incoming links has level 1, any other node one more
 * than the strength-weighted mean level of the nodes that link to it. Links point from prey to
 * predator; undirected links count both ways. The levels solve a linear system; if a group of
 * nodes is fed only from within itself, they are undefined and the analysis fails.
 */
public class TrophicCentrality extends CentralityAlgorithm {

	private boolean ignoreLoops = true;

	public void setIgnoreLoops(Boolean ignoreLoops) {
		this.ignoreLoops = ignoreLoops;
	}

	@Override
	public boolean isEdgeStrengthEnabled() {
		return true;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		// w[i][j]: strength with which i feeds on j
		double[][] w = new double[n][n];
		double[] in = new double[n];
		for (d edge : graph.getEdgeArray()) {
			if (ignoreLoops && edge.e()) {
				continue;
			}
			int prey = edge.c().d();
			int predator = edge.d().d();
			w[predator][prey] += strength(edge);
			in[predator] += strength(edge);
			if (!network.isDirected(edge) && !edge.e()) {
				w[prey][predator] += strength(edge);
				in[prey] += strength(edge);
			}
		}
		// (I - P) s = 1 with P the row-normalized feeding matrix
		double[][] m = new double[n][n + 1];
		for (int i = 0; i < n; i++) {
			m[i][i] = 1;
			for (int j = 0; j < n; j++) {
				if (in[i] != 0) {
					m[i][j] -= w[i][j] / in[i];
				}
			}
			m[i][n] = 1;
		}
		double[] level = BetaCentrality.solve(m,
				"trophic levels are undefined: some nodes are fed only by each other (e.g. a cycle without a basal node)");

		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			nodeResult.setDouble(v, level[v.d()]);
		}
	}
}
