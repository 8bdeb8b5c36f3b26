/*
 * Picks cluster centres from where nodes sit in the current drawing. Max-min sampling on
 * straight-line distances seeds the means. Up to ROUNDS Lloyd rounds then move each mean to the
 * average position of the nodes nearest to it. Finally each mean gives back its closest node that
 * is not yet taken.
 */
package info.caldenia.visualization.layout.stress.sparse.recursive;

import info.caldenia.attributes.AttributeInterface;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * k-means on the current drawing: starting from centres far apart in the drawing, the means of
 * the nearest points are recomputed until they stay; the centres are the nodes nearest to the
 * means.
 */
public class KMeansLayoutCenterSampler extends CenterSampler {

	private static final int ROUNDS = 20;

	@Override
	public List<p> sample(Q graph, List<p> nodes, int count, AttributeInterface<d> weights) {
		int n = nodes.size();
		// Holds the n by n straight-line distances between drawn node centres. They are used only
		// to seed the means.
		double[][] dist = new double[n][n];
		for (int a = 0; a < n; a++) {
			for (int b = 0; b < n; b++) {
				dist[a][b] = Math.hypot(graph.getCenterX(nodes.get(a)) - graph.getCenterX(nodes.get(b)),
						graph.getCenterY(nodes.get(a)) - graph.getCenterY(nodes.get(b)));
			}
		}
		// maxMin always starts from the first node in the list, so the seeding depends only on the
		// list order. It returns fewer than count centres only once every node is already a
		// centre.
		List<p> start = maxMin(nodes, count, dist);
		double[][] means = new double[start.size()][2];
		for (int c = 0; c < means.length; c++) {
			means[c][0] = graph.getCenterX(start.get(c));
			means[c][1] = graph.getCenterY(start.get(c));
		}
		for (int round = 0; round < ROUNDS; round++) {
			// For each mean this holds the sum of x, the sum of y and the number of member nodes.
			double[][] sums = new double[means.length][3];
			for (p node : nodes) {
				int best = nearest(means, graph.getCenterX(node), graph.getCenterY(node));
				sums[best][0] += graph.getCenterX(node);
				sums[best][1] += graph.getCenterY(node);
				sums[best][2]++;
			}
			boolean moved = false;
			for (int c = 0; c < means.length; c++) {
				// An empty cluster keeps its old mean rather than dividing by a count of zero.
				if (sums[c][2] > 0) {
					double x = sums[c][0] / sums[c][2];
					double y = sums[c][1] / sums[c][2];
					// The comparison is exact, so the loop ends early only when no mean changes at
					// all.
					moved |= x != means[c][0] || y != means[c][1];
					means[c][0] = x;
					means[c][1] = y;
				}
			}
			if (!moved) {
				break;
			}
		}
		List<p> centers = new ArrayList<p>();
		for (double[] mean : means) {
			p best = null;
			double bestDist = Double.MAX_VALUE;
			for (p node : nodes) {
				double value = Math.hypot(graph.getCenterX(node) - mean[0], graph.getCenterY(node) - mean[1]);
				// Skipping nodes already taken keeps the centres distinct when two means lie
				// nearest the same node.
				if (value < bestDist && !centers.contains(node)) {
					bestDist = value;
					best = node;
				}
			}
			if (best != null) {
				centers.add(best);
			}
		}
		return centers;
	}

	private static int nearest(double[][] means, double x, double y) {
		int best = 0;
		for (int c = 1; c < means.length; c++) {
			// Strict less-than sends a tie to the mean with the lower index.
			if (Math.hypot(means[c][0] - x, means[c][1] - y) < Math.hypot(means[best][0] - x, means[best][1] - y)) {
				best = c;
			}
		}
		return best;
	}
}
