/*
 * Keeps the program's network collections in a Swing list model and forwards their events. Each
 * collection made here gets one shared relay listener that passes its events to the manager's
 * collection listeners, while manager listeners hear of creations and removals. The constructor
 * subscribes to the mediator so a disposed network is removed from each collection. Both listener
 * lists are copy-on-write, so listeners may be added or removed during delivery.
 */
package info.caldenia.collections;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeListener;
import info.caldenia.base.SimpleMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

/**
 * Keeps the network collections of the program. Listeners added here hear the events of every
 * collection. A disposed network leaves all collections.
 */
public class NetworkCollectionManager {

	private final SimpleMediator mediator;
	/**
	 * The model is both the storage and what getNetworkCollectionListModel hands out, so Swing
	 * lists bound to it see creations and removals at once; order is creation order.
	 */
	private final DefaultListModel<NetworkCollection> collections = new DefaultListModel<NetworkCollection>();
	/**
	 * Each loop over a copy-on-write list walks a snapshot, so a listener removing itself
	 * mid-event causes no ConcurrentModificationException and still hears the current event.
	 */
	private final List<NetworkCollectionListener> collectionListeners = new CopyOnWriteArrayList<NetworkCollectionListener>();
	private final List<NetworkCollectionManagerListener> managerListeners = new CopyOnWriteArrayList<NetworkCollectionManagerListener>();

	/** passes the events of each collection on to the listeners of the manager */
	private final NetworkCollectionListener relay = new NetworkCollectionListener() {
		@Override
		public void nameChanged(NetworkSet set) {
			for (NetworkCollectionListener l : collectionListeners) {
				l.nameChanged(set);
			}
		}

		@Override
		public void networkAdded(NetworkSet set, Network network) {
			for (NetworkCollectionListener l : collectionListeners) {
				l.networkAdded(set, network);
			}
		}

		@Override
		public void networkRemoved(NetworkSet set, Network network) {
			for (NetworkCollectionListener l : collectionListeners) {
				l.networkRemoved(set, network);
			}
		}

		@Override
		public void attributeChanged(NetworkCollection collection) {
			for (NetworkCollectionListener l : collectionListeners) {
				l.attributeChanged(collection);
			}
		}

		@Override
		public void collectionDirty(NetworkSet set, boolean dirty) {
			for (NetworkCollectionListener l : collectionListeners) {
				l.collectionDirty(set, dirty);
			}
		}

		@Override
		public void networkDirty(NetworkSet set, Network network, boolean dirty) {
			for (NetworkCollectionListener l : collectionListeners) {
				l.networkDirty(set, network, dirty);
			}
		}
	};

	public NetworkCollectionManager(SimpleMediator mediator) {
		this.mediator = mediator;
		mediator.addNetworkChangeListener(new NetworkChangeListener() {
			@Override
			public void onNetworkChangeEvent(NetworkChangeEvent event) {
				if (event.getType() == NetworkChangeEvent.EventType.DISPOSAL) {
					// Loops over a copy from getNetworkCollections, so a listener that adds or
					// removes a collection while reacting to removeNetwork does not disturb this
					// loop; other event types are ignored.
					for (NetworkCollection collection : getNetworkCollections()) {
						collection.removeNetwork(event.getOldNetwork());
					}
				}
			}
		});
	}

	public Mediator getMediator() {
		return mediator;
	}

	public List<NetworkCollection> getNetworkCollections() {
		// A new list filled from the model; changing it leaves the manager unchanged.
		List<NetworkCollection> result = new ArrayList<NetworkCollection>();
		for (int i = 0; i < collections.getSize(); i++) {
			result.add(collections.getElementAt(i));
		}
		return result;
	}

	public ListModel<NetworkCollection> getNetworkCollectionListModel() {
		return collections;
	}

	public NetworkCollection createNetworkCollection(String name) {
		NetworkCollection collection = new NetworkCollection(name);
		// The relay is attached before the collection enters the model and before manager
		// listeners are told, so a listener reacting to collectionAdded already gets that
		// collection's events.
		collection.addNetworkCollectionListener(relay);
		collections.addElement(collection);
		for (NetworkCollectionManagerListener l : managerListeners) {
			l.collectionAdded(collection);
		}
		return collection;
	}

	public void removeNetworkCollection(NetworkCollection collection) {
		// removeElement returns false for a collection not held, so removing an unknown or already
		// removed collection detaches nothing and sends no event.
		if (collections.removeElement(collection)) {
			collection.removeNetworkCollectionListener(relay);
			for (NetworkCollectionManagerListener l : managerListeners) {
				l.collectionRemoved(collection);
			}
		}
	}

	/** the name, or the name with a number appended if a collection has it already */
	public String uniquifyName(String name) {
		String candidate = name;
		// Suffixes go on the original name, not on the last candidate: with "net" and "net 1"
		// taken, "net 1" is tried and then "net 2" is returned. Matching is exact and
		// case-sensitive.
		for (int i = 1; isCollectionName(candidate); i++) {
			candidate = name + " " + i;
		}
		return candidate;
	}

	private boolean isCollectionName(String name) {
		for (NetworkCollection collection : getNetworkCollections()) {
			if (name.equals(collection.getName())) {
				return true;
			}
		}
		return false;
	}

	public void addNetworkCollectionListener(NetworkCollectionListener listener) {
		collectionListeners.add(listener);
	}

	public void removeNetworkCollectionListener(NetworkCollectionListener listener) {
		collectionListeners.remove(listener);
	}

	public void addNetworkCollectionManagerListener(NetworkCollectionManagerListener listener) {
		managerListeners.add(listener);
	}

	public void removeNetworkCollectionManagerListener(NetworkCollectionManagerListener listener) {
		managerListeners.remove(listener);
	}
}
