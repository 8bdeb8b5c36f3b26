/*
 * Reverses each selected edge, or every edge when none is selected, then calls setDirty on that
 * edge's realizer.
 */
package info.caldenia.transformation.direction;

import org.graphdrawing.graphml.h.d;

public class ReverseDirection extends DirectionTransformation {
	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	protected void transform(d edge) {
		network.reverseEdge(edge);
		network.getGraph2D().getRealizer(edge).setDirty();
	}

}
