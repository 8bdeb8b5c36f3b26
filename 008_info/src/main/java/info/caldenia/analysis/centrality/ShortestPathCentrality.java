package info.caldenia.analysis.centrality;

import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.analysis.Helper4Algorithms.ShortestPaths;

import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * The indices that rest on shortest paths: betweenness and stress (Brandes' counting scheme),
 * closeness, eccentricity and radiality. Paths follow link directions; undirected links can be
 * used both ways. Link lengths weight the paths. Unreachable nodes are left out of the sums.
 */
public class ShortestPathCentrality extends CentralityAlgorithm {

	public enum ShortestPathCentralityType {
		BETWEENNESS, CLOSENESS, ECCENTRICITY, STRESS, RADIALITY
	}

	private final ShortestPathCentralityType type;
	/** Whether every link of the last run was undirected. */
	private boolean undirected;

	public ShortestPathCentrality(ShortestPathCentralityType type) {
		this.type = type;
	}

	@Override
	public boolean isEdgeLengthEnabled() {
		return true;
	}

	@Override
	public boolean isStandardizeEnabled() {
		return type == ShortestPathCentralityType.BETWEENNESS || type == ShortestPathCentralityType.CLOSENESS;
	}

	@Override
	protected double getMaximumValue(int n) {
		if (type == ShortestPathCentralityType.CLOSENESS) {
			// all others at distance 1
			return 1.0 / (n - 1);
		}
		// the center of a star lies on all paths between the other n-1 nodes
		double pairs = (n - 1.0) * (n - 2.0);
		return undirected ? pairs / 2 : pairs;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		undirected = true;
		for (d edge : graph.getEdgeArray()) {
			if (network.isDirected(edge)) {
				undirected = false;
			}
		}
		List<List<d>> leaving = Helper4Algorithms.getLeavingEdges(network, true);

		double[] value = new double[n];
		double[][] dist = new double[n][];
		double diameter = 0;
		for (p s : nodes) {
			ShortestPaths sp = Helper4Algorithms.getShortestPaths(graph, leaving, s, edgeLength);
			dist[s.d()] = sp.dist;
			switch (type) {
			case BETWEENNESS:
			case STRESS:
				accumulate(sp, s, value);
				break;
			default:
				for (double x : sp.dist) {
					if (x != Double.POSITIVE_INFINITY) {
						diameter = Math.max(diameter, x);
					}
				}
			}
		}

		for (p v : nodes) {
			int i = v.d();
			switch (type) {
			case BETWEENNESS:
			case STRESS:
				if (undirected) {
					// every pair was counted from both of its ends
					value[i] /= 2;
				}
				break;
			case CLOSENESS: {
				double sum = 0;
				for (double x : dist[i]) {
					if (x != Double.POSITIVE_INFINITY) {
						sum += x;
					}
				}
				value[i] = sum > 0 ? 1.0 / sum : 0;
				break;
			}
			case ECCENTRICITY: {
				double max = 0;
				for (double x : dist[i]) {
					if (x != Double.POSITIVE_INFINITY) {
						max = Math.max(max, x);
					}
				}
				value[i] = max > 0 ? 1.0 / max : 0;
				break;
			}
			case RADIALITY: {
				double sum = 0;
				for (int j = 0; j < n; j++) {
					if (j != i && dist[i][j] != Double.POSITIVE_INFINITY) {
						sum += diameter + 1 - dist[i][j];
					}
				}
				value[i] = n > 1 ? sum / (n - 1) : 0;
				break;
			}
			}
		}

		nodeResult = graph.createNodeMap();
		for (p v : nodes) {
			nodeResult.setDouble(v, value[v.d()]);
		}
	}

	/**
	 * Adds the dependencies of the source on every other node: the share of shortest paths
	 * through a node (betweenness) or their number (stress).
	 */
	private void accumulate(ShortestPaths sp, p s, double[] value) {
		double[] delta = new double[sp.dist.length];
		for (int k = sp.order.size() - 1; k >= 0; k--) {
			p w = sp.order.get(k);
			int wi = w.d();
			for (d edge : sp.pred.get(wi)) {
				int vi = edge.a(w).d();
				if (type == ShortestPathCentralityType.BETWEENNESS) {
					delta[vi] += sp.sigma[vi] / sp.sigma[wi] * (1 + delta[wi]);
				} else {
					delta[vi] += 1 + delta[wi];
				}
			}
			if (w != s) {
				value[wi] += type == ShortestPathCentralityType.BETWEENNESS ? delta[wi] : sp.sigma[wi] * delta[wi];
			}
		}
	}
}
