/*
 * Builds the option panel for treemap visualizations over node attributes and passes its values to
 * the visualization before a run. The constructor checks one instance from the supplier to see
 * whether a slice-and-dice algorithm is in use. Only then does initializePanel add the orientation
 * dropdown and setParameters read it. setParameters runs the base class's checks first and stops
 * if they fail, then sets sizes, border, leaf reshaping and the order attribute. The card always
 * asks for the old layout to be removed and the network to be fitted.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tabs.option.PercentageOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.visualization.layout.treemap.AbstractTreemapVisualization;
import info.caldenia.visualization.layout.treemap.TMAlgorithmSliceAndDice;
import info.caldenia.visualization.mapping.gui.tab.AbstractVisualizationAlgorithmCard;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.p;

public class TreeMapVisualizationAlgorithmCard<T extends AbstractTreemapVisualization> extends AbstractVisualizationAlgorithmCard<p, T> {

	private static final String ALTERNATE_ORIENTATION = "alternate";
	private static final String BEST_ORIENTATION = "best";

	private NodeAttributeComboBox orderBox;

	private PercentageOptionItem border;

	private MultipleLimitDoubleOptionItem width;
	private MultipleLimitDoubleOptionItem height;

	private boolean createOrientationBox;
	private DropdownOptionItem<String> orientation;

	private BooleanOptionItem reshapeLeafNodes;

	public TreeMapVisualizationAlgorithmCard(String name, Mediator mediator, Supplier<T> supplier) {
		super(name, mediator, AttributeStructure.AttributeScope.NODE, supplier);
		// The instance built here serves only the type test, subclasses of TMAlgorithmSliceAndDice
		// included, and is then discarded.
		if (supplier.get() instanceof TMAlgorithmSliceAndDice) {
			createOrientationBox = true;
		}
	}

	@Override
	protected boolean setParameters(T visualization, NetworkAlgorithmTask<T> task) {
		if (!super.setParameters(visualization, task)) {
			return false;
		}
		visualization.setResizeLeafNodes(reshapeLeafNodes.getValue());
		// Group node removal is always on and has no option item.
		visualization.setRemoveGroupNodes(true);
		visualization.setWidth(width.getValue());
		visualization.setHeight(height.getValue());
		// The order attribute goes through the task as an attribute transfer instead of being set
		// directly.
		task.addAttributeTransfer(orderBox.getValue(), visualization::setAttributeOrder);
		visualization.setBorder(border.getValue());

		if (createOrientationBox) {
			// Any value other than best maps to ALTERNATE.
			if (orientation.getValue().equals(BEST_ORIENTATION)) {
				visualization.setOrientation(TMAlgorithmSliceAndDice.BEST);
			} else {
				visualization.setOrientation(TMAlgorithmSliceAndDice.ALTERNATE);
			}
		}

		return true;

	}

	@Override
	public boolean getRemoveOldLayout() {
		return true;
	}

	@Override
	public boolean getFitNetwork() {
		return true;
	}

	@Override
	public void initializePanel() {
		// Only integer node attributes can define the order.
		orderBox = new NodeAttributeComboBox(mediator, true, AttributeStructure.AttributeType.Integer);
		addOptionItem(orderBox, "order");

		// add the orientation box if neccesary
		if (createOrientationBox) {
			orientation = new DropdownOptionItem<>(new String[] { BEST_ORIENTATION, ALTERNATE_ORIENTATION });
			addOptionItem(orientation, "orientation");
		}

		// set the width and height
		width = new LengthOptionItem(1024d);
		addOptionItem(width, "root rectangle width");

		height = new LengthOptionItem(768d);
		addOptionItem(height, "root rectangle height");

		// border
		border = new PercentageOptionItem(0.01);
		addOptionItem(border, "border (%)");

		// option to control the rectangles of the leaf nodes
		reshapeLeafNodes = new BooleanOptionItem();
		reshapeLeafNodes.setValue(true);
		addOptionItem(reshapeLeafNodes, "rectangular leafs");
	}
}
