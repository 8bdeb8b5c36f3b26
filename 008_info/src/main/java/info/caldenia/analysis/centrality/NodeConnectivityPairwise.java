package info.caldenia.analysis.centrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Node connectivity of every ordered pair of nodes: the largest number of paths from one to the
 * other that share no inner node (Menger), found as a flow in the network with each node split
 * into an entry and an exit joined by capacity 1. Each link, a direct one included, carries one
 * path; directed links only along their direction.
 */
public class NodeConnectivityPairwise extends AnalysisAlgorithm {

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		// node i: entry i, exit n + i
		double[][] capacity = new double[2 * n][2 * n];
		for (int i = 0; i < n; i++) {
			capacity[i][n + i] = 1;
		}
		for (d edge : graph.getEdgeArray()) {
			if (edge.e()) {
				continue;
			}
			int a = edge.c().d();
			int b = edge.d().d();
			capacity[n + a][b] += 1;
			if (!network.isDirected(edge)) {
				capacity[n + b][a] += 1;
			}
		}
		double[][] result = new double[n][n];
		for (int s = 0; s < n; s++) {
			for (int t = 0; t < n; t++) {
				if (s != t) {
					result[s][t] = Helper4Algorithms.getMaximumFlow(capacity, n + s, t);
				}
			}
		}
		dyadResult = result;
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
