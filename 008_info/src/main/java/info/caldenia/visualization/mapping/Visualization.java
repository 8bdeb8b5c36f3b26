package info.caldenia.visualization.mapping;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;

/**
 * Maps an attribute of the graph items (nodes or edges) of a network to a property of their
 * drawing. The network and the attribute are set before the task runs it; run calls doLayout.
 */
public interface Visualization<GraphItem> extends NetworkAlgorithm {

	/** Computes and applies the mapping. */
	void doLayout();

	String getLevel();

	String getName();

	String getProperty();

	@Override
	void setNetwork(Network network);

	void setWeight(AttributeInterface<GraphItem> weight);

	@Override
	default void prepare() {
	}

	@Override
	default void run() {
		doLayout();
	}

	@Override
	default void cleanup() {
	}
}
