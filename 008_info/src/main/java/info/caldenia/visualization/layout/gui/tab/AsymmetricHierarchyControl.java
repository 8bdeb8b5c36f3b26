/*
 * Option card for the asymmetric hierarchy layouter. initializePanel builds a weight selector, a
 * layout-type dropdown and a background checkbox. setParameters then copies their values onto a
 * given layouter. Mode and background flag are set on it directly, while the weight attribute and
 * the network are registered as transfers on the task.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.visualization.layout.AsymmetricHierarchy;
import info.caldenia.visualization.layout.AsymmetricHierarchy.LayoutType;
import info.caldenia.visualization.layout.LayouterAlgorithm;

import java.util.function.Supplier;

/**
 * Card for the asymmetric hierarchy layouter.
 */
public class AsymmetricHierarchyControl extends AbstractLayoutAlgorithmCard<AsymmetricHierarchy>{

	/**
	 * Only numeric edge attributes are offered as weights.
	 */
	protected EdgeAttributeComboBox inWeight;
	
	//===== layout parameters
	private DropdownOptionItem<LayoutType> mode;
	private BooleanOptionItem drawBG;
	
	public AsymmetricHierarchyControl(String name, Mediator mediator, Supplier<AsymmetricHierarchy> supplier) {
		super(name, mediator, supplier);
	}
	
	@Override
	protected void initializePanel() {
		// General settings
		inWeight = new EdgeAttributeComboBox(mediator, true, AttributeCategory.Number);

		// layout params.
		mode = new DropdownOptionItem<LayoutType>(new LayoutType[]{ LayoutType.RADIAL, LayoutType.VERTICAL});
		// Background drawing starts enabled, and the dropdown offers just the radial and vertical
		// modes.
		drawBG = new BooleanOptionItem();
		drawBG.setValue(true);

		// display components
		addOptionItem(inWeight, "weights");
		addOptionItem(mode, "layout type");
		addOptionItem(drawBG, "draw background");
	}
	
	@Override
	protected boolean setParameters(AsymmetricHierarchy hierarchy, NetworkAlgorithmTask<LayouterAlgorithm<AsymmetricHierarchy>> task) {
		// The attribute is not read here but registered with the task, with setWeight as its
		// target.
		task.addAttributeTransfer(this.inWeight.getValue(), hierarchy::setWeight);
		hierarchy.setMode(this.mode.getValue());
		hierarchy.setDrawBG(this.drawBG.getValue());
		task.addParameterTransfer(hierarchy::setNetwork);
		
		// Always true, so these settings are never rejected.
		return true;
	}
	
	@Override
	protected boolean mustRunOnMainThread() {
		// Asks for this layout to run on the main thread.
		return true;
	}
	
}
