/*
 * Swing list model holding the identifying attributes of one network collection, rebuilt from
 * scratch whenever that collection or the blocking state changes. setCurrentNetworkCollection
 * moves both listeners from the old collection to the new one and then refreshes. The collection
 * listener refreshes on attribute changes and on networks being added or removed. The blocking
 * listener refreshes only once no pre/post event bracket is open. While any component of the
 * collection is read-blocked, the list stays empty.
 */
package info.caldenia.collections.gui;

import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionAdapter;
import info.caldenia.collections.NetworkCollectionListener;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

public class IdentifyingAttributesModel extends AbstractListModel<String> {

	private static final long serialVersionUID = 7015973860966145611L;

	private final List<String> attributes;
	private final BlockingManager blockingManager;
	private NetworkCollection collection;
	
	/**
	 * Each callback rebuilds the whole list rather than patching it, so the event's arguments are
	 * not used.
	 */
	private final NetworkCollectionListener listener = new NetworkCollectionAdapter() {
		public void attributeChanged(NetworkCollection nc) {
			IdentifyingAttributesModel.this.updateList();
		}

		public void networkAdded(NetworkSet nc, Network n) {
			IdentifyingAttributesModel.this.updateList();
		}

		public void networkRemoved(NetworkSet nc, Network n) {
			IdentifyingAttributesModel.this.updateList();
		}
	};
	
	/**
	 * Callbacks only mark that a refresh is due; handleChanges performs it when no
	 * blockingPreEvent is pending, so nested pairs (count 1, 2, 1, 0) give a single refresh at the
	 * last post event. Network-level events are not checked against the current collection.
	 */
	private final BlockingListener blockingListener = new BlockingListener() {
		private boolean hasChanges = false;
		// Number of blockingPreEvent calls not yet matched by blockingPostEvent.
		private int preEventCount = 0;
		private void handleChanges() {
			if(preEventCount == 0 && hasChanges) {
				hasChanges = false;
				updateList();
			}
		}
		public void unblockedForWriteAccess(NetworkCollection nc) {
		}
		public void unblockedForWriteAccess(Network n) {
		}
		public void unblockedForReadAccess(NetworkCollection nc) {
			if(collection == nc) {
				hasChanges = true;
				handleChanges();
			}
		}
		public void unblockedForReadAccess(Network n) {
			if(collection != null) {
				hasChanges = true;
				handleChanges();
			}
		}
		public void blockingPreEvent() {
			preEventCount++;
		}
		public void blockingPostEvent() {
			preEventCount--;
			handleChanges();
		}
		public void blockedForWriteAccess(NetworkCollection nc) {
		}
		public void blockedForWriteAccess(Network n) {
		}
		public void blockedForReadAccess(NetworkCollection nc) {
			if(collection == nc) {
				hasChanges = true;
				handleChanges();
			}
		}
		public void blockedForReadAccess(Network n) {
			if(collection != null) {
				hasChanges = true;
				handleChanges();
			}
		}
	};
	
	public IdentifyingAttributesModel(BlockingManager blockingManager) {
		super();
		attributes = new ArrayList<String>();
		this.blockingManager = blockingManager;
	}
	
	@Override
	public String getElementAt(int index) {
		return attributes.get(index);
	}

	@Override
	public int getSize() {
		return attributes.size();
	}
	
	/**
	 * Detaching comes before attaching, so only one collection's events reach this model; passing
	 * null just detaches and leaves an empty list.
	 */
	public void setCurrentNetworkCollection(NetworkCollection collection) {
		if(this.collection != null) {
			this.collection.removeNetworkCollectionListener(listener);
			if(blockingManager != null)
				blockingManager.removeBlockingListener(blockingListener);
		}
		this.collection = collection;
		if(this.collection != null) {
			this.collection.addNetworkCollectionListener(listener);
			if(blockingManager != null)
				blockingManager.addBlockingListener(blockingListener);
		}
		updateList();
	}
	
	private void updateList() {
		attributes.clear();
		// Clearing first means a null, read-blocked or empty collection leaves the list empty.
		if(collection != null && (blockingManager == null || !blockingManager.isAnyComponentReadBlocked(collection)) && !collection.isEmpty()) {
			attributes.addAll(collection.getIdentifyingAttributes());
		}
		// Listeners, such as the ListComboBoxModel wrapping this model in NetworkCollectionDialog,
		// are told the contents changed after every rebuild, even when the list is unchanged.
		fireContentsChanged(this, 0, getSize());
	}
	
	
}
