/*
 * Option card for a radial layouter that places nodes by a chosen node value. It also offers an
 * edge length, an iteration count, and an option to lay out connected components separately with a
 * minimum offset between them. initializePanel builds the items and toggleOptionItemsEnabled
 * enables the offset only while separate layout is on. setParameters copies the values into each
 * layouter and leaves the node attribute and the network to the task.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.IterationsOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.stress.RadialLayouter;

public final class RadialCard extends AbstractLayoutAlgorithmCard<RadialLayouter> {

	private static final String CENTRALITY = "centrality";
	private static final String EDGE_LENGTH = "edge length";
	private static final String NUMBER_OF_ITERATIONS = "number of iterations";
	private static final String COMPONENT_LAYOUT_STYLE = "<html>layout components<br>separately</html>";
	private static final String OFFSET = "min component offset";
	
	private static final int DEFAULT_EDGE_LENGTH = 200;
	private static final int DEFAULT_NUMBER_OF_ITERATIONS = 250;
	private static final double DEFAULT_OFFSET = 20;
	private static final double MIN_OFFSET = 0;
	private static final double MAX_OFFSET = 100;
	
	
	private LengthOptionItem edgeLengthField;
	private IterationsOptionItem numberOfIterationsField;
	private NodeAttributeComboBox centralitiyBox;
	private BooleanOptionItem componentLayout;
	private DoubleOptionItem offsetField;

	public RadialCard(String name, Mediator m) {
		// The factory lambda captures the mediator, so every layouter it makes is built with it.
		super(name, m, () -> new RadialLayouter(m));
	}
	
	@Override
	protected boolean setParameters(RadialLayouter layouter,	NetworkAlgorithmTask<LayouterAlgorithm<RadialLayouter>> task) {
		layouter.setLayoutComponentsSeparately(componentLayout.getValue());
		// The node attribute and the network are not set directly. The task receives setAttr and
		// setNetwork as callbacks and hands the values over itself.
		task.addAttributeTransfer(centralitiyBox.getValue(), layouter::setAttr);
		task.addParameterTransfer(layouter::setNetwork);
		layouter.setEdgeLength(edgeLengthField.getValue());
		layouter.setNumOfIter(numberOfIterationsField.getValue());
		// The offset is passed even when separate component layout is off and its field is
		// disabled.
		layouter.setOffset(offsetField.getValue());
		return true;
	}

	
	@Override
	protected void initializePanel() {

		centralitiyBox = CollectionComboBoxFactory.getNodeWeightComboBox(mediator);
		centralitiyBox.setToolTip("<html>the node value that will be visualized in the layout</html>");
		addOptionItem(centralitiyBox, CENTRALITY);

		
		edgeLengthField = new LengthOptionItem(DEFAULT_EDGE_LENGTH);
		addOptionItem(edgeLengthField, EDGE_LENGTH);
	
		componentLayout = new BooleanOptionItem();
		// Separate layout is on by default, which keeps the offset field enabled under
		// toggleOptionItemsEnabled until the box is unchecked.
		componentLayout.setValue(true);
		componentLayout.setToolTip("<html>if set, each connected components is positioned in a separate diagram</html>");
		affectsOthers(componentLayout);
		addOptionItem(componentLayout, COMPONENT_LAYOUT_STYLE);
		
		// The offset ranges from 0 to 100 and starts at 20.
		offsetField = new DoubleOptionItem(DEFAULT_OFFSET, MIN_OFFSET, MAX_OFFSET, 0.1);
		offsetField.setToolTip("<html>minimal amount of space between two components</html>");
		addOptionItem(offsetField, OFFSET);
		
		numberOfIterationsField = new IterationsOptionItem(DEFAULT_NUMBER_OF_ITERATIONS);
		addOptionItem(numberOfIterationsField, NUMBER_OF_ITERATIONS);
		
	}

	
	@Override
	protected void toggleOptionItemsEnabled() {
		offsetField.setEnabled(componentLayout.getValue());
	}


	

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}


}
