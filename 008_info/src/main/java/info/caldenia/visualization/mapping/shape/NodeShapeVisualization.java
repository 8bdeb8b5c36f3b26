package info.caldenia.visualization.mapping.shape;

import info.caldenia.visualization.mapping.NodeVisualization;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.h.p;

/**
 * Maps a node attribute to the node shape. Nodes drawn by a realizer without a shape type (e.g.
 * images) are left as they are.
 */
public class NodeShapeVisualization extends ShapeVisualization<p, ct> implements NodeVisualization {

	@Override
	protected void setShape(p node, ct shape) {
		bO realizer = network.getGraph2D().getRealizer(node);
		if (realizer instanceof ct) {
			((ct) realizer).setShapeType(shape.getShapeType());
		}
	}

	@Override
	public String getName() {
		return "Node Shape";
	}

	@Override
	public String getProperty() {
		return "Property.NodeShape";
	}
}
