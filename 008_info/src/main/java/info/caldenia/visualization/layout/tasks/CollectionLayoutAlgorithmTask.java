package info.caldenia.visualization.layout.tasks;

import info.caldenia.algorithms.NetworkCollectionAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.tasks.Task;
import info.caldenia.transformation.simplify.DeleteBends;

import java.util.List;

/**
 * for layout algos. This major difference is the handling of the painting
 * process.
 * 
 */
public class CollectionLayoutAlgorithmTask extends CollectionAlgorithmTask {

	/**
	 * flag for whether painting is disabled during the run
	 */
	private boolean paintingDisabled;

	/**
	 * flag for whether network reading has been blocked and will need to be
	 * unblocked after the run
	 */
	private boolean networksReadBlocked;

	/**
	 * constructs a new task
	 * 
	 * @param algo
	 * @param c
	 * @param undoable
	 * @param mediator
	 * @param propertyKey
	 */
	public CollectionLayoutAlgorithmTask(final NetworkCollectionAlgorithm algo,
			final NetworkCollection c, final boolean undoable,
			final Mediator mediator, final String propertyKey) {
		// Both flags start false so cleanup undoes nothing that prepare did not do.
		super(algo, c, undoable, mediator, propertyKey);
		this.paintingDisabled = false;
		this.networksReadBlocked = false;
	}

	/**
	 * disables painting of all networks and blocks read access to them if a
	 * blocking manager is available
	 */
	@Override
	public boolean prepare(final Task.TaskState prevState) {
		NetworkCollection c = this.getUnderlyingCollection();
		List<Network> nets = c.getNetworks();
		Mediator mediator = this.getMediator();
		BlockingManager bManager = mediator.getBlockingManager();

		// The flag is set only when a blocking manager exists, so cleanup calls the manager only
		// when there was one to block with.
		if (bManager != null) {
			this.networksReadBlocked = true;
			nets.forEach(bManager::blockReadAccess);
		}
		// Painting stays off for all networks until cleanup turns it back on and refreshes the
		// views.
		this.paintingDisabled = true;
		for (Network net : nets) {
			mediator.setPaintEnabled(net, false);
		}

		return super.prepare(prevState);
	}

	@Override
	protected void cleanup(final NetworkCollection c) {
		// The nested finally blocks make sure painting is turned back on and read access is
		// unblocked, even when super.cleanup or a view update throws.
		try {
			super.cleanup(c);
		} finally {
			Mediator mediator = this.getMediator();
			List<Network> nets = c.getNetworks();
			try {
				if (this.paintingDisabled) {
					for (Network net : nets) {
						mediator.setPaintEnabled(net, true);
						mediator.updateViews(net);
					}

				}
			} finally {
				if (this.networksReadBlocked) {
					// The manager is fetched again here; it was non-null when the flag was set.
					nets.forEach(mediator.getBlockingManager()::unblockReadAccess);
				}
			}
		}
	}

	@Override
	public void runAlgorithm(NetworkCollection c) {
		// Bends and background drawables go first, so the new layout does not carry over those of
		// the previous one.
		this.removeOldLayout(c);
		super.runAlgorithm(c);
	}

	/**
	 * removes the edge bends and clears the background from all networks of the
	 * collection c.
	 * 
	 * @param c
	 */
	protected void removeOldLayout(NetworkCollection c) {
		for (Network net : c.getNetworks()) {
			DeleteBends deleteBends = new DeleteBends(false);
			deleteBends.setNetwork(net);
			deleteBends.run();
			net.removeAllVisualizationBGDrawables(true, false);
		}
	}
}
