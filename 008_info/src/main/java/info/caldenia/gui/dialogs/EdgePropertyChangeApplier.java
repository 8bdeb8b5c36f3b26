/*
 * Runs the edge dialog's general operations over a list of realizers, letting any operation
 * replace a realizer inside that list, and supplies edge attribute managers, realizers and labels
 * to the shared applier.
 */
package info.caldenia.gui.dialogs;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Network;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.function.BiFunction;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.cW;
import org.graphdrawing.graphml.h.d;

public class EdgePropertyChangeApplier extends PropertyChangeApplier<d, O> {

	/**
	 * Stays null until setGeneralOperations is called, and applyGeneralValues does nothing while
	 * it is null.
	 */
	private Collection<? extends BiFunction<? super Network, ? super O, ? extends O>> generalOperations;

	@Override
	public AttributeManager<d> getAttributeManager(Network n) {
		return n.getEdgeAttributeManager();
	}

	@Override
	public O getRealizer(V n, d owner) {
		return n.getRealizer(owner);
	}

	@Override
	public cW getLabel(O realizer) {
		return realizer.getLabel();
	}

	public void setGeneralOperations(
			Collection<? extends BiFunction<? super Network, ? super O, ? extends O>> operations) {
		generalOperations = operations;

	}

	@Override
	public void applyGeneralValues(Network n, List<O> realizers) {
		// With no operations or no realizers there is nothing to do, and no graph events are
		// fired.
		if (generalOperations == null || generalOperations.isEmpty()
				|| realizers.isEmpty())
			return;
		// Pre and post events bracket the whole batch, with the post event in finally so it fires
		// even if an operation throws; a null network, as in template mode, fires no events.
		if (n != null)
			n.getGraph2D().firePreEvent();
		try {
			ListIterator<O> iter = realizers.listIterator();
			while (iter.hasNext()) {
				O realizer = iter.next();
				O newRealizer = realizer;
				for (BiFunction<? super Network, ? super O, ? extends O> op : generalOperations) {
					newRealizer = op.apply(n, realizer);
					// an operation may replace the realizer; later operations work on the new one
					if (newRealizer != realizer) {
						// Writes the replacement into the caller's list, so after the call the
						// caller holds the new realizers.
						iter.set(newRealizer);
						realizer = newRealizer;
					}
				}
			}

			if (n != null)
				n.getGraph2D().fireGraph2DEvent(null, null, null, null);
		} finally {
			if (n != null)
				n.getGraph2D().firePostEvent();
		}
	}
}
