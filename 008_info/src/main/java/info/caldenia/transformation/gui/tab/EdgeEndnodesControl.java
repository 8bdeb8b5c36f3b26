/*
 * Collects an operation type, a node value and a result edge attribute name, which defaults to
 * "value endnodes", for an EdgeEndnodesValue. The operation type and the name are set on the
 * algorithm directly. The node value from the weight combo is registered with the task, with
 * setNodeWeight as its target. The class has package access, and so does its attributeName field.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.transformation.EdgeEndnodesValue;

import java.util.function.Supplier;

class EdgeEndnodesControl extends
		AbstractTransformationControl<EdgeEndnodesValue> {

	private DropdownOptionItem<EdgeEndnodesValue.OperationType> typeBox;
	private NodeAttributeComboBox weightBox;

	/**
	 * Package access, unlike the two private option items above.
	 */
	AttributeNameOptionItem attributeName;

	public EdgeEndnodesControl(String name, Mediator mediator,
			Supplier<EdgeEndnodesValue> t, boolean respectSelection) {
		super(name, mediator, t, respectSelection);
	}

	@Override
	protected void initializePanel() {
		this.typeBox = new DropdownOptionItem<EdgeEndnodesValue.OperationType>(
				EdgeEndnodesValue.OperationType.values());
		// The factory supplies the combo box offering the node values.
		this.weightBox = CollectionComboBoxFactory
				.getNodeWeightComboBox(mediator);

		this.addOptionItem(typeBox, "operation");
		this.addOptionItem(weightBox, "node value");

		this.attributeName = new AttributeNameOptionItem(AttributeStructure.AttributeScope.EDGE,
				mediator);
		this.attributeName.setValue("value endnodes");
		this.addOptionItem(attributeName, "attribute name");
	}

	@Override
	protected boolean setParameters(EdgeEndnodesValue algorithm,
			NetworkAlgorithmTask<EdgeEndnodesValue> task) {

		algorithm.setOperationType(typeBox.getValue());
		task.addAttributeTransfer(weightBox.getValue(), algorithm::setNodeWeight);
		algorithm.setAttributeName(this.attributeName.getValue());
		return true;
	}
}
