/*
 * Configures effective resistance with a numeric link length selector. A uniform selection sets a
 * null edge length directly instead of registering a transfer. The panel also reports that it
 * needs no selection and names "Effective_Resistance" as its URL.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.EffectiveResistanceAlgorithm;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;

import java.util.function.Supplier;

public class EffectiveResistanceCard extends AbstractAnalysisControl<EffectiveResistanceAlgorithm> {

	private EdgeAttributeComboBox lengthSelection;

	public EffectiveResistanceCard(String name, Mediator mediator, Supplier<EffectiveResistanceAlgorithm> supplier) {
		super(name, mediator, supplier);
	}

	protected void initializePanel() {
		// Built directly with the Number category, so only numeric edge attributes are offered.
		lengthSelection = new EdgeAttributeComboBox(mediator, true, AttributeStructure.AttributeCategory.Number);
		addOptionItem(lengthSelection, "link length");


	}

	@Override
	protected void setParameters(	EffectiveResistanceAlgorithm algo,
									NetworkAlgorithmTask<EffectiveResistanceAlgorithm> task) {

		// For a uniform selection the algorithm gets null once and no transfer is registered;
		// otherwise each network supplies its own attribute.
		if (lengthSelection.isValueUniform()) {
			algo.setEdgeLength(null);
		} else {
			task.addAttributeTransfer(lengthSelection.getValue(), algo::setEdgeLength);
		}
	}
	
	@Override
	public boolean requiresSelection() {
		return false;
	}

	@Override
	public String getURL() {
		return "Effective_Resistance";
	}
}
