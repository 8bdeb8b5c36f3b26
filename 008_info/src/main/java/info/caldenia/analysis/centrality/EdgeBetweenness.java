package info.caldenia.analysis.centrality;

import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.analysis.Helper4Algorithms.ShortestPaths;

import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Link betweenness: for each link the sum over all node pairs of the share of their shortest
 * paths that use the link (Brandes' accumulation). Paths follow link directions and are weighted
 * by the link length.
 */
public class EdgeBetweenness extends CentralityAlgorithm {

	private boolean undirected;

	@Override
	public boolean isEdgeLengthEnabled() {
		return true;
	}

	@Override
	public boolean isStandardizeEnabled() {
		return true;
	}

	/**
	 * A link can lie on the shortest paths of all node pairs at most.
	 */
	@Override
	protected double getMaximumValue(int n) {
		double pairs = n * (n - 1.0);
		return undirected ? pairs / 2 : pairs;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		List<List<d>> leaving = Helper4Algorithms.getLeavingEdges(network, true);
		double[] value = new double[graph.E()];
		undirected = true;
		for (d edge : graph.getEdgeArray()) {
			if (network.isDirected(edge)) {
				undirected = false;
			}
		}

		for (p s : graph.getNodeArray()) {
			ShortestPaths sp = Helper4Algorithms.getShortestPaths(graph, leaving, s, edgeLength);
			double[] delta = new double[graph.N()];
			for (int k = sp.order.size() - 1; k >= 0; k--) {
				p w = sp.order.get(k);
				int wi = w.d();
				for (d edge : sp.pred.get(wi)) {
					int vi = edge.a(w).d();
					double c = sp.sigma[vi] / sp.sigma[wi] * (1 + delta[wi]);
					value[edge.b()] += c;
					delta[vi] += c;
				}
			}
		}

		edgeResult = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			edgeResult.setDouble(edge, undirected ? value[edge.b()] / 2 : value[edge.b()]);
		}
	}
}
