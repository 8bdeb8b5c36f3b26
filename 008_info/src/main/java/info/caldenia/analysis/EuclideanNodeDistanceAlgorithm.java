package info.caldenia.analysis;

import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * Euclidean distance between the centers of every pair of nodes in the drawing, as a dyad
 * attribute.
 */
public class EuclideanNodeDistanceAlgorithm extends AnalysisAlgorithm {

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		p[] nodes = graph.getNodeArray();
		double[][] result = new double[nodes.length][nodes.length];
		for (p a : nodes) {
			for (p b : nodes) {
				result[a.d()][b.d()] = Math.hypot(graph.getCenterX(a) - graph.getCenterX(b),
						graph.getCenterY(a) - graph.getCenterY(b));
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
