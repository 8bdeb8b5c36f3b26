/*
 * Decides whether a Task may be scheduled by tracking, for each Network and NetworkCollection, the
 * tasks scheduled on it and a count tied to write blocking. It receives task events from the
 * TaskManager and block events from the BlockingManager. Every count is updated through Map.merge
 * with a remapping function that returns null at zero, which removes the entry. As a result,
 * containsKey means the count is nonzero, and canSchedule refuses any task that depends on a key
 * found in either map. Registering a task blocks write access to each of its dependents, and
 * completing it unblocks them, each batch inside a blocking pre/post pair.
 */
package info.caldenia.base;

import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.tasks.Task;
import info.caldenia.tasks.TaskHandler;
import info.caldenia.tasks.TaskManager;
import info.caldenia.tasks.TaskManagerListener;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

class ScheduleManager implements BlockingListener, TaskManagerListener {

	/**
	 * The count here can be negative. Example: a write block reported through
	 * blockedForWriteAccess stores -1, which keeps the key present until the matching unblock adds
	 * 1 and removes the entry. Being a WeakHashMap, it also drops an entry once its key is no
	 * longer strongly reachable.
	 */
	private final Map<Object, Integer> nonTaskManagerBlockCounts = new WeakHashMap<>();
	/**
	 * Counts scheduled tasks per dependent that have not yet completed.
	 */
	private final Map<Object, Integer> scheduledCounts = new WeakHashMap<>();

	private final BlockingManager blockingManager;

	public ScheduleManager(TaskManager taskManager, BlockingManager blockingManager) {
		taskManager.addTaskManagerListener(this);
		blockingManager.addBlockingListener(this, true);
		this.blockingManager = blockingManager;
	}

	/**
	 * A null dependency list counts as no dependencies, so a task with both lists null is always
	 * schedulable. One blocked or scheduled dependent is enough to refuse it.
	 */
	public boolean canSchedule(Task task) {
		List<Network> dependentNetworks = task.getDependentNetworks();
		if (dependentNetworks != null) {
			if (dependentNetworks.stream()
					.anyMatch(network -> nonTaskManagerBlockCounts.containsKey(network)
							|| scheduledCounts.containsKey(network))) {
				return false;
			}
		}
		List<NetworkCollection> dependentNetworkCollections = task.getDependentNetworkCollections();
		if (dependentNetworkCollections != null) {
			if (dependentNetworkCollections.stream()
					.anyMatch(collection -> nonTaskManagerBlockCounts.containsKey(collection)
							|| scheduledCounts.containsKey(collection))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void taskScheduled(TaskHandler taskHandler) {
		Task task = taskHandler.getUnderlyingTask();

		// Each listed dependent adds one, so a dependent listed twice adds two and completion
		// subtracts two.
		List<NetworkCollection> dependentNetworkCollections = task.getDependentNetworkCollections();
		if (dependentNetworkCollections != null) {
			dependentNetworkCollections
					.forEach(collection -> scheduledCounts.merge(collection, 1,
							(old, inc) -> old + inc == 0 ? null : old + inc));
		}

		List<Network> dependentNetworks = task.getDependentNetworks();
		if (dependentNetworks != null) {
			dependentNetworks
					.forEach(network -> scheduledCounts.merge(network, 1,
							(old, inc) -> old + inc == 0 ? null : old + inc));
		}
	}

	@Override
	public void taskRegistered(TaskHandler taskHandler) {
		// The pre/post pair groups all of these blocks into one batch for blocking listeners, and
		// finally ensures the post is sent even if a getter throws.
		blockingManager.fireBlockingPreEvent();
		try {
			Task task = taskHandler.getUnderlyingTask();

			List<NetworkCollection> dependentNetworkCollections = task.getDependentNetworkCollections();
			if (dependentNetworkCollections != null) {
				dependentNetworkCollections
						.forEach(collection -> {
							// The +1 comes before blockWriteAccess. If the BlockingManager reports
							// this block back through blockedForWriteAccess, that -1 cancels it,
							// so a block made for a task leaves the count unchanged.
							nonTaskManagerBlockCounts.merge(collection, 1,
									(old, inc) -> old + inc == 0 ? null : old + inc);
							blockingManager.blockWriteAccess(collection);
						});
			}

			List<Network> dependentNetworks = task.getDependentNetworks();
			if (dependentNetworks != null) {
				dependentNetworks
						.forEach(network -> {
							nonTaskManagerBlockCounts.merge(network, 1,
									(old, inc) -> old + inc == 0 ? null : old + inc);
							blockingManager.blockWriteAccess(network);
						});
			}
		} finally {
			blockingManager.fireBlockingPostEvent();
		}
	}

	@Override
	public void taskCompleted(TaskHandler taskHandler) {
		blockingManager.fireBlockingPreEvent();
		try {
			Task task = taskHandler.getUnderlyingTask();

			List<Network> dependentNetworks = task.getDependentNetworks();
			if (dependentNetworks != null) {
				dependentNetworks
						.forEach(network -> {
							// Unblocking comes before the decrements, mirroring registration,
							// where the increment came before the block.
							blockingManager.unblockWriteAccess(network);

							nonTaskManagerBlockCounts.merge(network, -1,
									(old, inc) -> old + inc == 0 ? null : old + inc);
							scheduledCounts.merge(network, -1,
									(old, inc) -> old + inc == 0 ? null : old + inc);
						});
			}

			List<NetworkCollection> dependentNetworkCollections = task.getDependentNetworkCollections();
			if (dependentNetworkCollections != null) {
				dependentNetworkCollections
						.forEach(collection -> {
							blockingManager.unblockWriteAccess(collection);

							nonTaskManagerBlockCounts.merge(collection, -1,
									(old, inc) -> old + inc == 0 ? null : old + inc);
							scheduledCounts.merge(collection, -1,
									(old, inc) -> old + inc == 0 ? null : old + inc);
						});
			}
		} finally {
			blockingManager.fireBlockingPostEvent();
		}
	}

	/**
	 * Read-access and pre/post notifications are ignored, because only write blocks affect
	 * canSchedule.
	 */
	@Override
	public void blockingPreEvent() {
	}

	@Override
	public void blockingPostEvent() {
	}

	@Override
	public void blockedForReadAccess(Network opbject) {
	}

	@Override
	public void blockedForReadAccess(NetworkCollection opbject) {
	}

	@Override
	public void blockedForWriteAccess(Network opbject) {
		// Subtracts one for each reported write block.
		nonTaskManagerBlockCounts.merge(opbject, -1,
				(old, inc) -> old + inc == 0 ? null : old + inc);
	}

	@Override
	public void blockedForWriteAccess(NetworkCollection opbject) {
		nonTaskManagerBlockCounts.merge(opbject, -1,
				(old, inc) -> old + inc == 0 ? null : old + inc);
	}

	@Override
	public void unblockedForReadAccess(Network opbject) {
	}

	@Override
	public void unblockedForReadAccess(NetworkCollection opbject) {
	}

	@Override
	public void unblockedForWriteAccess(Network opbject) {
		// Adds one for each reported write unblock, which undoes the -1 from the matching block.
		nonTaskManagerBlockCounts.merge(opbject, 1,
				(old, inc) -> old + inc == 0 ? null : old + inc);
	}

	@Override
	public void unblockedForWriteAccess(NetworkCollection opbject) {
		nonTaskManagerBlockCounts.merge(opbject, 1,
				(old, inc) -> old + inc == 0 ? null : old + inc);
	}
}
