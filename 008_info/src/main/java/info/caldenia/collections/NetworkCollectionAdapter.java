package info.caldenia.collections;

import info.caldenia.base.Network;

/**
 * A network collection listener that ignores every event; subclasses override what they need.
 */
public abstract class NetworkCollectionAdapter implements NetworkCollectionListener {

	@Override
	public void nameChanged(NetworkSet set) {
	}

	@Override
	public void networkAdded(NetworkSet set, Network network) {
	}

	@Override
	public void networkRemoved(NetworkSet set, Network network) {
	}

	@Override
	public void attributeChanged(NetworkCollection collection) {
	}

	@Override
	public void collectionDirty(NetworkSet set, boolean dirty) {
	}

	@Override
	public void networkDirty(NetworkSet set, Network network, boolean dirty) {
	}
}
