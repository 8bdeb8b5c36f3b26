/*
 * Calls network.makeDirected on each selected edge, or on every edge when none is selected.
 */
package info.caldenia.transformation.direction;

import org.graphdrawing.graphml.h.d;

public class MakeDirected extends DirectionTransformation {
	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	protected void transform(d edge) {
		network.makeDirected(edge);
	}

}
