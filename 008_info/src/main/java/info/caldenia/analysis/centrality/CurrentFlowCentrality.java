package info.caldenia.analysis.centrality;

import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeInterface;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Current-flow betweenness and closeness (Brandes and Fleischer; Newman's random-walk
 * betweenness): the network is an electrical circuit whose links conduct by their strength.
 * Betweenness sums over all pairs s, t the current through a node when one unit enters at s and
 * leaves at t (the ends left out). Closeness is the inverse of the sum of the potential
 * differences, i.e. effective resistances, to all other nodes. Link direction is ignored; nodes
 * in other components are left out.
 */
public class CurrentFlowCentrality extends CentralityAlgorithm {

	public enum CurrentFlowCentralityType {
		CURRENT_FLOW_BETWEENNESS, CURRENT_FLOW_CLOSENESS
	}

	private final CurrentFlowCentralityType type;

	public CurrentFlowCentrality(CurrentFlowCentralityType type) {
		this.type = type;
	}

	@Override
	public boolean isEdgeStrengthEnabled() {
		return true;
	}

	@Override
	public boolean isStandardizeEnabled() {
		return true;
	}

	@Override
	protected double getMaximumValue(int n) {
		if (type == CurrentFlowCentralityType.CURRENT_FLOW_CLOSENESS) {
			return 1.0 / (n - 1);
		}
		return (n - 1.0) * (n - 2.0) / 2;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		double[][] inv = laplacianPseudoInverse(graph, edgeStrength, false);
		int[] comp = Helper4Algorithms.getComponents(graph);
		double[] value = new double[n];

		if (type == CurrentFlowCentralityType.CURRENT_FLOW_CLOSENESS) {
			for (int v = 0; v < n; v++) {
				double sum = 0;
				for (int t = 0; t < n; t++) {
					if (t != v && comp[t] == comp[v]) {
						sum += inv[v][v] + inv[t][t] - 2 * inv[v][t];
					}
				}
				value[v] = sum > 0 ? 1.0 / sum : 0;
			}
		} else {
			d[] edges = graph.getEdgeArray();
			double[] potential = new double[n];
			double[] through = new double[n];
			for (int s = 0; s < n; s++) {
				for (int t = s + 1; t < n; t++) {
					if (comp[s] != comp[t]) {
						continue;
					}
					for (int v = 0; v < n; v++) {
						potential[v] = inv[v][s] - inv[v][t];
						through[v] = 0;
					}
					for (d edge : edges) {
						if (edge.e()) {
							continue;
						}
						int a = edge.c().d();
						int b = edge.d().d();
						double current = strength(edge) * Math.abs(potential[a] - potential[b]);
						through[a] += current;
						through[b] += current;
					}
					for (int v = 0; v < n; v++) {
						if (v != s && v != t) {
							// each unit passing a node is counted on the way in and out
							value[v] += through[v] / 2;
						}
					}
				}
			}
		}

		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			nodeResult.setDouble(v, value[v.d()]);
		}
	}

	/**
	 * Pseudo-inverse of the weighted Laplacian, taken per connected component (entries between
	 * components are 0).
	 * 
	 * @param weight
	 *            link conductances, or resistances if inverted is set; null gives 1 each
	 */
	static double[][] laplacianPseudoInverse(V graph, AttributeInterface<d> weight, boolean inverted) {
		int n = graph.N();
		double[][] lap = new double[n][n];
		for (d edge : graph.getEdgeArray()) {
			if (edge.e()) {
				continue;
			}
			double w = Helper4Algorithms.getLength(weight, edge);
			double c = inverted ? 1.0 / w : w;
			int a = edge.c().d();
			int b = edge.d().d();
			lap[a][a] += c;
			lap[b][b] += c;
			lap[a][b] -= c;
			lap[b][a] -= c;
		}
		int[] comp = Helper4Algorithms.getComponents(graph);
		double[][] result = new double[n][n];
		int components = 0;
		for (int c : comp) {
			components = Math.max(components, c + 1);
		}
		for (int c = 0; c < components; c++) {
			int k = 0;
			for (int x : comp) {
				if (x == c) {
					k++;
				}
			}
			int[] members = new int[k];
			k = 0;
			for (int i = 0; i < n; i++) {
				if (comp[i] == c) {
					members[k++] = i;
				}
			}
			// (L + J/k)^-1 - J/k is the pseudo-inverse of a connected Laplacian
			double[][] m = new double[k][k];
			for (int i = 0; i < k; i++) {
				for (int j = 0; j < k; j++) {
					m[i][j] = lap[members[i]][members[j]] + 1.0 / k;
				}
			}
			double[][] mi = invert(m);
			for (int i = 0; i < k; i++) {
				for (int j = 0; j < k; j++) {
					result[members[i]][members[j]] = mi[i][j] - 1.0 / k;
				}
			}
		}
		return result;
	}

	/** Gauss-Jordan elimination with partial pivoting. */
	static double[][] invert(double[][] m) {
		int k = m.length;
		double[][] a = new double[k][2 * k];
		for (int i = 0; i < k; i++) {
			System.arraycopy(m[i], 0, a[i], 0, k);
			a[i][k + i] = 1;
		}
		for (int col = 0; col < k; col++) {
			int pivot = col;
			for (int r = col + 1; r < k; r++) {
				if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
					pivot = r;
				}
			}
			if (Math.abs(a[pivot][col]) < 1e-14) {
				throw new ArithmeticException("matrix is singular");
			}
			double[] tmp = a[col];
			a[col] = a[pivot];
			a[pivot] = tmp;
			double f = a[col][col];
			for (int j = 0; j < 2 * k; j++) {
				a[col][j] /= f;
			}
			for (int r = 0; r < k; r++) {
				if (r != col && a[r][col] != 0) {
					double g = a[r][col];
					for (int j = 0; j < 2 * k; j++) {
						a[r][j] -= g * a[col][j];
					}
				}
			}
		}
		double[][] inv = new double[k][k];
		for (int i = 0; i < k; i++) {
			System.arraycopy(a[i], k, inv[i], 0, k);
		}
		return inv;
	}
}
