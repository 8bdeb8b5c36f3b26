package info.caldenia.collections;

/**
 * A network collection manager listener that ignores every event.
 */
public abstract class NetworkCollectionManagerAdapter implements NetworkCollectionManagerListener {

	@Override
	public void collectionAdded(NetworkSet collection) {
	}

	@Override
	public void collectionRemoved(NetworkSet collection) {
	}
}
