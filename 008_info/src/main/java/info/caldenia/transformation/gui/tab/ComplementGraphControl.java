/*
 * Offers three options for building a complement graph: whether new links are directed, whether
 * loops are considered, and which link attribute values the new links get. setParameters copies
 * them into a ComplementGraph, so initializePanel must have created the items first. The
 * constructor passes true as the final flag to the base class.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.ComplementGraph;

/**
 * User interface for ComplementGraph. Uses OptionItems to set up appearance.
 * 
 * @see ComplementGraph
 * 
 */
public class ComplementGraphControl extends
		AbstractTransformationControl<ComplementGraph> {

	/**
	 * Labels shown beside the three option items.
	 */
	private static final String DIRECT = "new links directed";
	private static final String LOOPS = "consider loops";
	private static final String EDGEATTRIBUTES = "link attribute values";

	private BooleanOptionItem isDirect;
	private BooleanOptionItem considerLoops;
	private DropdownOptionItem<ComplementGraph.AttributeValue> edgeAttributes;

	/**
	 * Creates a new ComplementGraphControl with the given Name.
	 * 
	 * @param name
	 */
	public ComplementGraphControl(String name, Mediator mediator) {
		super(name, mediator, ComplementGraph::new, true);
	}

	@Override
	protected boolean setParameters(ComplementGraph graph,
			NetworkAlgorithmTask<ComplementGraph> task) {
		graph.setNewDirected(isDirect.getValue());
		graph.setConsiderLoops(considerLoops.getValue());
		graph.setEdgeAttributes(edgeAttributes.getValue());
		return true;
	}

	@Override
	protected void initializePanel() {

		// Both boolean options start switched off.
		this.isDirect = new BooleanOptionItem();
		isDirect.setValue(false);
		this.addOptionItem(isDirect, DIRECT);

		this.considerLoops = new BooleanOptionItem();
		considerLoops.setValue(false);
		this.addOptionItem(considerLoops, LOOPS);

		// The dropdown offers every AttributeValue constant in declaration order.
		this.edgeAttributes = new DropdownOptionItem<ComplementGraph.AttributeValue>(
				ComplementGraph.AttributeValue.values());
		this.addOptionItem(edgeAttributes, EDGEATTRIBUTES);

	}

	@Override
	public String getURL() {
		return "Complement_Graph";
	}
}
