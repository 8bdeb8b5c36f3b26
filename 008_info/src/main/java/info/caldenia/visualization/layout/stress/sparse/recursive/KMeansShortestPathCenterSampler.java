/*
 * Refines max-min centres by k-medoids on shortest-path distances. Each node joins its nearest
 * centre, each cluster is replaced by its member with the least total distance, and this repeats
 * for up to ROUNDS rounds.
 */
package info.caldenia.visualization.layout.stress.sparse.recursive;

import info.caldenia.attributes.AttributeInterface;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * k-means with shortest-path distances (k-medoids): starting from max-min centres, every node
 * joins its nearest centre, and each cluster's new centre is its node with the least distance sum;
 * repeated until the centres stay.
 */
public class KMeansShortestPathCenterSampler extends CenterSampler {

	private static final int ROUNDS = 20;

	@Override
	public List<p> sample(Q graph, List<p> nodes, int count, AttributeInterface<d> weights) {
		// The matrix is indexed by position in the list, not by node index. Unreachable pairs hold
		// Double.MAX_VALUE / 4 instead of infinity.
		double[][] dist = distances(graph, nodes, lengths(graph, weights));
		List<p> centers = maxMin(nodes, count, dist);
		for (int round = 0; round < ROUNDS; round++) {
			int[] center = new int[centers.size()];
			for (int c = 0; c < center.length; c++) {
				// Maps each centre back to its list position, which is the index the distance
				// matrix uses.
				center[c] = nodes.indexOf(centers.get(c));
			}
			List<List<Integer>> clusters = new ArrayList<List<Integer>>();
			for (int c = 0; c < center.length; c++) {
				clusters.add(new ArrayList<Integer>());
			}
			for (int k = 0; k < nodes.size(); k++) {
				int best = 0;
				for (int c = 1; c < center.length; c++) {
					// Ties go to the earlier centre in the list.
					if (dist[center[c]][k] < dist[center[best]][k]) {
						best = c;
					}
				}
				clusters.get(best).add(k);
			}
			List<p> next = new ArrayList<p>();
			for (List<Integer> cluster : clusters) {
				// Strict less-than keeps the first member when sums tie, and also when no sum
				// falls below Double.MAX_VALUE.
				int medoid = cluster.get(0);
				double bestSum = Double.MAX_VALUE;
				for (int a : cluster) {
					double sum = 0;
					for (int b : cluster) {
						sum += dist[a][b];
					}
					if (sum < bestSum) {
						bestSum = sum;
						medoid = a;
					}
				}
				next.add(nodes.get(medoid));
			}
			// Order matters in this list comparison. Cluster c is always built around centre c, so
			// an unchanged set of medoids compares equal.
			if (next.equals(centers)) {
				break;
			}
			centers = next;
		}
		return centers;
	}
}
