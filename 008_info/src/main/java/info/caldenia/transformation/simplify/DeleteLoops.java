/*
 * Removes every link whose source and target are the same node.
 */
package info.caldenia.transformation.simplify;

import info.caldenia.transformation.TransformationAlgorithm;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;

/**
 * Removes all links whose source and target are the same node.
 */
public class DeleteLoops extends TransformationAlgorithm {

	@Override
	protected void doTransformation() {
		// Loops are gathered first and removed afterwards, so no link is removed while the edge
		// cursor is still walking the graph.
		List<d> loops = new ArrayList<d>();
		e edges = network.getGraph2D().edges();
		while (edges.ok()) {
			if (network.isSelfLoop(edges.edge())) {
				loops.add(edges.edge());
			}
			edges.next();
		}
		for (d loop : loops) {
			network.getGraph2D().removeEdge(loop);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
