/*
 * Calls network.makeConfirmed on each selected edge, or on every edge when none is selected.
 */
package info.caldenia.transformation.confirmation;

import org.graphdrawing.graphml.h.d;

public class MakeConfirmed extends ConfirmationTransformation {

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	protected void transform(d edge) {
		network.makeConfirmed(edge);
	}

}
