package info.caldenia.visualization.mapping.size;

import info.caldenia.visualization.mapping.NodeVisualization;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;

/**
 * Maps a node attribute to the area of the nodes; width and height become equal.
 */
public class NodeAreaVisualization extends SizeVisualization<p> implements NodeVisualization {

	private static final double LABEL_MARGIN = 4;

	@Override
	protected double getMinimumSize() {
		return 10 * 10;
	}

	@Override
	protected double getMaximumSize() {
		return 60 * 60;
	}

	@Override
	protected void setSize(p item, double size) {
		// the value gives the area, so a node of twice the value covers twice the area
		double side = Math.sqrt(size);
		network.getGraph2D().getRealizer(item).setSize(side, side);
	}

	@Override
	protected void adaptToLabel(p node) {
		bO realizer = network.getGraph2D().getRealizer(node);
		org.graphdrawing.graphml.i.p box = realizer.getLabel().getBox();
		realizer.setSize(box.c() + 2 * LABEL_MARGIN, box.d() + 2 * LABEL_MARGIN);
	}

	@Override
	public String getName() {
		return "Node Area";
	}

	@Override
	public String getProperty() {
		return "Property.NodeArea";
	}
}
