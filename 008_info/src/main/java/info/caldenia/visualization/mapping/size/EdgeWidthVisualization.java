package info.caldenia.visualization.mapping.size;

import info.caldenia.visualization.mapping.EdgeVisualization;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.aY;
import org.graphdrawing.graphml.h.d;

/**
 * Maps an edge attribute to the line width of the edges; dashes, caps and joins stay.
 */
public class EdgeWidthVisualization extends SizeVisualization<d> implements EdgeVisualization {

	@Override
	protected double getMinimumSize() {
		return 1;
	}

	@Override
	protected double getMaximumSize() {
		return 10;
	}

	@Override
	protected void setSize(d item, double size) {
		O realizer = network.getGraph2D().getRealizer(item);
		aY old = realizer.getLineType();
		// keeps the dashes, caps and joins of the line
		realizer.setLineType(aY.a((float) size, old.getEndCap(), old.getLineJoin(), old.getMiterLimit(),
				old.getDashArray(), old.getDashPhase()));
	}

	@Override
	public String getName() {
		return "Link Width";
	}

	@Override
	public String getProperty() {
		return "Property.EdgeWidth";
	}
}
