package info.caldenia.visualization.layout.stress.sparse.recursive;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.visualization.layout.stress.StressCore;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * Chooses the centres of a clustering among some nodes of a graph.
 */
public abstract class CenterSampler {

	/**
	 * @param nodes the nodes to choose from (at least one)
	 * @param count number of centres (at most the number of nodes)
	 * @param weights link lengths, or null for length 1
	 */
	public abstract List<p> sample(Q graph, List<p> nodes, int count, AttributeInterface<d> weights);

	/** link lengths by edge index */
	protected static double[] lengths(Q graph, AttributeInterface<d> weights) {
		double[] lengths = StressCore.uniformEdgeLengths(graph, 1);
		if (weights != null) {
			for (d edge : graph.getEdgeArray()) {
				lengths[edge.b()] = weights.getDouble(edge);
			}
		}
		return lengths;
	}

	/** max-min sampling: each next centre is the node farthest from the centres so far */
	protected static List<p> maxMin(List<p> nodes, int count, double[][] distanceOf) {
		List<p> centers = new ArrayList<p>();
		double[] min = new double[nodes.size()];
		java.util.Arrays.fill(min, Double.POSITIVE_INFINITY);
		int next = 0;
		while (centers.size() < count) {
			centers.add(nodes.get(next));
			double[] dist = distanceOf[next];
			int best = -1;
			for (int k = 0; k < nodes.size(); k++) {
				min[k] = Math.min(min[k], dist[k]);
				if (!centers.contains(nodes.get(k)) && (best < 0 || min[k] > min[best])) {
					best = k;
				}
			}
			if (best < 0) {
				break;
			}
			next = best;
		}
		return centers;
	}

	/** shortest-path distances among the nodes (by list position) */
	protected static double[][] distances(Q graph, List<p> nodes, double[] lengths) {
		double[][] dist = new double[nodes.size()][nodes.size()];
		for (int a = 0; a < nodes.size(); a++) {
			double[] all = StressCore.shortestPaths(graph, nodes.get(a), lengths);
			for (int b = 0; b < nodes.size(); b++) {
				double value = all[nodes.get(b).d()];
				dist[a][b] = Double.isInfinite(value) ? Double.MAX_VALUE / 4 : value;
			}
		}
		return dist;
	}
}
