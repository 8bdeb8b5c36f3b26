package info.caldenia.analysis.centrality;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * The indices given by the leading eigenvector of a matrix derived from the adjacency matrix,
 * computed by power iteration:
 * <ul>
 * <li>eigenvector: principal eigenvector of the adjacency matrix (a node is central if central
 * nodes point to it), unit length;</li>
 * <li>status: Katz' status, the weighted number of walks ending at a node, walks of length k
 * weighted by a^k with a = 1/(m+1) for the largest weighted indegree m (which bounds the spectral
 * radius, so the sum converges);</li>
 * <li>pagerank: with damping 0.85, links of nodes without successors spread evenly;</li>
 * <li>authority and hub: Kleinberg's HITS scores, unit length.</li>
 * </ul>
 * Undirected links point both ways; link strengths weight the matrix entries. Self-loops are
 * ignored.
 */
public class EigenvectorBasedCentrality extends CentralityAlgorithm {

	public enum EigenvectorCentralityType {
		EIGENVECTOR, STATUS, PAGERANK, AUTHORITY, HUB
	}

	private static final double DAMPING = 0.85;
	private static final double EPSILON = 1e-12;
	private static final int MAX_ITERATIONS = 10000;

	private final EigenvectorCentralityType type;

	public EigenvectorBasedCentrality(EigenvectorCentralityType type) {
		this.type = type;
	}

	@Override
	public boolean isEdgeStrengthEnabled() {
		return true;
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
			int s = edge.c().d();
			int t = edge.d().d();
			a[s][t] += strength(edge);
			if (!network.isDirected(edge)) {
				a[t][s] += strength(edge);
			}
		}

		double[] x;
		switch (type) {
		case STATUS:
			x = status(a);
			break;
		case PAGERANK:
			x = pageRank(a);
			break;
		case AUTHORITY:
			x = hits(a, true);
			break;
		case HUB:
			x = hits(a, false);
			break;
		default:
			x = eigenvector(a);
		}

		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			nodeResult.setDouble(v, x[v.d()]);
		}
	}

	/** y = A^T x (in-links), or y = A x if forward. */
	private static double[] multiply(double[][] a, double[] x, boolean forward) {
		int n = x.length;
		double[] y = new double[n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				if (forward) {
					y[i] += a[i][j] * x[j];
				} else {
					y[j] += a[i][j] * x[i];
				}
			}
		}
		return y;
	}

	private static double norm(double[] x) {
		double sum = 0;
		for (double v : x) {
			sum += v * v;
		}
		return Math.sqrt(sum);
	}

	private static double[] ones(int n) {
		double[] x = new double[n];
		java.util.Arrays.fill(x, n > 0 ? 1.0 / Math.sqrt(n) : 0);
		return x;
	}

	/**
	 * Power iteration on A^T + I; the shift keeps the iteration from oscillating on bipartite
	 * graphs and does not change the eigenvector.
	 */
	private static double[] eigenvector(double[][] a) {
		double[] x = ones(a.length);
		for (int it = 0; it < MAX_ITERATIONS; it++) {
			double[] y = multiply(a, x, false);
			for (int i = 0; i < y.length; i++) {
				y[i] += x[i];
			}
			double len = norm(y);
			if (len == 0) {
				return y;
			}
			double diff = 0;
			for (int i = 0; i < y.length; i++) {
				y[i] /= len;
				diff += Math.abs(y[i] - x[i]);
			}
			x = y;
			if (diff < EPSILON) {
				break;
			}
		}
		return x;
	}

	private static double[] status(double[][] a) {
		int n = a.length;
		double maxIn = 0;
		for (int j = 0; j < n; j++) {
			double in = 0;
			for (int i = 0; i < n; i++) {
				in += a[i][j];
			}
			maxIn = Math.max(maxIn, in);
		}
		double alpha = 1.0 / (maxIn + 1);
		double[] x = new double[n];
		for (int it = 0; it < MAX_ITERATIONS; it++) {
			double[] xPlusOne = new double[n];
			for (int i = 0; i < n; i++) {
				xPlusOne[i] = x[i] + 1;
			}
			double[] y = multiply(a, xPlusOne, false);
			double diff = 0;
			for (int i = 0; i < n; i++) {
				y[i] *= alpha;
				diff += Math.abs(y[i] - x[i]);
			}
			x = y;
			if (diff < EPSILON) {
				break;
			}
		}
		return x;
	}

	private static double[] pageRank(double[][] a) {
		int n = a.length;
		double[] out = new double[n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				out[i] += a[i][j];
			}
		}
		double[] x = new double[n];
		java.util.Arrays.fill(x, 1.0 / n);
		for (int it = 0; it < MAX_ITERATIONS; it++) {
			double dangling = 0;
			for (int i = 0; i < n; i++) {
				if (out[i] == 0) {
					dangling += x[i];
				}
			}
			double[] y = new double[n];
			for (int i = 0; i < n; i++) {
				if (out[i] == 0) {
					continue;
				}
				for (int j = 0; j < n; j++) {
					if (a[i][j] != 0) {
						y[j] += x[i] * a[i][j] / out[i];
					}
				}
			}
			double diff = 0;
			for (int j = 0; j < n; j++) {
				y[j] = (1 - DAMPING) / n + DAMPING * (y[j] + dangling / n);
				diff += Math.abs(y[j] - x[j]);
			}
			x = y;
			if (diff < EPSILON) {
				break;
			}
		}
		return x;
	}

	private static double[] hits(double[][] a, boolean authority) {
		double[] hub = ones(a.length);
		double[] auth = ones(a.length);
		for (int it = 0; it < MAX_ITERATIONS; it++) {
			double[] newAuth = multiply(a, hub, false);
			double[] newHub = multiply(a, newAuth, true);
			double la = norm(newAuth);
			double lh = norm(newHub);
			double diff = 0;
			for (int i = 0; i < a.length; i++) {
				newAuth[i] = la > 0 ? newAuth[i] / la : 0;
				newHub[i] = lh > 0 ? newHub[i] / lh : 0;
				diff += Math.abs(newAuth[i] - auth[i]) + Math.abs(newHub[i] - hub[i]);
			}
			auth = newAuth;
			hub = newHub;
			if (diff < EPSILON) {
				break;
			}
		}
		return authority ? auth : hub;
	}
}
