/*
 * Supplies the items, the attribute manager and the merge step for the merge transformation it
 * extends. With keepAsGroup, each set of items is wrapped in a new group node that receives their
 * merged attribute values. Otherwise the first node absorbs the others: it takes the merged
 * values, their links and the mean position of the whole set, and the other nodes are deleted.
 */
package info.caldenia.transformation.nodeTransformation;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;
import info.caldenia.transformation.AbstractMerge;
import info.caldenia.uka.algo.utils.Helper4Lists;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;

/**
 * Merges the selected nodes (all nodes if none is selected). Each group is either contracted into
 * its first node, which takes over the links of the others, or put into a new group node.
 */
public class NodeMerge extends AbstractMerge<p> {

	private boolean keepAsGroup;

	public void setKeepAsGroup(boolean keepAsGroup) {
		this.keepAsGroup = keepAsGroup;
	}

	@Override
	protected AttributeManager<p> getAttributeManager(Network n) {
		return n.getNodeAttributeManager();
	}

	@Override
	protected ArrayList<p> getItems() {
		ArrayList<p> list = new ArrayList<p>();
		V graph = network.getGraph2D();
		// Uses the selected nodes when at least one is selected, and every node otherwise.
		q nodes = graph.selectedNodes().ok() ? graph.selectedNodes() : graph.nodes();
		while (nodes.ok()) {
			list.add(nodes.node());
			nodes.next();
		}
		return list;
	}

	@Override
	protected void doMerge(List<p> mergeitems) {
		V graph = network.getGraph2D();
		if (keepAsGroup) {
			HierarchyNetwork nw = (HierarchyNetwork) network;
			// The group node is made at the top level of the graph and then receives the merged
			// values.
			p group = nw.createGroupNode(graph);
			nw.groupSubgraph(new r(mergeitems.toArray(new p[0])), group);
			mergeAttributes(mergeitems, group);
			return;
		}
		p target = mergeitems.get(0);
		mergeAttributes(mergeitems, target);
		// Positions are summed before any node is removed; for centers at x 0, 10 and 20, the
		// target ends up at x 10.
		double x = 0, y = 0;
		for (p node : mergeitems) {
			x += graph.getCenterX(node);
			y += graph.getCenterY(node);
		}
		for (p node : mergeitems) {
			if (node == target) {
				continue;
			}
			List<d> edges = Helper4Lists.toArrayList(node.j());
			for (d edge : edges) {
				// An endpoint equal to the removed node is replaced by the target, so a link
				// between that node and the target becomes a loop at the target.
				p source = edge.c() == node ? target : edge.c();
				p dest = edge.d() == node ? target : edge.d();
				network.changeEdge(edge, source, dest);
			}
			network.removeNode(node);
		}
		graph.setCenter(target, x / mergeitems.size(), y / mergeitems.size());
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
