package info.caldenia.analysis.networkcentrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Local clustering coefficients for weighted networks. With k the degree, s the strength and w
 * the link weights of node i (links between the same nodes add up; directions ignored):
 * <ul>
 * <li>COEFFICIENT: unweighted, closed neighbour pairs / k(k-1)/2;</li>
 * <li>COEFFICIENT_O (Onnela et al.): mean over neighbour pairs of the geometric mean of the three
 * triangle weights, weights relative to the largest;</li>
 * <li>COEFFICIENT_B (Barrat et al.): sum over closed pairs of the mean of the two weights at i,
 * over s(k-1)/2;</li>
 * <li>COEFFICIENT_Z (Zhang and Horvath): sum of triangle weight products over the sum of products
 * of the pairs of weights at i (weights relative to the largest);</li>
 * <li>COEFFICIENT_K (Kalna and Higham): as Z with the raw weights;</li>
 * <li>COEFFICIENT_H (Holme et al.): as K, divided by the largest weight;</li>
 * <li>COEFFICIENT_L: share of i's strength on links that lie on a triangle;</li>
 * <li>COEFFICIENT_S: mean weight of the closing links over the neighbour pairs, relative to the
 * largest weight.</li>
 * </ul>
 * Normalised, weights are divided by the largest weight first. Nodes with fewer than two
 * neighbours get 0.
 */
public class WeightedClusteringCoefficient extends AnalysisAlgorithm {

	public enum Coefficient {
		COEFFICIENT("unweighted"), COEFFICIENT_O("Onnela"), COEFFICIENT_B("Barrat"), COEFFICIENT_Z("Zhang"), COEFFICIENT_K(
				"Kalna"), COEFFICIENT_H("Holme"), COEFFICIENT_L("strength share"), COEFFICIENT_S("closing weight");

		private final String label;

		Coefficient(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	private AttributeInterface<d> weight;
	private Coefficient coefficient = Coefficient.COEFFICIENT;
	private boolean normalised = false;

	public void setWeight(AttributeInterface<d> weight) {
		this.weight = weight;
	}

	public void setCoefficient(Coefficient coefficient) {
		this.coefficient = coefficient;
	}

	public void setNormalised(Boolean normalised) {
		this.normalised = normalised;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		List<Map<Integer, Double>> adj = new ArrayList<Map<Integer, Double>>(n);
		for (int i = 0; i < n; i++) {
			adj.add(new HashMap<Integer, Double>());
		}
		double max = 0;
		for (d edge : graph.getEdgeArray()) {
			if (edge.e()) {
				continue;
			}
			double w = weight == null ? 1.0 : weight.getDouble(edge);
			adj.get(edge.c().d()).merge(edge.d().d(), w, Double::sum);
			adj.get(edge.d().d()).merge(edge.c().d(), w, Double::sum);
		}
		for (Map<Integer, Double> row : adj) {
			for (double w : row.values()) {
				max = Math.max(max, w);
			}
		}
		if (normalised && max > 0) {
			final double largest = max;
			for (Map<Integer, Double> row : adj) {
				row.replaceAll((k, w) -> w / largest);
			}
		}
		double top = normalised && max > 0 ? 1.0 : max;

		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			nodeResult.setDouble(v, local(adj, v.d(), top));
		}
	}

	private double local(List<Map<Integer, Double>> adj, int i, double max) {
		Map<Integer, Double> nb = adj.get(i);
		int k = nb.size();
		if (k < 2 || max == 0) {
			return 0;
		}
		Integer[] alters = nb.keySet().toArray(new Integer[0]);
		double strength = 0;
		for (double w : nb.values()) {
			strength += w;
		}
		double closedPairs = 0;
		double onnela = 0;
		double barrat = 0;
		double triangleProducts = 0;
		double pairProducts = 0;
		double closingWeight = 0;
		boolean[] onTriangle = new boolean[k];
		for (int x = 0; x < k; x++) {
			for (int y = x + 1; y < k; y++) {
				double wx = nb.get(alters[x]);
				double wy = nb.get(alters[y]);
				pairProducts += wx * wy;
				Double wxy = adj.get(alters[x]).get(alters[y]);
				if (wxy == null) {
					continue;
				}
				closedPairs++;
				onnela += Math.cbrt((wx / max) * (wy / max) * (wxy / max));
				barrat += (wx + wy) / 2;
				triangleProducts += wx * wy * wxy;
				closingWeight += wxy / max;
				onTriangle[x] = true;
				onTriangle[y] = true;
			}
		}
		double pairs = k * (k - 1) / 2.0;
		switch (coefficient) {
		case COEFFICIENT_O:
			return onnela / pairs;
		case COEFFICIENT_B:
			return barrat / (strength * (k - 1) / 2.0);
		case COEFFICIENT_Z:
			return triangleProducts / (max * max * max) / (pairProducts / (max * max));
		case COEFFICIENT_K:
			return triangleProducts / pairProducts;
		case COEFFICIENT_H:
			return triangleProducts / (max * pairProducts);
		case COEFFICIENT_L: {
			double share = 0;
			for (int x = 0; x < k; x++) {
				if (onTriangle[x]) {
					share += nb.get(alters[x]);
				}
			}
			return share / strength;
		}
		case COEFFICIENT_S:
			return closingWeight / pairs;
		default:
			return closedPairs / pairs;
		}
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Decimal;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
