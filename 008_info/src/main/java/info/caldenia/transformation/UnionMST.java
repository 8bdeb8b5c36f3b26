/*
 * Prunes the graph to the edges chosen by SpanningTrees.MaxMST over the data map of the attribute
 * given to setEdgeAttribute, which must be set before run. MaxMST is computed before the
 * pre-modification event, then each edge the returned map marks false is removed; the post event
 * fires even if removal throws.
 */
package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.visualization.layout.backbone.SpanningTrees;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;

public class UnionMST extends TransformationAlgorithm {


	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	protected void doTransformation() {
		V graph = network.getGraph2D();
		g selected_edges = SpanningTrees.MaxMST(graph, m_attribute.getDataMap(), true, true);
		network.fireNetworkModificationPreEvent("PimpBone: union mst hide");
		try {
			for (d edge : network.getGraph2D().getEdgeArray()) {
				if (!selected_edges.getBool(edge)) {
					graph.removeEdge(edge);
				}
			}
		} finally {
			network.fireNetworkModificationPostEvent("PimpBone: union mst hide (done)");
		}
	}

	private AttributeInterface<d> m_attribute;

	public void setEdgeAttribute(AttributeInterface<d> attribute){
		m_attribute = attribute;
	}
}
