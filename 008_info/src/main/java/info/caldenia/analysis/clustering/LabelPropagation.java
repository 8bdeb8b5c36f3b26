package info.caldenia.analysis.clustering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Label propagation (Raghavan, Albert, Kumara): every node starts with its own label (or its
 * value of the starting clustering) and repeatedly takes the label of largest total link weight
 * among its neighbours (keeping its own on a tie, else one of the best at random, seeded), until
 * no label changes.
 * Nodes are visited in index order, or by decreasing degree. Link directions are ignored.
 */
public class LabelPropagation extends GroupClusteringAlgorithm {

	private static final int MAX_ROUNDS = 1000;
	/** Ties are broken at random, the same way on every run. */
	private static final long SEED = 42;

	private b clustering;
	private b edgeWeights;
	private boolean degreeOrdered = false;

	public void setClustering(b clustering) {
		this.clustering = clustering;
	}

	public void setEdgeWeights(b edgeWeights) {
		this.edgeWeights = edgeWeights;
	}

	/**
	 * Sets whether nodes are visited by decreasing degree.
	 */
	public void setDegreeOrdered(Boolean degreeOrdered) {
		this.degreeOrdered = degreeOrdered;
	}

	@Override
	protected int[] computeClusters() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		int[] label = new int[n];
		Map<Object, Integer> ids = new HashMap<Object, Integer>();
		for (p v : nodes) {
			Object c = clustering != null ? clustering.get(v) : null;
			if (c == null) {
				label[v.d()] = n + v.d();
			} else {
				Integer id = ids.get(c);
				if (id == null) {
					id = ids.size();
					ids.put(c, id);
				}
				label[v.d()] = id;
			}
		}
		Integer[] order = new Integer[n];
		for (int i = 0; i < n; i++) {
			order[i] = i;
		}
		if (degreeOrdered) {
			Arrays.sort(order, (x, y) -> Integer.compare(nodes[y].a(), nodes[x].a()));
		}
		Random random = new Random(SEED);
		for (int round = 0; round < MAX_ROUNDS; round++) {
			boolean changed = false;
			for (int v : order) {
				Map<Integer, Double> weight = new HashMap<Integer, Double>();
				for (e it = nodes[v].j(); it.ok(); it.next()) {
					d edge = it.edge();
					if (edge.e()) {
						continue;
					}
					int other = edge.a(nodes[v]).d();
					weight.merge(label[other], edgeWeights == null ? 1.0 : edgeWeights.getDouble(edge), Double::sum);
				}
				if (weight.isEmpty()) {
					continue;
				}
				double bestWeight = Double.NEGATIVE_INFINITY;
				for (double w : weight.values()) {
					bestWeight = Math.max(bestWeight, w);
				}
				int best = label[v];
				if (!weight.containsKey(best) || weight.get(best) < bestWeight) {
					List<Integer> candidates = new ArrayList<Integer>();
					for (Map.Entry<Integer, Double> entry : weight.entrySet()) {
						if (entry.getValue() == bestWeight) {
							candidates.add(entry.getKey());
						}
					}
					Collections.sort(candidates);
					best = candidates.get(random.nextInt(candidates.size()));
				}
				if (best != label[v]) {
					label[v] = best;
					changed = true;
				}
			}
			if (!changed) {
				break;
			}
		}
		return label;
	}
}
