/*
 * Runs a transformation through the general network algorithm task and adds a finishing step on
 * the main thread. That step can fit the view to the network and refreshes the parallel drawer
 * whenever a window exists.
 */
package info.caldenia.transformation.tasks;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.transformation.TransformationAlgorithm;

/**
 * Runs a transformation on a network (or its copy). With fitNetwork the view is fitted to the
 * transformed network afterwards.
 */
public class NetworkTransformationTask<T extends TransformationAlgorithm> extends NetworkAlgorithmTask<T> {

	private final boolean fitNetwork;

	public NetworkTransformationTask(T algorithm, Network network, boolean workOnCopy, String name,
			boolean respectSelection, boolean fitNetwork, Mediator mediator, NetworkCollection collection) {
		super(algorithm, network, workOnCopy, name, respectSelection, mediator, collection);
		this.fitNetwork = fitNetwork;
	}

	@Override
	protected void finishOnMainThread(Network network) {
		// The base finishing step runs first; when the mediator has no window, nothing more is
		// done.
		super.finishOnMainThread(network);
		CaldeniaWindow window = getMediator().getWindow();
		if (window != null) {
			// Fitting happens only when the task was built with fitNetwork, but the drawer is
			// refreshed either way.
			if (fitNetwork) {
				window.doFitContent(network);
			}
			window.updateParallelDrawer();
		}
	}

}
