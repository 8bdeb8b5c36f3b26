/*
 * Maps an edge attribute to label font sizes. It reports 8 and 24 as its size bounds. Edges
 * without a label are skipped.
 */
package info.caldenia.visualization.mapping.size;

import info.caldenia.visualization.mapping.EdgeVisualization;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.h.d;

/**
 * Maps an edge attribute to the font size of the edge labels.
 */
public class EdgeLabelSizeVisualization extends SizeVisualization<d> implements EdgeVisualization {

	@Override
	protected double getMinimumSize() {
		return 8;
	}

	@Override
	protected double getMaximumSize() {
		return 24;
	}

	@Override
	protected void setSize(d item, double size) {
		O realizer = network.getGraph2D().getRealizer(item);
		// Without a label there is no font to change.
		if (realizer.labelCount() > 0) {
			// Rounds to the nearest whole point, with a floor of 1. For example, 12.6 becomes 13,
			// and 0.3 becomes 1.
			realizer.getLabel().setFontSize(Math.max(1, (int) Math.round(size)));
		}
	}

	@Override
	public String getName() {
		return "Link Label Size";
	}

	@Override
	public String getProperty() {
		return "Property.EdgeLabelSize";
	}
}
