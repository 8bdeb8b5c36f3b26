package info.caldenia.algorithms;

import info.caldenia.collections.NetworkCollection;

/**
 * An algorithm run on a network collection as a task: the collection is set, then prepare, run
 * and cleanup are called in this order.
 */
public interface NetworkCollectionAlgorithm {

	void setCollection(NetworkCollection collection);

	void prepare();

	void run();

	void cleanup();

	boolean mustRunOnMainThread();
}
