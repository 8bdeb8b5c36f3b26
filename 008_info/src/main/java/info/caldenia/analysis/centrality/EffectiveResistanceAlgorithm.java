package info.caldenia.analysis.centrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Effective resistance between every pair of nodes, taking each link as a resistor of its
 * length (1 without a length). The result is a dyad attribute; pairs in different components are
 * infinitely far apart. Link direction is ignored.
 */
public class EffectiveResistanceAlgorithm extends AnalysisAlgorithm {

	private AttributeInterface<d> edgeLength;

	public void setEdgeLength(AttributeInterface<d> edgeLength) {
		this.edgeLength = edgeLength;
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Decimal;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		double[][] inv = CurrentFlowCentrality.laplacianPseudoInverse(graph, edgeLength, true);
		int[] comp = info.caldenia.analysis.Helper4Algorithms.getComponents(graph);
		double[][] result = new double[n][n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				if (comp[i] != comp[j]) {
					result[i][j] = Double.POSITIVE_INFINITY;
				} else if (i != j) {
					result[i][j] = inv[i][i] + inv[j][j] - 2 * inv[i][j];
				}
			}
		}
		dyadResult = result;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
