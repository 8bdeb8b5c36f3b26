/*
 * Configures a Sugiyama visualization as a layout algorithm from a node value box and a background
 * toggle that defaults to on. setParameters sets the background flag directly and hands the chosen
 * attribute and the network to the task as transfers. The card asks to run on the main thread.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.gui.tab.AbstractLayoutAlgorithmCard;
import info.caldenia.visualization.mapping.status.sugiyama.SugiyamaVisualization;

import java.util.function.Supplier;

public class SugiyamaAlgorithmCard extends AbstractLayoutAlgorithmCard<SugiyamaVisualization> {

	private static final String BGDRAW = "show status niveaus";
	private static final String NODE_WEIGHT = "node value";

	private BooleanOptionItem drawBackgroundBox;
	private NodeAttributeComboBox nodeWeight;


	public SugiyamaAlgorithmCard(final String name, final Mediator mediator, Supplier<SugiyamaVisualization> algorithm) {
		super(name, mediator, algorithm);
	}

	@Override
	protected void initializePanel() {
		// Offers attributes of every category, unlike cards that require a particular one.
		nodeWeight = new NodeAttributeComboBox(mediator, true, AttributeStructure.AttributeCategory.All);
		addOptionItem(nodeWeight, NODE_WEIGHT);
		
		drawBackgroundBox = new BooleanOptionItem();
		drawBackgroundBox.setValue(true);
		addOptionItem(drawBackgroundBox, BGDRAW);
	}

	@Override
	protected boolean setParameters(SugiyamaVisualization algorithm, NetworkAlgorithmTask<LayouterAlgorithm<SugiyamaVisualization>> task) {
		algorithm.setShowBackground(drawBackgroundBox.getValue());
		task.addAttributeTransfer(nodeWeight.getValue(), algorithm::setWeight);
		task.addParameterTransfer(algorithm::setNetwork);
		return true;
	}
	
	@Override
	protected boolean mustRunOnMainThread() {
		return true;
	}
}
