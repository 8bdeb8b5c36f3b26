/*
 * Sets node widths from a numeric node attribute, spread over 10 to 100 when auto-scaled. With
 * label adaption the width comes from the label's box plus a margin instead. Heights stay
 * unchanged.
 */
package info.caldenia.visualization.mapping.size;

import info.caldenia.visualization.mapping.NodeVisualization;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;

/**
 * Maps a node attribute to the width of the nodes.
 */
public class NodeWidthVisualization extends SizeVisualization<p> implements NodeVisualization {

	/**
	 * Added on both sides, so a label box value of 30 gives a width of 38.
	 */
	private static final double LABEL_MARGIN = 4;

	@Override
	protected double getMinimumSize() {
		return 10;
	}

	@Override
	protected double getMaximumSize() {
		return 100;
	}

	@Override
	protected void setSize(p item, double size) {
		bO realizer = network.getGraph2D().getRealizer(item);
		realizer.setSize(size, realizer.getHeight());
	}

	@Override
	protected void adaptToLabel(p node) {
		setSize(node, network.getGraph2D().getRealizer(node).getLabel().getBox().c() + 2 * LABEL_MARGIN);
	}

	@Override
	public String getName() {
		return "Node Width";
	}

	@Override
	public String getProperty() {
		return "Property.NodeWidth";
	}
}
