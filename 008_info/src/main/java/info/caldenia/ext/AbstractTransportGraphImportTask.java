package info.caldenia.ext;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.tasks.Task;
import info.caldenia.util.LayoutUtils;
import info.caldenia.util.Pair;

import java.util.List;

import transportgraph.TransportGraph;

/**
 * this tasks uses a connector to import the current content of
 * the menu to a network
 * 
 */
public abstract class AbstractTransportGraphImportTask implements Task {

	private final Mediator mediator;
	private final boolean doQuickLayout;
	private Network network;

	
	/**
	 * create a task that uses a connection to import a network
	 * @param mediator the caldenia main mediator employed by this task
	 * @param doQuickLayout should a quick layout be employed when the import is successful
	 */
	public AbstractTransportGraphImportTask(Mediator mediator, boolean doQuickLayout) {
		this.mediator = mediator;
		this.doQuickLayout = doQuickLayout;
	}
	
	
	/**
	 * get the mediator when subclasses provide the input information
	 * @return the mediator of this task
	 */
	protected Mediator getMediator() {
		return mediator;
	}

	public List<Network> getDependentNetworks() {
		return null;
	}

	public List<NetworkCollection> getDependentNetworkCollections() {
		return null;
	}

	public boolean prepare(TaskState taskState) {
		return true;
	}

	/**
	 * get the transport graph and a name for the network constructed from it,
	 * sub classes must implement this method to provide the transport graph,
	 * note that null may be returned in case of an error.
	 * 
	 * @return a pair of the transport graph and its name
	 */
	protected abstract Pair<TransportGraph, String> getTransportGraph();

	/**
	 * getTransportGraph runs here in the background, so subclasses may do slow I/O in it.
	 */
	public void doWorkInBackground(TaskState taskState) {
		Pair<TransportGraph, String> pair = getTransportGraph();

		// Checked after the fetch but before building, so a cancelled task leaves network null and
		// done() returns early.
		if (pair == null || taskState.isCancelled()) {
			return;
		}

		// The network stays unregistered until done() hands it to the mediator.
		this.network = TransportGraphConnector.createUnregisteredNetwork(
				pair.getFirst(), pair.getSecond(), mediator);
		// Layout without fitting; fitting needs the window and happens in done() after the network
		// is set.
		if (doQuickLayout)
			LayoutUtils.doDefaultLayoutNoFit(network);
	}

	public void done(CompletionStatus status, TaskState taskState) {
		if (taskState.isCancelled()) {
			return;
		}

		Throwable re = status.getUnderlyingReason();

		// A null network without a throwable still counts as a failure, so onImportFailure may
		// receive null.
		if (re != null || network == null) {
			onImportFailure(re);
		} else {
			mediator.setNetwork(network, true);
			// The finally block re-enables painting even if window mode select or fitting throws.
			try {
				// Skipped when the mediator has no window.
				if (mediator.getWindow() != null) {
					mediator.getWindow().doModeSelect();
					if (doQuickLayout) {
						mediator.getWindow().doFitContent(network);
					}
				}
			} finally {
				mediator.setPaintEnabled(network, true);
			}
		}
	}
	
	
	/**
	 * react to fail case of import, inform user, etc
	 * @param re the reason for the failed import
	 */
	protected abstract void onImportFailure(Throwable re);
}
