package info.caldenia.analysis.centrality;

import info.caldenia.attributes.AttributeInterface;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Bonacich's beta (power) centrality c = a (I - b A)^-1 A 1: the weighted number of walks that
 * start at a node, walks of length k weighted by b^(k-1); a scales the values so that their
 * squares sum to the number of nodes. b is chosen by hand, or just below 1/r for the largest
 * eigenvalue r (eigen), or as 1/n (nodes). A negative b rewards ties to weak nodes. Links are
 * undirected unless directed is set; link weights are used if given.
 */
public class BetaCentrality extends CentralityAlgorithm {

	public enum betaValue {
		EIGEN, NODES, MANUAL
	}

	private betaValue betaType = betaValue.EIGEN;
	private double beta = 0;
	private boolean directed = false;
	private AttributeInterface<d> edgeWeight;

	public void setBeta(betaValue type, double beta) {
		this.betaType = type;
		this.beta = beta;
	}

	public void setDirected(boolean directed) {
		this.directed = directed;
	}

	public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
		this.edgeWeight = edgeWeight;
	}

	@Override
	public boolean isAbsoluteValueEnabled() {
		return false;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		double[][] a = new double[n][n];
		for (d edge : graph.getEdgeArray()) {
			if (edge.e()) {
				continue;
			}
			double w = edgeWeight != null ? edgeWeight.getDouble(edge) : 1.0;
			a[edge.c().d()][edge.d().d()] += w;
			if (!directed || !network.isDirected(edge)) {
				a[edge.d().d()][edge.c().d()] += w;
			}
		}
		double b;
		switch (betaType) {
		case NODES:
			b = n > 0 ? 1.0 / n : 0;
			break;
		case MANUAL:
			b = beta;
			break;
		default:
			double r = largestEigenvalue(a);
			b = r > 0 ? 0.995 / r : 0;
		}
		// (I - bA) c = A 1
		double[][] m = new double[n][n + 1];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				m[i][j] = (i == j ? 1 : 0) - b * a[i][j];
				m[i][n] += a[i][j];
			}
		}
		double[] c = solve(m, "beta centrality is undefined for this beta (1/beta is an eigenvalue)");
		double squares = 0;
		for (double x : c) {
			squares += x * x;
		}
		double scale = squares > 0 ? Math.sqrt(n / squares) : 1;
		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			nodeResult.setDouble(v, scale * c[v.d()]);
		}
	}

	/** Spectral radius of the non-negative matrix by power iteration on A + I. */
	private static double largestEigenvalue(double[][] a) {
		int n = a.length;
		double[] x = new double[n];
		java.util.Arrays.fill(x, 1);
		double lambda = 0;
		for (int it = 0; it < 10000; it++) {
			double[] y = new double[n];
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					y[i] += a[i][j] * x[j];
				}
				y[i] += x[i];
			}
			double norm = 0;
			for (double v : y) {
				norm = Math.max(norm, Math.abs(v));
			}
			if (norm == 0) {
				return 0;
			}
			for (int i = 0; i < n; i++) {
				y[i] /= norm;
			}
			boolean done = Math.abs(norm - lambda) < 1e-12;
			lambda = norm;
			x = y;
			if (done) {
				break;
			}
		}
		return lambda - 1;
	}

	/** Gaussian elimination on the augmented matrix; a singular matrix fails with the message. */
	static double[] solve(double[][] a, String singularMessage) {
		int n = a.length;
		for (int col = 0; col < n; col++) {
			int pivot = col;
			for (int r = col + 1; r < n; r++) {
				if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
					pivot = r;
				}
			}
			if (Math.abs(a[pivot][col]) < 1e-12) {
				throw new RuntimeException(singularMessage);
			}
			double[] tmp = a[col];
			a[col] = a[pivot];
			a[pivot] = tmp;
			for (int r = col + 1; r < n; r++) {
				double f = a[r][col] / a[col][col];
				for (int j = col; j <= n; j++) {
					a[r][j] -= f * a[col][j];
				}
			}
		}
		double[] x = new double[n];
		for (int i = n - 1; i >= 0; i--) {
			double sum = a[i][n];
			for (int j = i + 1; j < n; j++) {
				sum -= a[i][j] * x[j];
			}
			x[i] = sum / a[i][i];
		}
		return x;
	}
}
