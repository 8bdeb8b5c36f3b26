/*
 * Builds the options card for NodeMerge on top of AbstractMergeCard, which supplies the merge
 * table and the shared parameter handling. This card adds a dropdown choosing between contracting
 * nodes and creating group nodes, and it provides a node-scope merge table. It warns before a
 * network with no node selection would be merged into a single node.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.CombineOption;
import info.caldenia.transformation.MergeTableOptionItem;
import info.caldenia.transformation.nodeTransformation.NodeMerge;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.p;

public class NodeMergeCard extends AbstractMergeCard<p, NodeMerge> {
	
	private static final String CREATE_GROUP = "create group nodes";
	private static final String CONTRACT = "contract nodes";
	private DropdownOptionItem<String> keep;

	public NodeMergeCard(String taskName, Mediator mediator, Supplier<NodeMerge> algorithm) {
		super(taskName, mediator, algorithm);
	}
	
	@Override
	protected void fillSpecificOptions() {
		// Contract is listed first in the dropdown; create group nodes is the second choice.
		keep = new DropdownOptionItem<String>(new String[]{ CONTRACT, CREATE_GROUP });
		addOptionItem(keep, "operation");
	}

	@Override
	protected boolean setParameters(NodeMerge algorithm, NetworkAlgorithmTask<NodeMerge> task) {
		// The base card's parameters are applied first, and a false result stops this card from
		// adding its own setting.
		if (!super.setParameters(algorithm, task))
			return false;
		
		// The choice is compared with equals, so only the create-group-nodes label sets the
		// keep-as-group flag.
		algorithm.setKeepAsGroup(keep.getValue().equals(CREATE_GROUP));
		return true;
	}

	@Override
	protected MergeTableOptionItem<p> createTable() {
		return new MergeTableOptionItem<p>(AttributeStructure.AttributeScope.NODE, mediator);
	}
	
	@Override
	protected void collectParameterWarnings(AlgorithmParameterWarnings warnings, Network n) {
		// No warning is given when the network has selected nodes, as reported by
		// selectedNodes().ok().
		if (n.getGraph2D().selectedNodes().ok())
			return;
		
		// If any attribute in the table uses DISTINGUISH, no warning is given either; the warning
		// below is only issued when neither check applies.
		if (table.getValue().containsValue(CombineOption.DISTINGUISH))
			return;
		
		warnings.addWarning("no nodes are selected", null, n, "the network will be merged into a single node");
	}

}
