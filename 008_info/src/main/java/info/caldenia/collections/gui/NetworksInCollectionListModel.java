/*
 * List model for a collection's members that reads straight from the collection while it is usable
 * and falls back to a copied list while the collection is write-blocked or any component is
 * read-blocked. Each refresh goes through the private fireContentsChanged, which takes a fresh
 * copy when the collection is not blocked and then notifies list listeners. Refreshes come from
 * the collection's add and remove events, from unblock events batched between pre and post events,
 * and from setCollection, which moves both listeners to the new collection.
 */
package info.caldenia.collections.gui;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionAdapter;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

public class NetworksInCollectionListModel extends AbstractListModel<Network> {

	private static final long serialVersionUID = -1323781026407685088L;

	private NetworkCollection coll;
	/**
	 * Size last reported to list listeners, used to widen the next change notification over rows
	 * that may have gone.
	 */
	private int oldSize;
	/**
	 * Copy of the members taken at the last unblocked refresh; null before the first refresh and
	 * after switching to a different collection.
	 */
	private List<Network> networkList;
	
	private final BlockingManager blockingManager;
	/**
	 * Only read unblocking of any network and write unblocking of this collection trigger a
	 * refresh, deferred until preEventCount returns to 0 after nested pre and post events.
	 */
	private final BlockingListener blockingListener = new BlockingListener () {
		
		private int preEventCount = 0;
		private boolean hasChanges;
		
		private void handleChanges() {
			if (preEventCount == 0 && hasChanges) {
				hasChanges = false;
				if (coll != null) {
					fireContentsChanged();
				}
			}
		}
		
		@Override
		public void blockingPreEvent() {
			preEventCount++;
		}

		@Override
		public void blockingPostEvent() {
			preEventCount--;
			handleChanges();
		}

		@Override
		public void blockedForReadAccess(Network network) {
		}

		@Override
		public void blockedForReadAccess(NetworkCollection collection) {
		}

		@Override
		public void blockedForWriteAccess(Network network) {
		}

		@Override
		public void blockedForWriteAccess(NetworkCollection collection) {
		}

		@Override
		public void unblockedForReadAccess(Network network) {
			hasChanges = true;
			handleChanges();
		}

		@Override
		public void unblockedForReadAccess(NetworkCollection collection) {
		}

		@Override
		public void unblockedForWriteAccess(Network network) {
		}

		@Override
		public void unblockedForWriteAccess(NetworkCollection collection) {
			if (coll == collection) {
				hasChanges = true;
				handleChanges();
			}
		}
	};


	public NetworksInCollectionListModel(Mediator mediator) {
		this.blockingManager = mediator.getBlockingManager();
	}
	
	@Override
	public int getSize() {
		if (coll == null) {
			return 0;
		}
		
		if (blockingManager == null || (!blockingManager.isWriteBlocked(coll) && !blockingManager.isAnyComponentReadBlocked(coll))) {
			return coll.getNetworkCount();
		} else {
			// While the collection is blocked, the copy stands in for it, and with no copy the
			// list shows as empty.
			return networkList != null ? networkList.size() : 0;
		}
	}

	@Override
	public Network getElementAt(int index) {
		if (blockingManager == null || (!blockingManager.isWriteBlocked(coll) && !blockingManager.isAnyComponentReadBlocked(coll))) {
			return coll.getNetwork(index);
		} else {
			return networkList != null ? networkList.get(index) : null;
		}
	}
	
	// keeps a snapshot of the networks while the collection is blocked
	private void fireContentsChanged() {
		if (coll == null) {
			networkList = null;
		} else if (blockingManager == null || (!blockingManager.isWriteBlocked(coll) && !blockingManager.isAnyComponentReadBlocked(coll))) {
			networkList = new ArrayList<Network>(coll.getNetworks());
		} 
		// The notified range covers the larger of the old and new sizes so that listeners repaint
		// rows that disappeared. Example: going from 5 members to 3 fires 0..5, then records 3.
		if (oldSize < getSize()) {
			oldSize = getSize();
		}
		fireContentsChanged(this, 0, oldSize);
		oldSize = getSize();
	}

	private final NetworkCollectionAdapter listener = new NetworkCollectionAdapter() {

		@Override
		public void networkAdded(NetworkSet ns, Network n) {
			fireContentsChanged();
		}

		@Override
		public void networkRemoved(NetworkSet ns, Network n) {
			fireContentsChanged();
		}
		
	};

	public void setCollection(NetworkCollection coll) {
		if (this.coll != null) {
			this.coll.removeNetworkCollectionListener(listener);
			if (blockingManager != null) {
				blockingManager.removeBlockingListener(blockingListener);
			}
		}
		// The copy is dropped only when the collection actually changes, so setting the same
		// collection again keeps it for use while blocked.
		if (this.coll != coll) {
			networkList = null;
		}
		this.coll = coll;

		if (this.coll != null) {
			this.coll.addNetworkCollectionListener(listener);
			if (blockingManager != null) {
				blockingManager.addBlockingListener(blockingListener);
			}
		}
		// This refresh also runs for a null collection, which clears the copy and notifies
		// listeners that the list is now empty.
		fireContentsChanged();
	}
}
