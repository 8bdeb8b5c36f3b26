package info.caldenia.visualization.mapping;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.p;

/**
 * Base of the node visualizations that place the nodes by their attribute values (prominence,
 * geographic position). net and weight stay null until their setters run.
 */
public abstract class ProminenceVisualization implements NodeVisualization {

	protected Network net;
	protected AttributeInterface<p> weight;

	@Override
	public String getLevel() {
		return "Level.Coordinates";
	}

	@Override
	public void setNetwork(Network network) {
		this.net = network;
	}

	@Override
	public void setWeight(AttributeInterface<p> weight) {
		this.weight = weight;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
