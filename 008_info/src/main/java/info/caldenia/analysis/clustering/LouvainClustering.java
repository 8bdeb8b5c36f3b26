/*
 * Computes a modularity clustering in levels. computeClusters builds a weighted adjacency list
 * from the edges and then loops: moveNodes shifts nodes between neighbouring clusters, renumber
 * compacts the cluster numbers, the per-node assignment is composed with them and saved, and
 * aggregate collapses each cluster into one node of the next level graph. The loop ends when a
 * level moves nothing or merges nothing. Afterwards the levels and the final modularity are
 * optionally written as attributes. One seeded Random serves all levels, so equal seeds repeat the
 * same shuffles.
 */
package info.caldenia.analysis.clustering;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Louvain method (Blondel, Guillaume, Lambiotte, Lefebvre) for modularity clustering: nodes move
 * to the neighbouring cluster that raises modularity most until no move helps; then each cluster
 * becomes a node and the process repeats on the smaller graph, until nothing changes. Link
 * directions are ignored; link weights and a starting clustering may be given. The node order
 * can be shuffled (seeded) once per level or on every pass.
 * <p>
 * Optionally the clustering of each level is written to node attributes "&lt;name&gt; level i"
 * and the modularity of the result to the network attribute "&lt;name&gt; modularity".
 */
public class LouvainClustering extends GroupClusteringAlgorithm {

	private boolean randomizeLevel = false;
	private boolean randomizeIteration = false;
	private b initialClusters;
	private b initialEdgeWeight;
	private String attributeName = "louvain";
	private boolean outputLevels = false;
	private boolean outputModularity = true;
	private int seed = 42;

	public void setRandomizeLevel(boolean randomizeLevel) {
		this.randomizeLevel = randomizeLevel;
	}

	public void setRandomizeIteration(boolean randomizeIteration) {
		this.randomizeIteration = randomizeIteration;
	}

	public void setInitialClusters(b initialClusters) {
		this.initialClusters = initialClusters;
	}

	public void setInitialEdgeWeight(b initialEdgeWeight) {
		this.initialEdgeWeight = initialEdgeWeight;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public void setOutputLevels(Boolean outputLevels) {
		this.outputLevels = outputLevels;
	}

	public void setOutputModularity(Boolean outputModularity) {
		this.outputModularity = outputModularity;
	}

	public void setSeed(Integer seed) {
		this.seed = seed;
	}

	@Override
	protected int[] computeClusters() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		Random random = new Random(seed);

		// level graph: weighted adjacency per node, self weights on the diagonal
		List<Map<Integer, Double>> adj = new ArrayList<Map<Integer, Double>>(n);
		for (int i = 0; i < n; i++) {
			adj.add(new HashMap<Integer, Double>());
		}
		for (d edge : graph.getEdgeArray()) {
			double w = initialEdgeWeight == null ? 1.0 : initialEdgeWeight.getDouble(edge);
			int a = edge.c().d();
			int c = edge.d().d();
			// Each edge adds its weight to the maps of both ends, and parallel edges add up; a
			// loop is stored once, on the diagonal. Example: two edges 0–1 of weight 1 give
			// adj[0][1] = adj[1][0] = 2.
			adj.get(a).merge(c, w, Double::sum);
			if (a != c) {
				adj.get(c).merge(a, w, Double::sum);
			}
		}

		// cluster of each original node
		int[] assignment = new int[n];
		int[] start = new int[n];
		if (initialClusters != null) {
			Map<Object, Integer> ids = new HashMap<Object, Integer>();
			for (p v : nodes) {
				Object c = initialClusters.get(v);
				// A node without a starting value keys on itself and so starts alone. Equal values
				// share one number, assigned in node-array order.
				Object key = c != null ? c : v;
				Integer id = ids.get(key);
				if (id == null) {
					id = ids.size();
					ids.put(key, id);
				}
				start[v.d()] = id;
			}
		} else {
			for (int i = 0; i < n; i++) {
				start[i] = i;
			}
		}
		// assignment maps each original node to its node in the current level graph, which at the
		// start is the node itself.
		for (int i = 0; i < n; i++) {
			assignment[i] = i;
		}

		List<int[]> levels = new ArrayList<int[]>();
		int[] community = start;
		while (true) {
			// Only the first level with a starting clustering counts as moved, so the loop cannot
			// stop before the given clusters are aggregated.
			boolean moved = moveNodes(adj, community, random, levels.isEmpty() && initialClusters != null);
			int[] renumbered = renumber(community);
			int count = 0;
			for (int c : renumbered) {
				count = Math.max(count, c + 1);
			}
			for (int i = 0; i < n; i++) {
				// Composes original node to level node to renumbered cluster, and that cluster is
				// the node in the next level.
				assignment[i] = renumbered[assignment[i]];
			}
			levels.add(assignment.clone());
			// Stops when no node moved, or when every level node stayed in a cluster of its own,
			// because aggregating would then rebuild the same graph.
			if (!moved || count == adj.size()) {
				break;
			}
			adj = aggregate(adj, renumbered, count);
			community = new int[count];
			for (int i = 0; i < count; i++) {
				community[i] = i;
			}
		}

		if (outputLevels) {
			for (int l = 0; l < levels.size(); l++) {
				// One attribute per level, starting with "<name> level 0", holds that level's
				// compact cluster numbers.
				AttributeInterface<p> attribute = network.getNodeAttributeManager().createAttribute(
						attributeName + " level " + l, AttributeStructure.AttributeType.Integer, 0);
				for (p v : nodes) {
					attribute.setInt(v, levels.get(l)[v.d()]);
				}
			}
		}
		if (outputModularity) {
			NetworkAttribute attribute = network.getNetworkAttributeManager()
					.createAttribute(attributeName + " modularity", AttributeStructure.AttributeType.Decimal);
			// Modularity is taken on the original graph and weights, for the final assignment.
			attribute.set(modularity(graph, assignment));
		}
		return assignment;
	}

	/**
	 * Local moving phase. Returns whether any node changed its cluster (or, for a given starting
	 * clustering, whether the clustering differs from singletons).
	 */
	private boolean moveNodes(List<Map<Integer, Double>> adj, int[] community, Random random, boolean startGiven) {
		int n = adj.size();
		double[] degree = new double[n];
		double total = 0;
		for (int i = 0; i < n; i++) {
			for (Map.Entry<Integer, Double> entry : adj.get(i).entrySet()) {
				// a self weight counts twice in the degree, like a loop
				degree[i] += entry.getKey() == i ? 2 * entry.getValue() : entry.getValue();
			}
			total += degree[i];
		}
		// tot is each cluster's summed degree, indexed by cluster number. The number stays below n
		// because clusters start as this level's node numbers or as compact starting numbers.
		double[] tot = new double[n];
		for (int i = 0; i < n; i++) {
			tot[community[i]] += degree[i];
		}
		List<Integer> order = new ArrayList<Integer>(n);
		for (int i = 0; i < n; i++) {
			order.add(i);
		}
		if (randomizeLevel) {
			Collections.shuffle(order, random);
		}
		boolean movedAny = startGiven;
		// With all weights zero, the gain divides by zero, so the phase stops at once.
		if (total == 0) {
			return movedAny;
		}
		boolean moved = true;
		while (moved) {
			moved = false;
			if (randomizeIteration) {
				Collections.shuffle(order, random);
			}
			for (int i : order) {
				int own = community[i];
				Map<Integer, Double> toCommunity = new HashMap<Integer, Double>();
				for (Map.Entry<Integer, Double> entry : adj.get(i).entrySet()) {
					// Self weights are skipped because they move with the node wherever it goes.
					if (entry.getKey() != i) {
						toCommunity.merge(community[entry.getKey()], entry.getValue(), Double::sum);
					}
				}
				// The node leaves its cluster first, so staying and moving are scored alike, as
				// the gain of joining: links into the cluster minus tot times degree over total.
				tot[own] -= degree[i];
				int best = own;
				double ownLinks = toCommunity.containsKey(own) ? toCommunity.get(own) : 0;
				double bestGain = ownLinks - tot[own] * degree[i] / total;
				for (Map.Entry<Integer, Double> entry : toCommunity.entrySet()) {
					double gain = entry.getValue() - tot[entry.getKey()] * degree[i] / total;
					// A cluster must beat the best so far by more than 1e-12, so ties and rounding
					// noise keep the node in place and the passes can end.
					if (gain > bestGain + 1e-12) {
						bestGain = gain;
						best = entry.getKey();
					}
				}
				// Adding the node back to the winning cluster keeps tot right for the next node.
				tot[best] += degree[i];
				if (best != own) {
					community[i] = best;
					moved = true;
					movedAny = true;
				}
			}
		}
		return movedAny;
	}

	/**
	 * Numbers clusters 0, 1, ... by first appearance; for example {5, 2, 5, 7} becomes {0, 1, 0,
	 * 2}.
	 */
	private static int[] renumber(int[] community) {
		Map<Integer, Integer> ids = new HashMap<Integer, Integer>();
		int[] result = new int[community.length];
		for (int i = 0; i < community.length; i++) {
			Integer id = ids.get(community[i]);
			if (id == null) {
				id = ids.size();
				ids.put(community[i], id);
			}
			result[i] = id;
		}
		return result;
	}

	private static List<Map<Integer, Double>> aggregate(List<Map<Integer, Double>> adj, int[] community, int count) {
		List<Map<Integer, Double>> result = new ArrayList<Map<Integer, Double>>(count);
		for (int i = 0; i < count; i++) {
			result.add(new HashMap<Integer, Double>());
		}
		for (int i = 0; i < adj.size(); i++) {
			for (Map.Entry<Integer, Double> entry : adj.get(i).entrySet()) {
				int ci = community[i];
				int cj = community[entry.getKey()];
				double w = entry.getValue();
				// A link inside one cluster appears in both end nodes' maps and becomes one self
				// weight, so each half is kept; a diagonal entry occurs once and stays whole.
				// Example: nodes 0 and 1 joined with weight 2 in cluster c give result[c][c] = 1 +
				// 1 = 2.
				if (ci == cj && i != entry.getKey()) {
					// inner links are seen from both ends
					w /= 2;
				}
				result.get(ci).merge(cj, w, Double::sum);
			}
		}
		return result;
	}

	/**
	 * For each cluster, adds inner weight over total minus the square of its degree share.
	 * Example: two clusters, each with one inner edge of weight 1 and nothing between them, give 2
	 * × (1/2 − (2/4)²) = 0.5.
	 */
	private double modularity(V graph, int[] cluster) {
		Map<Integer, Double> inside = new HashMap<Integer, Double>();
		Map<Integer, Double> degree = new HashMap<Integer, Double>();
		double total = 0;
		for (d edge : graph.getEdgeArray()) {
			double w = initialEdgeWeight == null ? 1.0 : initialEdgeWeight.getDouble(edge);
			int a = cluster[edge.c().d()];
			int c = cluster[edge.d().d()];
			total += w;
			degree.merge(a, w, Double::sum);
			degree.merge(c, w, Double::sum);
			if (a == c) {
				inside.merge(a, w, Double::sum);
			}
		}
		if (total == 0) {
			return 0;
		}
		double q = 0;
		for (Map.Entry<Integer, Double> entry : degree.entrySet()) {
			double in = inside.containsKey(entry.getKey()) ? inside.get(entry.getKey()) : 0;
			double share = entry.getValue() / (2 * total);
			q += in / total - share * share;
		}
		return q;
	}
}
