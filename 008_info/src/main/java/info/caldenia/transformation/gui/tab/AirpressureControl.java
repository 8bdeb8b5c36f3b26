/*
 * Single-option card for the air-pressure transformation: the chosen node weight reaches the
 * algorithm through the task rather than being set on it directly.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.transformation.AirpressureTransformation;

import java.util.function.Supplier;

public class AirpressureControl extends AbstractTransformationControl<AirpressureTransformation> {

	private NodeAttributeComboBox weightBox;

	public AirpressureControl (String cardName, Mediator mediator, Supplier<AirpressureTransformation> supplier, boolean workOnCopyDefault) {
		super(cardName, mediator, supplier, workOnCopyDefault);
	}

	@Override
	protected boolean setParameters(AirpressureTransformation t, NetworkAlgorithmTask<AirpressureTransformation> task) {
		// Registers the selected weight attribute with the task, which hands it to setNodeWeight;
		// setNodeWeight is not called here directly.
		task.addAttributeTransfer(weightBox.getValue(), t::setNodeWeight);
		return true;
	}

	@Override
	protected void initializePanel() {
		// The combo box comes from the shared factory that builds node-weight choices for the
		// mediator.
		weightBox = CollectionComboBoxFactory.getNodeWeightComboBox(mediator);
		addOptionItem(weightBox, "node weight");
	}

}
