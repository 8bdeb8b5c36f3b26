package info.caldenia.analysis.backbone;

import info.caldenia.analysis.embeddedness.QuadrilateralEdgeEmbeddedness;

import org.graphdrawing.graphml.P.V;

/**
 * Simmelian backbone ranking neighbours by quadrilateral embeddedness (the number of
 * quadrilaterals a link lies on).
 */
public class SimmelianBackboneQuadrilateral extends AbstractSimmelianBackbone {

	@Override
	protected double[] computeEmbeddedness(V graph) {
		return QuadrilateralEdgeEmbeddedness.count(graph);
	}
}
