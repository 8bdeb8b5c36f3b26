package info.caldenia.transformation;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Removes the selected nodes together with their links.
 */
public class DeleteSelectedNodesTransformation extends TransformationAlgorithm {

	@Override
	protected void doTransformation() {
		List<p> selected = new ArrayList<p>();
		q nodes = network.getGraph2D().selectedNodes();
		while (nodes.ok()) {
			selected.add(nodes.node());
			nodes.next();
		}
		for (p node : selected) {
			// a node inside a removed group node may already be gone
			if (network.getGraph2D().contains(node)) {
				network.removeNode(node);
			}
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
