/*
 * Builds the options card for HypergraphTransformation. A dropdown decides what happens to
 * existing links: convert them, remove them, or keep them. Two checkbox lists choose the node and
 * link attributes to convert, and a flag swaps nodes and hyperedges. toggleOptionItemsEnabled
 * enables the link-attribute list only for conversion, and setParameters turns the chosen mode
 * into a keep flag and an edge-attribute setting.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.AttributeCheckboxControl;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.HypergraphTransformation;

import java.util.function.Supplier;

public class HypergraphControl extends AbstractTransformationControl<HypergraphTransformation> {

	/**
	 * The order of the constants is the order the dropdown receives from values(), and toString
	 * supplies the label for each choice.
	 */
	private enum EdgeMode {
		CONVERT, REMOVE, KEEP;

		public String toString() {
			switch (this) {
			case CONVERT:
				return "convert to hyperedges";
			case KEEP:
				return "keep unchanged";
			case REMOVE:
				return "remove";
			default:
				// Not reached for the three constants above; it only guards any constant added
				// without a label.
				throw new IllegalArgumentException();
			}
		}
	}

	private BooleanOptionItem swap;
	private AttributeCheckboxControl nodeAttr;
	private AttributeCheckboxControl edgeAttr;
	private DropdownOptionItem<EdgeMode> edges;

	public HypergraphControl(String taskName, Mediator m, Supplier<HypergraphTransformation> ta) {
		super(taskName, m, ta, true);
	}

	@Override
	protected void initializePanel() {
		edges = new DropdownOptionItem<EdgeMode>(EdgeMode.values());
		swap = new BooleanOptionItem();
		nodeAttr = new AttributeCheckboxControl("node attributes converted to hyperedges", AttributeStructure.AttributeScope.NODE, true, mediator);
		edgeAttr = new AttributeCheckboxControl("edge attributes converted to nodes", AttributeStructure.AttributeScope.EDGE, true, mediator);

		// Changing the link mode triggers toggleOptionItemsEnabled, which updates the
		// link-attribute list.
		affectsOthers(edges);

		addOptionItem(edges, "existing links");
		addOptionItem(swap, "<html>swap nodes and<br>hyperedges");
		addWideOptionItem(nodeAttr, "node attributes");
		addWideOptionItem(edgeAttr, "link attributes");
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// The link-attribute list is usable only in convert mode; in keep and remove modes it is
		// disabled.
		edgeAttr.setEnabled(edges.getValue() == EdgeMode.CONVERT);
	}

	
	@Override
	protected boolean setParameters(HypergraphTransformation algorithm, NetworkAlgorithmTask<HypergraphTransformation> task) {
		// Only KEEP sets this flag. CONVERT and REMOVE both pass false and differ only in the edge
		// attributes set below.
		algorithm.setKeepEdgesUnchanged(edges.getValue() == EdgeMode.KEEP);
		
		// REMOVE passes null edge attributes. CONVERT and KEEP pass the checkbox selection, so in
		// KEEP the disabled list's current value is still handed over.
		if(edges.getValue() == EdgeMode.REMOVE) {
			algorithm.setEdgeAttributes(null);
		} else {
			algorithm.setEdgeAttributes(edgeAttr.getValue());
		}
		
		// Node attributes and the swap flag are passed whatever the link mode is.
		algorithm.setNodeAttributes(nodeAttr.getValue());
		algorithm.setSwap(swap.getValue());
		return true;
	}

}
