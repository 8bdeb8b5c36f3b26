/*
 * Assigns each node its connected-component number. Helper4Algorithms.getComponents returns one
 * number per node index, and doMainAnalysis copies those numbers into a fresh integer node map as
 * the result.
 */
package info.caldenia.analysis.connectedness;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * Connected components, link directions ignored: nodes get the number (0, 1, ...) of their
 * component.
 */
public class ConnectedComponents extends AnalysisAlgorithm {

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int[] comp = Helper4Algorithms.getComponents(graph);
		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			// The array is indexed by v.d(), the node index, so each node reads its own entry.
			nodeResult.setInt(v, comp[v.d()]);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
