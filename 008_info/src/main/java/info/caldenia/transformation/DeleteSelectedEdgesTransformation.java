/*
 * Deletes every selected link of the network's graph, and it may run off the main thread.
 */
package info.caldenia.transformation;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;

/**
 * Removes the selected links.
 */
public class DeleteSelectedEdgesTransformation extends TransformationAlgorithm {

	@Override
	protected void doTransformation() {
		// The selection is first copied into a list, so that no link is removed while the
		// selection cursor is still being walked.
		List<d> selected = new ArrayList<d>();
		e edges = network.getGraph2D().selectedEdges();
		while (edges.ok()) {
			selected.add(edges.edge());
			edges.next();
		}
		for (d edge : selected) {
			network.getGraph2D().removeEdge(edge);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
