/*
 * Builds the options card for SelfLoopAttributeToNodeAttribute. An edge-scope merge table chooses
 * how self-loop attributes are combined. A suffix field names the node attributes that result, and
 * a flag decides whether loops are deleted. setParameters passes all three values straight to the
 * algorithm, with no attribute transfer on the task.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.MergeTableOptionItem;
import info.caldenia.transformation.edgeTransformation.SelfLoopAttributeToNodeAttribute;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.d;

public class SelfLoopAttributeToNodeAttributeCard extends AbstractTransformationControl<SelfLoopAttributeToNodeAttribute> {
	
	/**
	 * Holds the combine choice for each edge attribute; its value is handed to
	 * setCombinedFunction.
	 */
	private MergeTableOptionItem<d> mergeOption;
	private TextOptionItem suffix;
	private BooleanOptionItem removeLoopsOption;

	public SelfLoopAttributeToNodeAttributeCard(String taskName, Mediator mediator,
			Supplier<SelfLoopAttributeToNodeAttribute> algorithm, boolean allowWorkOnCopy) {
		super(taskName, mediator, algorithm, allowWorkOnCopy);
		
		
	}

	@Override
	protected boolean setParameters(SelfLoopAttributeToNodeAttribute algorithm,
			NetworkAlgorithmTask<SelfLoopAttributeToNodeAttribute> task) {
	
		// All three values are set directly on the algorithm and are read from fields that
		// initializePanel must have created.
		algorithm.setCombinedFunction(mergeOption.getValue());
		algorithm.setSuffix(suffix.getValue());
		algorithm.setRemoveLoops(removeLoopsOption.getValue());
		
		return true;
	}

	@Override
	protected void initializePanel() {
		mergeOption = new MergeTableOptionItem<d>(AttributeStructure.AttributeScope.EDGE, mediator);
		addWideOptionItem(mergeOption, "attribute");
		
		suffix = new TextOptionItem();
		// The default suffix is "_loop" and stays as typed; an empty field is passed through as
		// is.
		suffix.setValue("_loop");
		addOptionItem(suffix, "att. name suffix");
		
		removeLoopsOption = new BooleanOptionItem();
		// The delete-loops option keeps whatever default BooleanOptionItem starts with, since no
		// value is set here.
		addOptionItem(removeLoopsOption, "delete loops");
	}

	@Override
	public String getURL() {
		// Returns a fixed identifier for this card in place of the inherited one.
		return "Loop_To_Node_Attribute";
	}
	
}
