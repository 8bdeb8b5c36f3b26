package info.caldenia.analysis.clustering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Geometric MST clustering (Brandes, Gaertler, Wagner): the nodes are placed by a spectral
 * embedding of the given dimension (the leading non-trivial eigenvectors of the normalized
 * adjacency matrix, each scaled by its eigenvalue so that the dimensions reflecting cluster
 * structure weigh most), links are weighted by the distance of their end nodes, and a minimum
 * spanning forest of that weighting is cut at its longest links one after the other. Among the
 * resulting clusterings (the forest's components) the one best by the chosen index is the
 * result. Link directions are ignored.
 */
public class GMCAlgorithm extends GroupClusteringAlgorithm {

	public enum ClusteringIndex {
		/** Newman's modularity */
		MODULARITY("modularity"),
		/** share of node pairs correctly placed: linked and together, or unlinked and apart */
		PERFORMANCE("performance"),
		/** 1 minus the largest conductance of a cluster */
		INTER_CLUSTER_CONDUCTANCE("inter-cluster conductance");

		private final String label;

		ClusteringIndex(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	private ClusteringIndex index = ClusteringIndex.MODULARITY;
	private int dimension = 3;

	public void setIndex(ClusteringIndex index) {
		this.index = index;
	}

	public void setDimension(Integer dimension) {
		this.dimension = dimension;
	}

	@Override
	protected int[] computeClusters() {
		V graph = network.getGraph2D();
		int n = graph.N();
		List<int[]> links = new ArrayList<int[]>();
		for (d edge : graph.getEdgeArray()) {
			if (!edge.e()) {
				links.add(new int[] { edge.c().d(), edge.d().d() });
			}
		}
		double[][] a = new double[n][n];
		double[] degree = new double[n];
		for (int[] l : links) {
			a[l[0]][l[1]] += 1;
			a[l[1]][l[0]] += 1;
			degree[l[0]] += 1;
			degree[l[1]] += 1;
		}
		double[][] m = new double[n][n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				if (a[i][j] != 0) {
					m[i][j] = a[i][j] / Math.sqrt(degree[i] * degree[j]);
				}
			}
		}
		double[][] eigenvectors = new double[n][n];
		double[] eigenvalues = eigen(m, eigenvectors);
		Integer[] byValue = new Integer[n];
		for (int i = 0; i < n; i++) {
			byValue[i] = i;
		}
		Arrays.sort(byValue, (x, y) -> Double.compare(eigenvalues[y], eigenvalues[x]));
		int dims = Math.min(dimension, Math.max(0, n - 1));
		double[][] position = new double[n][dims];
		for (int k = 0; k < dims; k++) {
			int column = byValue[k + 1];
			for (int i = 0; i < n; i++) {
				position[i][k] = degree[i] > 0 ? eigenvalues[column] * eigenvectors[i][column] / Math.sqrt(degree[i]) : 0;
			}
		}

		// minimum spanning forest (Kruskal) of the link distances
		links.sort((x, y) -> Double.compare(distance(position, x), distance(position, y)));
		int[] parent = new int[n];
		for (int i = 0; i < n; i++) {
			parent[i] = i;
		}
		List<int[]> forest = new ArrayList<int[]>();
		for (int[] l : links) {
			int r0 = find(parent, l[0]);
			int r1 = find(parent, l[1]);
			if (r0 != r1) {
				parent[r0] = r1;
				forest.add(l);
			}
		}

		// cut the longest forest links one by one
		int[] best = components(n, forest, forest.size());
		double bestValue = quality(best, links, n);
		for (int keep = forest.size() - 1; keep >= 0; keep--) {
			int[] clusters = components(n, forest, keep);
			double value = quality(clusters, links, n);
			if (value > bestValue + 1e-12) {
				bestValue = value;
				best = clusters;
			}
		}
		return best;
	}

	private static double distance(double[][] position, int[] link) {
		double sum = 0;
		for (int k = 0; k < position[link[0]].length; k++) {
			double diff = position[link[0]][k] - position[link[1]][k];
			sum += diff * diff;
		}
		return Math.sqrt(sum);
	}

	private static int find(int[] parent, int i) {
		while (parent[i] != i) {
			parent[i] = parent[parent[i]];
			i = parent[i];
		}
		return i;
	}

	/** Components joined by the first keep links of the forest. */
	private static int[] components(int n, List<int[]> forest, int keep) {
		int[] parent = new int[n];
		for (int i = 0; i < n; i++) {
			parent[i] = i;
		}
		for (int k = 0; k < keep; k++) {
			parent[find(parent, forest.get(k)[0])] = find(parent, forest.get(k)[1]);
		}
		int[] ids = new int[n];
		Arrays.fill(ids, -1);
		int[] result = new int[n];
		int count = 0;
		for (int i = 0; i < n; i++) {
			int root = find(parent, i);
			if (ids[root] < 0) {
				ids[root] = count++;
			}
			result[i] = ids[root];
		}
		return result;
	}

	private double quality(int[] cluster, List<int[]> links, int n) {
		int m = links.size();
		int k = 0;
		for (int c : cluster) {
			k = Math.max(k, c + 1);
		}
		double[] inside = new double[k];
		double[] volume = new double[k];
		double[] cut = new double[k];
		for (int[] l : links) {
			int c0 = cluster[l[0]];
			int c1 = cluster[l[1]];
			volume[c0]++;
			volume[c1]++;
			if (c0 == c1) {
				inside[c0]++;
			} else {
				cut[c0]++;
				cut[c1]++;
			}
		}
		switch (index) {
		case PERFORMANCE: {
			if (n < 2) {
				return 1;
			}
			long[] size = new long[k];
			for (int c : cluster) {
				size[c]++;
			}
			double intra = 0;
			double pairsInside = 0;
			for (int c = 0; c < k; c++) {
				intra += inside[c];
				pairsInside += size[c] * (size[c] - 1) / 2.0;
			}
			double pairs = n * (n - 1) / 2.0;
			double interNonLinks = (pairs - pairsInside) - (m - intra);
			return (intra + interNonLinks) / pairs;
		}
		case INTER_CLUSTER_CONDUCTANCE: {
			double worst = 0;
			for (int c = 0; c < k && k > 1; c++) {
				double denominator = Math.min(volume[c], 2.0 * m - volume[c]);
				worst = Math.max(worst, denominator > 0 ? cut[c] / denominator : 0);
			}
			return 1 - worst;
		}
		default: {
			if (m == 0) {
				return 0;
			}
			double q = 0;
			for (int c = 0; c < k; c++) {
				q += inside[c] / m - Math.pow(volume[c] / (2.0 * m), 2);
			}
			return q;
		}
		}
	}

	/**
	 * Eigenvalues and eigenvectors (columns of vectors) of a symmetric matrix, by cyclic Jacobi
	 * rotations.
	 */
	static double[] eigen(double[][] matrix, double[][] vectors) {
		int n = matrix.length;
		double[][] a = new double[n][];
		for (int i = 0; i < n; i++) {
			a[i] = matrix[i].clone();
			Arrays.fill(vectors[i], 0);
			vectors[i][i] = 1;
		}
		for (int sweep = 0; sweep < 100; sweep++) {
			double off = 0;
			for (int i = 0; i < n; i++) {
				for (int j = i + 1; j < n; j++) {
					off += a[i][j] * a[i][j];
				}
			}
			if (off < 1e-22) {
				break;
			}
			for (int p = 0; p < n; p++) {
				for (int q = p + 1; q < n; q++) {
					if (Math.abs(a[p][q]) < 1e-300) {
						continue;
					}
					double theta = (a[q][q] - a[p][p]) / (2 * a[p][q]);
					double t = Math.signum(theta) / (Math.abs(theta) + Math.sqrt(theta * theta + 1));
					if (theta == 0) {
						t = 1;
					}
					double c = 1 / Math.sqrt(t * t + 1);
					double s = t * c;
					for (int k = 0; k < n; k++) {
						double akp = a[k][p];
						double akq = a[k][q];
						a[k][p] = c * akp - s * akq;
						a[k][q] = s * akp + c * akq;
					}
					for (int k = 0; k < n; k++) {
						double apk = a[p][k];
						double aqk = a[q][k];
						a[p][k] = c * apk - s * aqk;
						a[q][k] = s * apk + c * aqk;
					}
					for (int k = 0; k < n; k++) {
						double vkp = vectors[k][p];
						double vkq = vectors[k][q];
						vectors[k][p] = c * vkp - s * vkq;
						vectors[k][q] = s * vkp + c * vkq;
					}
				}
			}
		}
		double[] values = new double[n];
		for (int i = 0; i < n; i++) {
			values[i] = a[i][i];
		}
		return values;
	}
}
