package info.caldenia.analysis.centrality;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Burt's constraint: c_i = sum over contacts j of (p_ij + sum_q p_iq p_qj)^2, where p_ij is the
 * share of i's tie strength (both directions, links weighted by strength) invested in j. High
 * constraint means few, interconnected contacts. Isolated nodes get 0.
 */
public class BurtsConstraint extends CentralityAlgorithm {

	@Override
	public boolean isAbsoluteValueEnabled() {
		return false;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		double[][] a = new double[n][n];
		for (d edge : graph.getEdgeArray()) {
			if (!edge.e()) {
				a[edge.c().d()][edge.d().d()] += strength(edge);
				a[edge.d().d()][edge.c().d()] += strength(edge);
			}
		}
		double[][] share = new double[n][n];
		for (int i = 0; i < n; i++) {
			double sum = 0;
			for (int j = 0; j < n; j++) {
				sum += a[i][j];
			}
			for (int j = 0; j < n; j++) {
				share[i][j] = sum > 0 ? a[i][j] / sum : 0;
			}
		}
		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			int i = v.d();
			double constraint = 0;
			for (int j = 0; j < n; j++) {
				if (j == i || a[i][j] == 0) {
					continue;
				}
				double indirect = 0;
				for (int q = 0; q < n; q++) {
					if (q != i && q != j) {
						indirect += share[i][q] * share[q][j];
					}
				}
				constraint += Math.pow(share[i][j] + indirect, 2);
			}
			nodeResult.setDouble(v, constraint);
		}
	}
}
