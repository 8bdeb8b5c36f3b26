/*
 * Sets each edge's line type to the one chosen for its attribute value. ShapeVisualization picks
 * the edges and looks up the line types; this class writes them to the edge realizers.
 */
package info.caldenia.visualization.mapping.shape;

import info.caldenia.visualization.mapping.EdgeVisualization;

import org.graphdrawing.graphml.P.aY;
import org.graphdrawing.graphml.h.d;

/**
 * Maps an edge attribute to the line style of the edges.
 */
public class EdgeShapeVisualization extends ShapeVisualization<d, aY> implements EdgeVisualization {

	@Override
	protected void setShape(d edge, aY lineType) {
		// Replaces the whole line type, including its width.
		network.getGraph2D().getRealizer(edge).setLineType(lineType);
	}

	@Override
	public String getName() {
		return "Line Style";
	}

	@Override
	public String getProperty() {
		return "Property.LineStyle";
	}
}
