/*
 * Applies the node dialog's general operations to a list of realizers and, when a network is
 * given, wraps the changes in pre, change and post events of that network's graph; the attribute
 * manager and realizer lookups come from the network's node attribute manager and its Graph2D.
 */
package info.caldenia.gui.dialogs;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Network;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.cW;
import org.graphdrawing.graphml.h.p;

public class NodePropertyChangeApplier extends PropertyChangeApplier<p, bO> {

	/**
	 * Set by NodeProperty.createPropertyChangeApplier; null or empty makes applyGeneralValues do
	 * nothing.
	 */
	private Collection<? extends Consumer<bO>> generalOperations;

	@Override
	public AttributeManager<p> getAttributeManager(Network network) {
		return network.getNodeAttributeManager();
	}

	@Override
	public bO getRealizer(V graph2D, p item) {
		return graph2D.getRealizer(item);
	}

	@Override
	public cW getLabel(bO realizer) {
		return realizer.getLabel();
	}

	public void setGeneralOperations(Collection<? extends Consumer<bO>> generalOperations) {
		this.generalOperations = generalOperations;
	}

	@Override
	public void applyGeneralValues(Network underlyingNetwork, List<bO> realizers) {
		if (generalOperations == null || generalOperations.isEmpty() || realizers.isEmpty()) {
			return;
		}

		// A null network, as in template editing, applies the operations without any graph events.
		if (underlyingNetwork != null) {
			underlyingNetwork.getGraph2D().firePreEvent();
		}

		try {
			realizers.forEach(realizer -> {
				// Null entries are skipped; every other realizer gets each operation in list
				// order.
				if (realizer == null) {
					return;
				}
				for (Consumer<bO> op : generalOperations) {
					op.accept(realizer);
				}
			});

			if (underlyingNetwork != null) {
				underlyingNetwork.getGraph2D().fireGraph2DEvent(null, null, null, null);
			}
		} finally {
			// The post event sits in finally, so a failing operation still closes the pre event.
			if (underlyingNetwork != null) {
				underlyingNetwork.getGraph2D().firePostEvent();
			}
		}
	}

}
