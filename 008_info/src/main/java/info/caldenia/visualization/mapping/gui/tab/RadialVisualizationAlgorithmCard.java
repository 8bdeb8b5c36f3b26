/*
 * Configures a radial visualization as a layout algorithm through a node value box, a link value
 * box and a scope dropdown. setParameters sets the scope directly on the algorithm. It hands the
 * two chosen attributes and the network to the task as transfers paired with the algorithm's
 * setters. The card asks to run on the main thread.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.gui.tab.AbstractLayoutAlgorithmCard;
import info.caldenia.visualization.mapping.radial.RadialVisualization;

import java.util.function.Supplier;

public final class RadialVisualizationAlgorithmCard<T extends RadialVisualization> extends AbstractLayoutAlgorithmCard<T> {

	private static final String NODE_WEIGHT = "node value";
	private static final String EDGE_WEIGHT = "link value";
	private static final String SCOPE = "scope";
	
	private EdgeAttributeComboBox edgeWeightBox;
	private DropdownOptionItem<RadialVisualization.Scope> scopeBox;
	private NodeAttributeComboBox nodeWeightBox;
	
	public RadialVisualizationAlgorithmCard(final String name, final Mediator mediator, Supplier<T> algorithm) {
		super(name, mediator, algorithm);
	}
	
	@Override
	protected boolean setParameters(T algorithm, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		task.addAttributeTransfer(nodeWeightBox.getValue(), algorithm::setWeight);
		task.addAttributeTransfer(edgeWeightBox.getValue(), algorithm::setEdgeWeight);
		algorithm.setScope(scopeBox.getValue());
		// The network reaches the algorithm only through this task transfer, not through a direct
		// call here.
		task.addParameterTransfer(algorithm::setNetwork);
		return true;
	}

	@Override
	protected void initializePanel() {
		nodeWeightBox = CollectionComboBoxFactory.getNodeWeightComboBox(mediator);
		addOptionItem(nodeWeightBox, NODE_WEIGHT);
		edgeWeightBox = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
		addOptionItem(edgeWeightBox, EDGE_WEIGHT);
		
		// Lists every Scope constant in declaration order.
		scopeBox = new DropdownOptionItem<RadialVisualization.Scope>(RadialVisualization.Scope.values());
		addOptionItem(scopeBox, SCOPE);
	}
	
	@Override
	protected boolean mustRunOnMainThread() {
		return true;
	}
}
