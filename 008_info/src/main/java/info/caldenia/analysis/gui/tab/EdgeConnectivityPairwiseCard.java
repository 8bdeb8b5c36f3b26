/*
 * Configures pairwise edge connectivity with one link strength selector and names
 * "Edge_Connectivity" as its URL. Unlike the centrality panels, it builds the combo box directly
 * instead of through the factory.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.EdgeConnectivityPairwise;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;

import java.util.function.Supplier;

/**
 * Single numeric edge attribute option. The selected value is passed to setEdgeStrength per network
 * through an attribute transfer.
 */
public class EdgeConnectivityPairwiseCard extends AbstractAnalysisControl<EdgeConnectivityPairwise> {

	private EdgeAttributeComboBox strengthSelection;

	public EdgeConnectivityPairwiseCard(String name, Mediator mediator, Supplier<EdgeConnectivityPairwise> supplier) {
		super(name, mediator, supplier);
	}

	@Override
	protected void initializePanel() {
		// Built with the Number category, so only numeric edge attributes are listed.
		strengthSelection = new EdgeAttributeComboBox(mediator, true, AttributeStructure.AttributeCategory.Number);
		addOptionItem(strengthSelection, "link strength");
	}

	public String getURL() {
		return "Edge_Connectivity";
	}

	@Override
	protected void setParameters(
			EdgeConnectivityPairwise algo,
			NetworkAlgorithmTask<EdgeConnectivityPairwise> task) {
		// The task resolves the attribute for each network before calling the setter.
		task.addAttributeTransfer(strengthSelection.getValue(),algo::setEdgeStrength);		
	}
}
