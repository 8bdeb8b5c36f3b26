package info.caldenia.transformation.simplify;

import info.caldenia.transformation.TransformationAlgorithm;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.e;

/**
 * Removes the bends of links. With respectSelection and a link selection, only the selected links
 * lose their bends.
 */
public class DeleteBends extends TransformationAlgorithm {

	private final boolean respectSelection;

	public DeleteBends(boolean respectSelection) {
		this.respectSelection = respectSelection;
	}

	@Override
	protected void doTransformation() {
		V graph = network.getGraph2D();
		e edges = graph.edges();
		if (respectSelection && graph.selectedEdges().ok()) {
			edges = graph.selectedEdges();
		}
		while (edges.ok()) {
			graph.getRealizer(edges.edge()).clearBends();
			edges.next();
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
