package info.caldenia.analysis.clustering;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Iterative conductance cutting (Kannan, Vempala, Vetta): a cluster is cut in two as long as a
 * cut of conductance below the granularity exists. Cuts are found by sweeping the nodes in the
 * order of the cluster's Fiedler vector (of the normalized Laplacian); a cluster that falls
 * apart is split into its components first. Link directions are ignored.
 */
public class ICCAlgorithm extends GroupClusteringAlgorithm {

	private double granularity = 0.2;

	public void setGranularity(Double granularity) {
		this.granularity = granularity;
	}

	@Override
	protected int[] computeClusters() {
		V graph = network.getGraph2D();
		int n = graph.N();
		double[][] a = new double[n][n];
		for (d edge : graph.getEdgeArray()) {
			int x = edge.c().d();
			int y = edge.d().d();
			if (x != y) {
				a[x][y] += 1;
				a[y][x] += 1;
			}
		}
		int[] cluster = new int[n];
		int count = 0;
		Deque<int[]> open = new ArrayDeque<int[]>();
		int[] all = new int[n];
		for (int i = 0; i < n; i++) {
			all[i] = i;
		}
		open.push(all);
		while (!open.isEmpty()) {
			int[] members = open.pop();
			List<int[]> parts = split(a, members);
			if (parts == null) {
				for (int v : members) {
					cluster[v] = count;
				}
				count++;
			} else {
				for (int[] part : parts) {
					open.push(part);
				}
			}
		}
		return cluster;
	}

	/**
	 * The parts to cut the cluster into, or null if it stays.
	 */
	private List<int[]> split(double[][] a, int[] members) {
		int k = members.length;
		if (k < 2) {
			return null;
		}
		// components of the induced subgraph
		int[] comp = new int[k];
		Arrays.fill(comp, -1);
		int components = 0;
		for (int s = 0; s < k; s++) {
			if (comp[s] >= 0) {
				continue;
			}
			Deque<Integer> stack = new ArrayDeque<Integer>();
			stack.push(s);
			comp[s] = components;
			while (!stack.isEmpty()) {
				int v = stack.pop();
				for (int w = 0; w < k; w++) {
					if (comp[w] < 0 && a[members[v]][members[w]] > 0) {
						comp[w] = components;
						stack.push(w);
					}
				}
			}
			components++;
		}
		if (components > 1) {
			List<int[]> parts = new ArrayList<int[]>();
			for (int c = 0; c < components; c++) {
				int size = 0;
				for (int x : comp) {
					if (x == c) {
						size++;
					}
				}
				int[] part = new int[size];
				size = 0;
				for (int i = 0; i < k; i++) {
					if (comp[i] == c) {
						part[size++] = members[i];
					}
				}
				parts.add(part);
			}
			return parts;
		}

		// Fiedler vector: second largest eigenvector of D^-1/2 A D^-1/2, scaled by D^-1/2
		double[] degree = new double[k];
		for (int i = 0; i < k; i++) {
			for (int j = 0; j < k; j++) {
				degree[i] += a[members[i]][members[j]];
			}
		}
		double[][] m = new double[k][k];
		for (int i = 0; i < k; i++) {
			for (int j = 0; j < k; j++) {
				m[i][j] = a[members[i]][members[j]] / Math.sqrt(degree[i] * degree[j]);
			}
		}
		double[][] vectors = new double[k][k];
		double[] values = GMCAlgorithm.eigen(m, vectors);
		Integer[] byValue = new Integer[k];
		for (int i = 0; i < k; i++) {
			byValue[i] = i;
		}
		Arrays.sort(byValue, (x, y) -> Double.compare(values[y], values[x]));
		int column = byValue[1];
		Integer[] order = new Integer[k];
		for (int i = 0; i < k; i++) {
			order[i] = i;
		}
		Arrays.sort(order, (x, y) -> Double.compare(vectors[x][column] / Math.sqrt(degree[x]),
				vectors[y][column] / Math.sqrt(degree[y])));

		// sweep for the cut of least conductance
		double total = 0;
		for (double x : degree) {
			total += x;
		}
		boolean[] first = new boolean[k];
		double volume = 0;
		double cut = 0;
		double bestConductance = Double.POSITIVE_INFINITY;
		int bestPrefix = -1;
		for (int p = 0; p < k - 1; p++) {
			int v = order[p];
			first[v] = true;
			volume += degree[v];
			for (int w = 0; w < k; w++) {
				double weight = a[members[v]][members[w]];
				if (weight > 0 && w != v) {
					cut += first[w] ? -weight : weight;
				}
			}
			double conductance = cut / Math.min(volume, total - volume);
			if (conductance < bestConductance) {
				bestConductance = conductance;
				bestPrefix = p;
			}
		}
		if (bestConductance >= granularity) {
			return null;
		}
		int[] left = new int[bestPrefix + 1];
		int[] right = new int[k - bestPrefix - 1];
		for (int p = 0; p < k; p++) {
			if (p <= bestPrefix) {
				left[p] = members[order[p]];
			} else {
				right[p - bestPrefix - 1] = members[order[p]];
			}
		}
		List<int[]> parts = new ArrayList<int[]>();
		parts.add(left);
		parts.add(right);
		return parts;
	}
}
