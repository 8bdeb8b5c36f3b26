package info.caldenia.external;

import info.caldenia.uka.algo.math.linalg.IterationFailedException;
import info.caldenia.uka.algo.math.linalg.PowerIteration;
import info.caldenia.uka.algo.math.linalg.vectors.ArrayVector;
import info.caldenia.uka.algo.math.linalg.vectors.ConstantVectorAdapter;
import info.caldenia.uka.algo.math.spectral.Graph2Matrix;

import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.v;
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
	private static final double TOLERANCE = 1e-6;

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
		// iterate on C = scalar * M + bound * I, positive, so that the wanted eigenvectors belong
		// to its largest eigenvalues; for the Laplacians the trivial (constant) one is left out
		double bound = 0;
		for (int i = 0; i < n; i++) {
			double row = 0;
			for (int j = 0; j < n; j++) {
				row += Math.abs(m[i][j]);
			}
			bound = Math.max(bound, row);
		}
		ArrayVector.Matrix matrix = new ArrayVector.Matrix(n, n);
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				matrix.getRow(i).assign(j, m[i][j]);
			}
		}
		v orthogonalizeTo = new v();
		if (laplacian) {
			orthogonalizeTo.add(new ConstantVectorAdapter(n, 1));
		}
		PowerIteration iteration = new PowerIteration(matrix, laplacian ? -1 : 1, bound, TOLERANCE, null,
				orthogonalizeTo, true);
		double[][] found = new double[2][];
		try {
			for (int k = 0; k < found.length; k++) {
				iteration.run(ITERATIONS);
				found[k] = ((ArrayVector) iteration.getCurrent()).toArray();
				iteration.prepareNextRun(true);
			}
		} catch (IterationFailedException e) {
			// fewer dimensions than eigenvectors wanted (e.g. no links): the drawing stays
			return;
		}
		double[] xs = found[0];
		double[] ys = found[1];
		for (int i = 0; i < n; i++) {
			graph.setCenter(nodes[i], xs[i] * SCALE, ys[i] * SCALE);
		}
	}
}
