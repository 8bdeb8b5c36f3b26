/*
 * Builds the option panel for a spring embedder layout and transfers its settings to the algorithm
 * before a run. initializePanel creates the scope dropdown, the edge length attribute box, the
 * maximum link length, the node size and overlap switches, and the duration item. setParameters
 * reads them back, and these fields are null until initializePanel has run. The edge length
 * attribute is not set directly: it is registered on the task as an attribute transfer.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.IterationsOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.SpringEmbedderAlgorithm;

import java.util.function.Supplier;

public class SpringEmbedderCard<T extends SpringEmbedderAlgorithm> extends AbstractLayoutAlgorithmCard<T> {

	private final static String EDGE_LENGTH = "preferred link length";
	
	
	private final static String MAX_DURATION = "maximal duration (sec)";
	private final static String OBEY_NODE_SIZE = "obey node sizes";
	private final static String OVERLAPPING_NODES = "permit node overlaps";
	private final static String SCOPE = "scope";
	
	
	private final static String EDGE_LENGTH_LABEL = "maximum link length";
	/**
	 * Starting value for the maximum link length item.
	 */
	private final static int INITIAL_EDGE_LENGTH = 200;
	
	private EdgeAttributeComboBox edgeLengthAttribute;
	private IntegerOptionItem maxDuration;
	private DropdownOptionItem<SpringEmbedderAlgorithm.Scope> scope;
	private BooleanOptionItem obeyNodeSize;
	private BooleanOptionItem permitOverlap;
	private MultipleLimitDoubleOptionItem maxEdgeLength;
	
	public SpringEmbedderCard(String name, Mediator mediator, Supplier<T> supplier) {
		super(name, mediator, supplier);
	}


	@Override
	protected boolean setParameters(T algorithm, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		
		algorithm.setNodeSizeAware(obeyNodeSize.getValue());        
		algorithm.setNodeOverlapsAllowed(permitOverlap.getValue());
		algorithm.setMaximumDuration(maxDuration.getValue());
		algorithm.setScope(scope.getValue());
		algorithm.setMaxEdgeLength(maxEdgeLength.getValue());
		// The chosen edge weight factory goes to the task together with
		// algorithm::setEdgeLengthAttribute as the receiver, so the task resolves the attribute
		// and hands it to the algorithm instead of this card doing it.
		task.addAttributeTransfer(edgeLengthAttribute.getValue(), algorithm::setEdgeLengthAttribute);
		return true;
	}

	@Override
	    protected void initializePanel() {

		scope = new DropdownOptionItem<SpringEmbedderAlgorithm.Scope>(SpringEmbedderAlgorithm.Scope.values());
		addOptionItem(scope, SCOPE);
		    
		// The box comes ready-made from CollectionComboBoxFactory as its edge weight selection for
		// the mediator.
		edgeLengthAttribute = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
		addOptionItem(edgeLengthAttribute,EDGE_LENGTH);

		maxEdgeLength = new LengthOptionItem(INITIAL_EDGE_LENGTH);
		addOptionItem(maxEdgeLength, EDGE_LENGTH_LABEL);

		obeyNodeSize = new BooleanOptionItem();    
		addOptionItem(obeyNodeSize, OBEY_NODE_SIZE);
		    
		permitOverlap = new BooleanOptionItem();
		    
		addOptionItem(permitOverlap, OVERLAPPING_NODES);

		// Starts at 5 and is labelled in seconds; setParameters passes it unchanged to
		// setMaximumDuration.
		maxDuration = new IterationsOptionItem(5);
		addOptionItem(maxDuration, MAX_DURATION);
	}

	/**
	 * Returns false, whereas the spiral edge bundling card returns true here.
	 */
	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}
}
