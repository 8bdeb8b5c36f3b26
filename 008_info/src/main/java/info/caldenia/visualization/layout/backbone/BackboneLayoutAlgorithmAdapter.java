/*
 * Runs a BackboneLayout as a network algorithm. setNetwork must be called before run, which passes
 * the stored network to the layouter's doLayout. prepare and cleanup do nothing, and the algorithm
 * does not need the main thread.
 */
package info.caldenia.visualization.layout.backbone;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Network;

/**
 * Runs a backbone layout as a network algorithm.
 */
public class BackboneLayoutAlgorithmAdapter<T extends BackboneLayout> implements NetworkAlgorithm {

	private final T layouter;
	private Network network;

	public BackboneLayoutAlgorithmAdapter(T layouter) {
		this.layouter = layouter;
	}

	public T getLayouter() {
		return layouter;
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
		layouter.doLayout(network);
	}

	@Override
	public void cleanup() {
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
