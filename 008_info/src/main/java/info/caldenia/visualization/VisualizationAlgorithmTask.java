/*
 * Runs a network algorithm as a task, with optional steps around it fixed by three flags at
 * construction. Before the algorithm, it can remove background drawables and run DeleteBends on
 * the network. On finish, it can fit the view to the network in place of the parent's usual
 * visualization update.
 */
package info.caldenia.visualization;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.simplify.DeleteBends;

public class VisualizationAlgorithmTask<T extends NetworkAlgorithm> extends NetworkAlgorithmTask<T> {
	private final boolean shouldRemoveOldLayout;
	private final boolean shouldFitNetwork;
	private final boolean shouldRemoveBackgrounds;

	public VisualizationAlgorithmTask(T algorithm, Network network, boolean canWorkOnCopy, String taskName,
			boolean respectSelection, boolean shouldRemoveOldLayout, boolean shouldRemoveBackgrounds,
			boolean shouldFitNetwork, Mediator mediator, NetworkCollection navigator) {
		super(algorithm, network, canWorkOnCopy, taskName, respectSelection, mediator, navigator);
		this.shouldRemoveOldLayout = shouldRemoveOldLayout;
		this.shouldRemoveBackgrounds = shouldRemoveBackgrounds;
		this.shouldFitNetwork = shouldFitNetwork;
	}
	
	@Override
	protected void runAlgorithm(Network network) {
		// Backgrounds are removed first, then the old layout, and only then does the algorithm
		// run, so the algorithm works on the network after both removals.
		if(shouldRemoveBackgrounds)
			network.removeAllVisualizationBGDrawables(true, false);
		removeOldLayout(network);
		super.runAlgorithm(network);
	}

	@Override
	protected void updateNetworkVisualizationOnFinish(Network network) {
		// Fitting replaces the parent's update rather than adding to it.
		if(shouldFitNetwork) {
			fitToView(network);
		} else {
			super.updateNetworkVisualizationOnFinish(network);		
		}
	}

	private void removeOldLayout(Network net) {
		if (shouldRemoveOldLayout) {
			DeleteBends deleteBends = new DeleteBends(false);
			deleteBends.setNetwork(net);
			deleteBends.run();
		}
	}
	
	private void fitToView(Network net) {
		// When the mediator has no window, nothing is fitted and the views are not refreshed.
		if (getMediator().getWindow() == null)
			return;
		getMediator().getWindow().getZoomer().doFitContent(net);
		// Refreshes the views after the zoom change so the fitted content is shown.
		net.getGraph2D().updateViews();
	}

}
