/*
 * Builds the options card for NodeAttributesToNodes with a single text field holding the suffix
 * used when attribute names collide. setParameters passes the typed suffix, or "_node" when the
 * field is left empty.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.nodeTransformation.NodeAttributesToNodes;

import java.util.function.Supplier;

public class NodeAttributesControl extends AbstractTransformationControl<NodeAttributesToNodes>{
	private TextOptionItem textOption;
	private final String TOOLTIP = "Adds the entered suffix for attributes with name collision.";
	/**
	 * Used as the fallback so that a suffix is always set, even when the user leaves the field
	 * blank.
	 */
	private final String SUFFIX = "_node";
	
	public NodeAttributesControl(String taskName, Mediator m, Supplier<NodeAttributesToNodes> f, boolean c){
		super(taskName, m, f, c);
	}
	
	@Override
	protected boolean setParameters(NodeAttributesToNodes algorithm, NetworkAlgorithmTask<NodeAttributesToNodes> task) {
		// Only an empty string triggers the fallback; a value of spaces is passed through
		// unchanged.
		if (textOption.getValue().equals(""))
			algorithm.setSuffix(SUFFIX);
		else
			algorithm.setSuffix(textOption.getValue());
		
		return true;
	}

	@Override
	protected void initializePanel() {
		textOption = new TextOptionItem();
		textOption.setToolTip(TOOLTIP);
		addOptionItem(textOption, "name collision suffix");
	} 
}
