package info.caldenia.analysis.centrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;

/**
 * Intra-cluster links: a link gets 1 if its end nodes have the same value of the node attribute
 * (lie in the same cluster), else 0.
 */
public class HomophilyEdges extends AnalysisAlgorithm {

	private b nodeAttribute;

	public void setNodeAttribute(b nodeAttribute) {
		this.nodeAttribute = nodeAttribute;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		edgeResult = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			Object a = nodeAttribute.get(edge.c());
			Object c = nodeAttribute.get(edge.d());
			edgeResult.setInt(edge, a == null ? (c == null ? 1 : 0) : (a.equals(c) ? 1 : 0));
		}
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
