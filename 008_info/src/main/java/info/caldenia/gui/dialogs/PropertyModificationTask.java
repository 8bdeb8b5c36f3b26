/*
 * Runs a PropertyChangeApplier as a task on one network: it collects the realizers of the items
 * selected in that network's attribute manager, then applies general values, label values and
 * attribute values in that order.
 */
package info.caldenia.gui.dialogs;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tasks.AbstractNetworkTask;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.graphdrawing.graphml.P.V;

public class PropertyModificationTask<GraphItem, Realizer> extends AbstractNetworkTask {

	private final PropertyChangeApplier<GraphItem, Realizer> applier;

	public PropertyModificationTask(Network underlyingNetwork, String name,
			PropertyChangeApplier<GraphItem, Realizer> applier, Mediator mediator) {
		super(underlyingNetwork, false, name, false, true, mediator, null);
		this.applier = applier;
	}

	@Override
	public List<Network> getDependentNetworks() {
		// Only the network given to the constructor is reported as dependent.
		return Collections.singletonList(getUnderlyingNetwork());
	}

	@Override
	protected void runAlgorithm(Network net) {
		AttributeManager<GraphItem> attributeManager = applier.getAttributeManager(net);
		V graph2D = net.getGraph2D();

		List<GraphItem> selectedItems = attributeManager.getSelectedItems();

		// Realizers keep the order of selectedItems, and labels are read from them only after the
		// general operations have run.
		List<Realizer> realizers = selectedItems.stream().map(p -> applier.getRealizer(graph2D, p))
				.collect(Collectors.toList());
		applier.applyGeneralValues(net, realizers);

		applier.applyLabelValues(realizers.stream().map(applier::getLabel));
		applier.applyAttributeValues(net, selectedItems);

	}
}
