package info.caldenia.analysis.clustering;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Markov clustering (van Dongen): random walks on the network with a self-loop at every node
 * are alternately expanded (the transition matrix squared) and inflated (entries squared, columns
 * normalized) until the matrix no longer changes. Each node joins the attractor that holds most
 * of its column; attractors that hold weight of each other form one cluster. Link directions
 * are ignored.
 */
public class MarkovClusteringAlgorithm extends GroupClusteringAlgorithm {

	private static final double INFLATION = 2;
	private static final int MAX_ITERATIONS = 100;
	private static final double PRUNE = 1e-9;

	@Override
	protected int[] computeClusters() {
		V graph = network.getGraph2D();
		int n = graph.N();
		double[][] m = new double[n][n];
		for (int i = 0; i < n; i++) {
			m[i][i] = 1;
		}
		for (d edge : graph.getEdgeArray()) {
			int a = edge.c().d();
			int b = edge.d().d();
			if (a != b) {
				m[a][b] = 1;
				m[b][a] = 1;
			}
		}
		normalizeColumns(m);
		for (int it = 0; it < MAX_ITERATIONS; it++) {
			double[][] expanded = new double[n][n];
			for (int i = 0; i < n; i++) {
				for (int k = 0; k < n; k++) {
					if (m[i][k] == 0) {
						continue;
					}
					for (int j = 0; j < n; j++) {
						expanded[i][j] += m[i][k] * m[k][j];
					}
				}
			}
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					double v = Math.pow(expanded[i][j], INFLATION);
					expanded[i][j] = v < PRUNE ? 0 : v;
				}
			}
			normalizeColumns(expanded);
			double change = 0;
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					change += Math.abs(expanded[i][j] - m[i][j]);
				}
			}
			m = expanded;
			if (change < 1e-9) {
				break;
			}
		}

		// attractor of each node, attractors holding weight of each other joined
		int[] parent = new int[n];
		for (int i = 0; i < n; i++) {
			parent[i] = i;
		}
		int[] attractor = new int[n];
		for (int j = 0; j < n; j++) {
			int best = j;
			for (int i = 0; i < n; i++) {
				if (m[i][j] > m[best][j]) {
					best = i;
				}
			}
			attractor[j] = best;
		}
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				if (i != j && m[i][i] > 0 && m[j][j] > 0 && m[i][j] > 0) {
					parent[find(parent, i)] = find(parent, j);
				}
			}
		}
		int[] ids = new int[n];
		java.util.Arrays.fill(ids, -1);
		int[] cluster = new int[n];
		int count = 0;
		for (int j = 0; j < n; j++) {
			int root = find(parent, attractor[j]);
			if (ids[root] < 0) {
				ids[root] = count++;
			}
			cluster[j] = ids[root];
		}
		return cluster;
	}

	private static int find(int[] parent, int i) {
		while (parent[i] != i) {
			parent[i] = parent[parent[i]];
			i = parent[i];
		}
		return i;
	}

	private static void normalizeColumns(double[][] m) {
		int n = m.length;
		for (int j = 0; j < n; j++) {
			double sum = 0;
			for (int i = 0; i < n; i++) {
				sum += m[i][j];
			}
			if (sum > 0) {
				for (int i = 0; i < n; i++) {
					m[i][j] /= sum;
				}
			}
		}
	}
}
