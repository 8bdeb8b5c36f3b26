package info.caldenia.analysis.connectedness;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeStructure;

import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Reachability of every ordered pair of nodes, as a dyad attribute: 1 if a path leads from the
 * first to the second, else 0. Directed, paths follow link directions (undirected links both
 * ways); a node reaches itself.
 */
public class ReachabilityAlgorithm extends AnalysisAlgorithm {

	private boolean directed = true;

	public void setDirected(Boolean directed) {
		this.directed = directed;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		List<List<d>> leaving = Helper4Algorithms.getLeavingEdges(network, directed);
		double[][] result = new double[n][n];
		for (p s : graph.getNodeArray()) {
			double[] dist = Helper4Algorithms.getShortestPaths(graph, leaving, s, null).dist;
			for (int j = 0; j < n; j++) {
				result[s.d()][j] = dist[j] != Double.POSITIVE_INFINITY ? 1 : 0;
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
