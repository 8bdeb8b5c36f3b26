package info.caldenia.collections;

import java.util.EventListener;

/**
 * Hears of network collections being created and removed.
 */
public interface NetworkCollectionManagerListener extends EventListener {

	void collectionAdded(NetworkSet collection);

	void collectionRemoved(NetworkSet collection);
}
