package info.caldenia.external;

import info.caldenia.uka.algo.math.spectral.Graph2Matrix;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Spectral layout: the coordinates of the nodes are two eigenvectors of a matrix of the graph. For
 * the adjacency matrices these are the eigenvectors of the largest eigenvalues, for the Laplacians
 * those of the smallest eigenvalues after the trivial one. The modified Laplacian mixes the
 * Laplacian (weight 1 - alpha) with the normalized Laplacian (weight alpha).
 */
public class SpectralLayouter implements X {

	private static final double SCALE = 400;
	private static final int ITERATIONS = 1000;

	private double alpha = 0.4;
	private Graph2Matrix.MatrixType matrixType = Graph2Matrix.MatrixType.LAPLACE;

	public void setAlpha(double alpha) {
		this.alpha = alpha;
	}

	public void setMatrixType(Graph2Matrix.MatrixType matrixType) {
		this.matrixType = matrixType;
	}

	@Override
	public boolean canLayout(Q graph) {
		return true;
	}

	@Override
	public void doLayout(Q graph) {
		p[] nodes = graph.getNodeArray();
		int n = nodes.length;
		if (n == 0) {
			return;
		}
		Map<p, Integer> index = new HashMap<p, Integer>();
		for (int i = 0; i < n; i++) {
			index.put(nodes[i], i);
		}
		double[][] a = new double[n][n];
		for (d edge : graph.getEdgeArray()) {
			int i = index.get(edge.c());
			int j = index.get(edge.d());
			if (i != j) {
				a[i][j] = 1;
				a[j][i] = 1;
			}
		}
		double[] degree = new double[n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				degree[i] += a[i][j];
			}
		}
		Graph2Matrix.MatrixType type = matrixType == null ? Graph2Matrix.MatrixType.LAPLACE : matrixType;
		boolean laplacian = type == Graph2Matrix.MatrixType.LAPLACE || type == Graph2Matrix.MatrixType.MODIFIED_LAPLACE;
		double[][] m = new double[n][n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				double normalized = degree[i] > 0 && degree[j] > 0 ? a[i][j] / Math.sqrt(degree[i] * degree[j]) : 0;
				switch (type) {
				case ADJACENCY:
					m[i][j] = a[i][j];
					break;
				case NORMALIZED_ADJACENCY:
					m[i][j] = normalized;
					break;
				case LAPLACE:
					m[i][j] = (i == j ? degree[i] : 0) - a[i][j];
					break;
				default:
					double normalizedLaplace = (i == j && degree[i] > 0 ? 1 : 0) - normalized;
					double laplace = (i == j ? degree[i] : 0) - a[i][j];
					m[i][j] = (1 - alpha) * laplace + alpha * normalizedLaplace;
				}
			}
		}
		// shift so that the wanted eigenvectors belong to the largest eigenvalues of a positive matrix
		double bound = 0;
		for (int i = 0; i < n; i++) {
			double row = 0;
			for (int j = 0; j < n; j++) {
				row += Math.abs(m[i][j]);
			}
			bound = Math.max(bound, row);
		}
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				m[i][j] = laplacian ? (i == j ? bound : 0) - m[i][j] : m[i][j] + (i == j ? bound : 0);
			}
		}
		double[][] found = new double[laplacian ? 3 : 2][];
		int start = 0;
		if (laplacian) {
			found[0] = new double[n];
			Arrays.fill(found[0], 1 / Math.sqrt(n));
			start = 1;
		}
		Random random = new Random(1);
		for (int k = start; k < found.length; k++) {
			double[] v = new double[n];
			for (int i = 0; i < n; i++) {
				v[i] = random.nextDouble() - 0.5;
			}
			for (int it = 0; it < ITERATIONS; it++) {
				double[] w = new double[n];
				for (int i = 0; i < n; i++) {
					for (int j = 0; j < n; j++) {
						w[i] += m[i][j] * v[j];
					}
				}
				for (int l = 0; l < k; l++) {
					double dot = 0;
					for (int i = 0; i < n; i++) {
						dot += w[i] * found[l][i];
					}
					for (int i = 0; i < n; i++) {
						w[i] -= dot * found[l][i];
					}
				}
				double norm = 0;
				for (double x : w) {
					norm += x * x;
				}
				norm = Math.sqrt(norm);
				if (norm == 0) {
					break;
				}
				for (int i = 0; i < n; i++) {
					v[i] = w[i] / norm;
				}
			}
			found[k] = v;
		}
		double[] xs = found[start];
		double[] ys = found[start + 1];
		for (int i = 0; i < n; i++) {
			graph.setCenter(nodes[i], xs[i] * SCALE, ys[i] * SCALE);
		}
	}
}
