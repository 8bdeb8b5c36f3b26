/*
 * Adapts a layouter to the network algorithm cycle: setNetwork must come before run, which lays
 * out the network's graph only if the layouter accepts it.
 */
package info.caldenia.visualization.layout;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Network;
import info.caldenia.temporary.AbstractEdgeBundling;

import org.graphdrawing.graphml.o.X;

/**
 * Runs a layouter on the graph of a network.
 */
public class LayouterAlgorithm<T extends X> implements NetworkAlgorithm {

	private final T layouter;
	private boolean mustRunOnMainThread;
	private Network network;

	public LayouterAlgorithm(T layouter) {
		this(layouter, false);
	}

	public LayouterAlgorithm(T layouter, boolean mustRunOnMainThread) {
		this.layouter = layouter;
		this.mustRunOnMainThread = mustRunOnMainThread;
	}

	public T getLayouter() {
		return layouter;
	}

	public void setMustRunOnMainThread(boolean mustRunOnMainThread) {
		this.mustRunOnMainThread = mustRunOnMainThread;
	}

	@Override
	public void setNetwork(Network network) {
		this.network = network;
		// Edge bundlers need the network itself, not only its graph.
		if (layouter instanceof AbstractEdgeBundling) {
			((AbstractEdgeBundling) layouter).setNetwork(network);
		}
	}

	@Override
	public void prepare() {
	}

	@Override
	public void run() {
		// A graph the layouter refuses is left unchanged and no error is reported.
		if (layouter.canLayout(network.getGraph2D())) {
			layouter.doLayout(network.getGraph2D());
		}
	}

	@Override
	public void cleanup() {
	}

	@Override
	public boolean mustRunOnMainThread() {
		// False unless the two-argument constructor or the setter says otherwise.
		return mustRunOnMainThread;
	}
}
