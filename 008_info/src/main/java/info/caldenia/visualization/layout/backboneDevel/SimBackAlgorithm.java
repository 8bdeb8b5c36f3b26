/*
 * Adapts a SimBack instance to the network algorithm interface: setNetwork only stores the network
 * and run hands it to the inner algorithm, so setNetwork must come before run; prepare and cleanup
 * do nothing.
 */
package info.caldenia.visualization.layout.backboneDevel;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Network;

/**
 * Runs a Simmelian backbone layout as a network algorithm.
 */
public class SimBackAlgorithm implements NetworkAlgorithm {

	private final SimBack innerAlgorithm;
	private Network network;

	public SimBackAlgorithm(SimBack innerAlgorithm) {
		this.innerAlgorithm = innerAlgorithm;
	}

	public SimBack getInnerAlgorithm() {
		return innerAlgorithm;
	}

	@Override
	public void setNetwork(Network network) {
		this.network = network;
	}

	@Override
	public void prepare() {
	}

	@Override
	public void run() {
		innerAlgorithm.run(network);
	}

	@Override
	public void cleanup() {
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
