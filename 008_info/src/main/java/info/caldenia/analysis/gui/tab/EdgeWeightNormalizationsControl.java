/*
 * Package-private control that pairs a normalization operation with an edge weight attribute. The
 * operation is set on the algorithm directly, while the weight attribute is resolved for each
 * network through a task transfer.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.EdgeWeightNormalizations;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;

import java.util.function.Supplier;

class EdgeWeightNormalizationsControl extends
		AbstractAnalysisControl<EdgeWeightNormalizations> {

	private DropdownOptionItem<EdgeWeightNormalizations.OperationType> typeBox;
	private EdgeAttributeComboBox weightBox;

	public EdgeWeightNormalizationsControl(String name, Mediator med, Supplier<EdgeWeightNormalizations> supplier) {
		super(name, med, supplier);
	}

	@Override
	protected void initializePanel() {
		// Lists every constant of OperationType.
		typeBox = new DropdownOptionItem<EdgeWeightNormalizations.OperationType>(
				EdgeWeightNormalizations.OperationType.values());
		weightBox = CollectionComboBoxFactory
				.getEdgeWeightComboBox(mediator);

		// Items are added in this order: normalization first, then link value.
		addOptionItem(typeBox, "normalization");
		addOptionItem(weightBox, "link value");
	}

	@Override
	protected void setParameters(EdgeWeightNormalizations algo, NetworkAlgorithmTask<EdgeWeightNormalizations> task) {
		// Set once, so every network in the task uses the same operation.
		algo.setOperationType(typeBox.getValue());
		task.addAttributeTransfer(weightBox.getValue(), algo::setEdgeWeight);
	}
}
