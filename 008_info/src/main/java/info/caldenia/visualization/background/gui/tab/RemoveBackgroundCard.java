/*
 * Card that clears the network background and has no options. The panel is empty and setParameters
 * always returns true, so every apply creates a task running RemoveBackgroundAlgorithm on the
 * network. That task ignores the selection.
 */
package info.caldenia.visualization.background.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.AbstractVisualizationAlgoCard;
import info.caldenia.visualization.background.RemoveBackgroundAlgorithm;

public class RemoveBackgroundCard extends AbstractVisualizationAlgoCard<RemoveBackgroundAlgorithm> {
		
	public RemoveBackgroundCard(Mediator mediator) {
		super("clear background", mediator, RemoveBackgroundAlgorithm::new);
	}

	@Override
	protected void initializePanel(){
	}
	
	@Override
	protected boolean setParameters(RemoveBackgroundAlgorithm algorithm, NetworkAlgorithmTask<RemoveBackgroundAlgorithm> task) {
		// There are no parameters to set. Returning true lets the base card hand out the task
		// instead of null.
		return true;
	}

	@Override
	public boolean respectSelectionLegacy(){
		return false;
	}
		
	@Override
	public boolean respectSelectionEnabled(){
		return false;
	}
}
