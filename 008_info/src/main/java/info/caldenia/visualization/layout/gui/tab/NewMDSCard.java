/*
 * Option card that configures an MDS layouter with a pivot count and a link length that is either
 * one uniform value or taken from an edge attribute. initializePanel builds the four option items,
 * toggleOptionItemsEnabled keeps only the input for the chosen scheme enabled, and setParameters
 * copies the current values into each layouter before it runs.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.MDSLayouter;

import java.util.function.Supplier;

public class NewMDSCard<T extends MDSLayouter> extends AbstractLayoutAlgorithmCard<T> {
	

	
	private static final String NUM_PIVOTS_LABEL = "number of pivots";
	private static final String EDGE_LENGTH_LABEL = "link length";
	private static final String ATTRIBUTE_LABEL = "attribute";
	private static final String UNIFORM_OPTION = "uniform";
	private static final String ATTRIBUTE_OPTION = "attribute value";
	private static final String EDGE_LENGTH_SCHEME = "link length scheme";
	private static final int INITIAL_EDGE_LENGTH = 200;
	private static final int INITIAL_NUMBER_OF_PIVOTS = 200;
	private static final int MIN_NUMBER_OF_PIVOTS = 3;
	
	
	private DropdownOptionItem<String> linkLengthScheme;
	private EdgeAttributeComboBox attribute;
	private LengthOptionItem edgeLength;
	private IntegerOptionItem pivots;
	
	public NewMDSCard(String name, Mediator m, Supplier<T> layouterFactory) {
		super(name, m, layouterFactory);
	}
	
	@Override
	public boolean getFitNetwork() {
		return true;
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	protected boolean setParameters(T layouter, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		
		// In the uniform case the layouter gets the fixed length and its edge attribute is set to
		// null. Otherwise no length is set here; the chosen attribute goes to the task, which
		// passes it on through setEdgeAttr.
		if(linkLengthScheme.getValue().equals(UNIFORM_OPTION)) {
			layouter.setEdgeLength(edgeLength.getValue());
			layouter.setEdgeAttr(null);
		} else {
			task.addAttributeTransfer(attribute.getValue(), layouter::setEdgeAttr);
		}
		
		layouter.setNumberOfPivots(pivots.getValue());
		
		return true;
	}

	@Override
	protected void initializePanel() {
		
		// The pivot count starts at 200 and is bounded below by 3 and above by Integer.MAX_VALUE.
		pivots = new IntegerOptionItem(
				INITIAL_NUMBER_OF_PIVOTS,
				MIN_NUMBER_OF_PIVOTS, 
				Integer.MAX_VALUE, 
				100, 1000, 100);
		
		
		linkLengthScheme = new DropdownOptionItem<String>(new String[] {UNIFORM_OPTION, ATTRIBUTE_OPTION});

		// toggleOptionItemsEnabled reads this dropdown, so its value decides whether edgeLength or
		// attribute can be edited.
		affectsOthers(linkLengthScheme);


		edgeLength = new LengthOptionItem(INITIAL_EDGE_LENGTH);
		
		attribute = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
		
		addOptionItem(pivots, NUM_PIVOTS_LABEL);
		addOptionItem(linkLengthScheme, EDGE_LENGTH_SCHEME);
		addOptionItem(edgeLength, EDGE_LENGTH_LABEL);
		addOptionItem(attribute, ATTRIBUTE_LABEL);
	}
	
	@Override
	protected void toggleOptionItemsEnabled() {
		// The dropdown offers only these two strings, so one branch always runs. For example,
		// choosing attribute value disables the length field and enables the attribute box.
		if(linkLengthScheme.getValue().equals(UNIFORM_OPTION)) {
			edgeLength.setEnabled(true);
			attribute.setEnabled(false);
		} else if(linkLengthScheme.getValue().equals(ATTRIBUTE_OPTION)) {
			edgeLength.setEnabled(false);
			attribute.setEnabled(true);
		}
	}
}
