package info.caldenia.analysis.clustering;

import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeInterface;

import java.util.Arrays;
import java.util.TreeSet;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Lambda set clustering (Borgatti, Everett, Shirey): the lambda sets of level k are the classes
 * of nodes that cannot be separated by removing links of total weight below k (pairwise link
 * connectivity at least k). All pairwise connectivities come from a flow-equivalent tree
 * (Gusfield, n-1 maximum flows); the level whose lambda sets have the highest modularity is the
 * result. Link directions are ignored; the link weight gives the capacities.
 */
public class LambdaSetClustering extends GroupClusteringAlgorithm {

	private AttributeInterface<d> edgeWeight;

	public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
		this.edgeWeight = edgeWeight;
	}

	@Override
	protected int[] computeClusters() {
		V graph = network.getGraph2D();
		int n = graph.N();
		d[] edges = graph.getEdgeArray();
		double[][] capacity = new double[n][n];
		for (d edge : edges) {
			int a = edge.c().d();
			int b = edge.d().d();
			if (a != b) {
				double w = Helper4Algorithms.getLength(edgeWeight, edge);
				capacity[a][b] += w;
				capacity[b][a] += w;
			}
		}
		// Gusfield: tree link (s, parent[s]) carries the connectivity flow[s]
		int[] parent = new int[n];
		double[] flow = new double[n];
		for (int s = 1; s < n; s++) {
			int t = parent[s];
			flow[s] = Helper4Algorithms.getMaximumFlow(capacity, s, t);
			boolean[] side = Helper4Algorithms.getMinimumCutSide(capacity, s, t);
			for (int i = s + 1; i < n; i++) {
				if (side[i] && parent[i] == t) {
					parent[i] = s;
				}
			}
		}

		TreeSet<Double> levels = new TreeSet<Double>();
		for (int s = 1; s < n; s++) {
			levels.add(flow[s]);
		}
		int[] best = level(parent, flow, 0, n);
		double bestQ = modularity(best, edges);
		for (double k : levels) {
			if (k <= 0) {
				continue;
			}
			int[] clusters = level(parent, flow, k, n);
			double q = modularity(clusters, edges);
			if (q > bestQ + 1e-12) {
				bestQ = q;
				best = clusters;
			}
		}
		return best;
	}

	/** Classes of the tree joined by links of connectivity at least k (greater than 0 for k = 0). */
	private static int[] level(int[] parent, double[] flow, double k, int n) {
		int[] root = new int[n];
		for (int i = 0; i < n; i++) {
			root[i] = i;
		}
		for (int s = 1; s < n; s++) {
			if (k > 0 ? flow[s] >= k : flow[s] > 0) {
				root[find(root, s)] = find(root, parent[s]);
			}
		}
		int[] ids = new int[n];
		Arrays.fill(ids, -1);
		int[] result = new int[n];
		int count = 0;
		for (int i = 0; i < n; i++) {
			int r = find(root, i);
			if (ids[r] < 0) {
				ids[r] = count++;
			}
			result[i] = ids[r];
		}
		return result;
	}

	private static int find(int[] root, int i) {
		while (root[i] != i) {
			root[i] = root[root[i]];
			i = root[i];
		}
		return i;
	}

	private double modularity(int[] cluster, d[] edges) {
		int k = 0;
		for (int c : cluster) {
			k = Math.max(k, c + 1);
		}
		double[] inside = new double[k];
		double[] volume = new double[k];
		double total = 0;
		for (d edge : edges) {
			int a = edge.c().d();
			int b = edge.d().d();
			if (a == b) {
				continue;
			}
			double w = Helper4Algorithms.getLength(edgeWeight, edge);
			total += w;
			volume[cluster[a]] += w;
			volume[cluster[b]] += w;
			if (cluster[a] == cluster[b]) {
				inside[cluster[a]] += w;
			}
		}
		if (total == 0) {
			return 0;
		}
		double q = 0;
		for (int c = 0; c < k; c++) {
			q += inside[c] / total - Math.pow(volume[c] / (2 * total), 2);
		}
		return q;
	}
}
