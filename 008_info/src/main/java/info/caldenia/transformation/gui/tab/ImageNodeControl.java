/*
 * Builds the options card for AttributeToNodeImage and its subclasses. The user picks a text node
 * attribute in the panel, and setParameters registers it as an attribute transfer on the task,
 * with the algorithm's setAttribute as the receiver.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.transformation.nodeTransformation.AttributeToNodeImage;

import java.util.function.Supplier;

public class ImageNodeControl<T extends AttributeToNodeImage> extends AbstractTransformationControl<T> {

	private NodeAttributeComboBox m_nodeAttributeBox;

	public ImageNodeControl(String taskName, Mediator mediator, 
			Supplier<T> algorithm, boolean canWorkOnCopy) {

		super(taskName, mediator, algorithm, canWorkOnCopy);
	}

	@Override
	protected boolean setParameters(T algorithm, NetworkAlgorithmTask<T> task) {
		// The transfer is registered on the task rather than set on the algorithm, and the box
		// must already exist from initializePanel.
		task.addAttributeTransfer(m_nodeAttributeBox.getValue(), algorithm::setAttribute);
		return true;
	}

	@Override
	protected void initializePanel() {
		// Only Text attributes are offered as the image source.
		m_nodeAttributeBox = new NodeAttributeComboBox(mediator, false, AttributeStructure.AttributeCategory.Text);
		addOptionItem(m_nodeAttributeBox, "image attribute");
	}

}
