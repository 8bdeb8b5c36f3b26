package info.caldenia.algorithms;

import info.caldenia.base.Network;

import java.util.List;

/**
 * An algorithm run on several networks at once as a task: the networks are set, then prepare,
 * run and cleanup are called in this order.
 */
public abstract class NetworkSetAlgorithm {

	protected List<Network> networks;

	public void setNetworks(List<Network> networks) {
		this.networks = networks;
	}

	public abstract void prepare();

	public abstract void run();

	public abstract void cleanup();

	public abstract boolean mustRunOnMainThread();
}
