package info.caldenia.transformation.network;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.transformation.TransformationAlgorithm;
import info.caldenia.transformation.edgeTransformation.UnionFindAlgorithm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;

/**
 * Single-linkage hierarchy: the links are taken by decreasing weight, and each link joining two
 * parts puts both parts (nodes or groups) into a new group node. The result is a nested grouping
 * of the nodes, the strongest ties innermost.
 */
public class EdgeWeightToHierarchy extends TransformationAlgorithm {

	private AttributeInterface<d> edgeAttribute;

	public void setEdgeAttribute(AttributeInterface<d> edgeAttribute) {
		this.edgeAttribute = edgeAttribute;
	}

	@Override
	protected void doTransformation() {
		buildHierarchy(edgeAttribute);
	}

	/** nests the nodes along the links ordered by decreasing value of the attribute */
	protected void buildHierarchy(AttributeInterface<d> order) {
		HierarchyNetwork nw = (HierarchyNetwork) network;
		List<d> edges = new ArrayList<d>();
		for (e ec = network.getGraph2D().edges(); ec.ok(); ec.next()) {
			if (!network.isSelfLoop(ec.edge())) {
				edges.add(ec.edge());
			}
		}
		edges.sort((a, b) -> Double.compare(order.getDouble(b), order.getDouble(a)));
		UnionFindAlgorithm<p> sets = new UnionFindAlgorithm<p>();
		// the outermost node or group of each set, by representative
		Map<p, p> top = new HashMap<p, p>();
		for (d edge : edges) {
			p a = sets.find(network.getSource(edge));
			p b = sets.find(network.getTarget(edge));
			if (a == b) {
				continue;
			}
			p group = nw.createGroupNode(network.getGraph2D());
			r parts = new r();
			parts.add(top.getOrDefault(a, a));
			parts.add(top.getOrDefault(b, b));
			nw.groupSubgraph(parts, group);
			sets.union(a, b);
			top.put(sets.find(a), group);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
