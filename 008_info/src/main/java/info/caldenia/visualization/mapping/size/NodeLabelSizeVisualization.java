/*
 * Sets the font size of each node's label from a numeric node attribute, spread over 8 to 24
 * points when SizeVisualization auto-scales the values.
 */
package info.caldenia.visualization.mapping.size;

import info.caldenia.visualization.mapping.NodeVisualization;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;

/**
 * Maps a node attribute to the font size of the node labels.
 */
public class NodeLabelSizeVisualization extends SizeVisualization<p> implements NodeVisualization {

	@Override
	protected double getMinimumSize() {
		return 8;
	}

	@Override
	protected double getMaximumSize() {
		return 24;
	}

	@Override
	protected void setSize(p item, double size) {
		bO realizer = network.getGraph2D().getRealizer(item);
		if (realizer.labelCount() > 0) {
			// Rounds to whole points and never goes below 1, so a scaled size of 0.3 gives 1
			// rather than 0. Nodes without labels are skipped.
			realizer.getLabel().setFontSize(Math.max(1, (int) Math.round(size)));
		}
	}

	@Override
	public String getName() {
		return "Node Label Size";
	}

	@Override
	public String getProperty() {
		return "Property.NodeLabelSize";
	}
}
