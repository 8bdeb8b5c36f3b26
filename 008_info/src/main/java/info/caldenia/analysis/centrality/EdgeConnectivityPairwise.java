package info.caldenia.analysis.centrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Link connectivity of every ordered pair of nodes: the largest flow from one to the other,
 * links carrying up to their strength (1 without a strength), i.e. the weight of the links that
 * must be removed to separate them. Directed links carry flow along their direction only.
 */
public class EdgeConnectivityPairwise extends AnalysisAlgorithm {

	private AttributeInterface<d> edgeStrength;

	/**
	 * @param edgeStrength
	 *            capacity of the links
	 */
	public void setEdgeStrength(AttributeInterface<d> edgeStrength) {
		this.edgeStrength = edgeStrength;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		double[][] capacity = new double[n][n];
		for (d edge : graph.getEdgeArray()) {
			if (edge.e()) {
				continue;
			}
			double c = Helper4Algorithms.getLength(edgeStrength, edge);
			capacity[edge.c().d()][edge.d().d()] += c;
			if (!network.isDirected(edge)) {
				capacity[edge.d().d()][edge.c().d()] += c;
			}
		}
		double[][] result = new double[n][n];
		for (int s = 0; s < n; s++) {
			for (int t = 0; t < n; t++) {
				if (s != t) {
					result[s][t] = Helper4Algorithms.getMaximumFlow(capacity, s, t);
				}
			}
		}
		dyadResult = result;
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
