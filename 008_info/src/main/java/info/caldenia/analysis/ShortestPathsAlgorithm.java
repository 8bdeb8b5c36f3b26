package info.caldenia.analysis;

import info.caldenia.analysis.Helper4Algorithms.ShortestPaths;
import info.caldenia.analysis.centrality.CentralityAlgorithm;

import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Length of a shortest path between every pair of nodes, as a dyad attribute; links are weighted
 * by their length. Directed, paths follow link directions (undirected links both ways); pairs
 * without a path are infinitely far apart.
 */
public class ShortestPathsAlgorithm extends CentralityAlgorithm {

	private boolean directed = true;

	public void setDirected(Boolean directed) {
		this.directed = directed;
	}

	@Override
	public boolean isAbsoluteValueEnabled() {
		return false;
	}

	@Override
	public boolean isEdgeLengthEnabled() {
		return true;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		List<List<d>> leaving = Helper4Algorithms.getLeavingEdges(network, directed);
		double[][] dist = new double[graph.N()][];
		for (p s : graph.getNodeArray()) {
			ShortestPaths sp = Helper4Algorithms.getShortestPaths(graph, leaving, s, edgeLength);
			dist[s.d()] = sp.dist;
		}
		dyadResult = dist;
	}
}
