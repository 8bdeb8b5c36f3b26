/*
 * Supplies the options panel for ExtractGroupingFromEdgeOrder. initializePanel builds a single
 * numeric link-attribute picker, and setParameters copies the picker's current choice onto the
 * algorithm. initializePanel must therefore run before setParameters, or orderAttribute is still
 * null.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.transformation.edgeTransformation.ExtractGroupingFromEdgeOrder;

import java.util.function.Supplier;

public class ExtractGroupingFromEdgeOrderControl extends AbstractTransformationControl<ExtractGroupingFromEdgeOrder> {

	private EdgeAttributeComboBox orderAttribute;

	public ExtractGroupingFromEdgeOrderControl(String name, Mediator m, Supplier<ExtractGroupingFromEdgeOrder> f,
			boolean canWorkOnCopy) {
		super(name, m, f, canWorkOnCopy);
	}

	@Override
	protected boolean setParameters(ExtractGroupingFromEdgeOrder algorithm, NetworkAlgorithmTask<ExtractGroupingFromEdgeOrder> task) {
		// The chosen attribute is handed to the algorithm directly, not through
		// task.addAttributeTransfer as the image, grouping and MST cards do.
		algorithm.setEdgeAttribute(orderAttribute.getValue());
		return true;
	}

	@Override
	protected void initializePanel() {
		// The Number category limits the offered link attributes to numeric ones, which serve as
		// the order values.
		orderAttribute = new EdgeAttributeComboBox(mediator, false, AttributeStructure.AttributeCategory.Number);
		addOptionItem(orderAttribute, "link order attribute");
	}

}
