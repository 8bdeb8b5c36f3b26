package info.caldenia.algorithms;

import info.caldenia.base.Network;

/**
 * An algorithm run on one network as a task: the network is set, then prepare, run and cleanup
 * are called in this order.
 */
public interface NetworkAlgorithm {

	void setNetwork(Network network);

	/** called before run, on the main (event dispatch) thread */
	void prepare();

	void run();

	/** called after run, also when it failed, on the main thread */
	void cleanup();

	/** whether run must be called on the main (event dispatch) thread */
	boolean mustRunOnMainThread();
}
