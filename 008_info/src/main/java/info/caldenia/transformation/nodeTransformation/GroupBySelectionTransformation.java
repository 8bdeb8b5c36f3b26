package info.caldenia.transformation.nodeTransformation;

import info.caldenia.base.HierarchyNetwork;
import info.caldenia.transformation.TransformationAlgorithm;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;

/**
 * Puts the selected nodes into one new group node.
 */
public class GroupBySelectionTransformation extends TransformationAlgorithm {

	@Override
	protected void doTransformation() {
		r selected = new r(network.getGraph2D().selectedNodes());
		if (selected.isEmpty()) {
			return;
		}
		// This requires a HierarchyNetwork, as grouping by attribute does.
		HierarchyNetwork nw = (HierarchyNetwork) network;
		p groupNode = nw.createGroupNode(nw.getGraph2D());
		nw.groupSubgraph(selected, groupNode);
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
