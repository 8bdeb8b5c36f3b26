package info.caldenia.collections;

import info.caldenia.base.Network;

import java.util.EventListener;

/**
 * Hears of changes to a network set or collection: its name, its networks, the identifying
 * attribute and unsaved changes.
 */
public interface NetworkCollectionListener extends EventListener {

	void nameChanged(NetworkSet set);

	void networkAdded(NetworkSet set, Network network);

	void networkRemoved(NetworkSet set, Network network);

	void attributeChanged(NetworkCollection collection);

	void collectionDirty(NetworkSet set, boolean dirty);

	void networkDirty(NetworkSet set, Network network, boolean dirty);
}
