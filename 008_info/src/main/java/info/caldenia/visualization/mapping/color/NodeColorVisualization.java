/*
 * Sets the fill colour of each item's realizer from the chosen Coloring. Temporary maps come from
 * createNodeMap and are released through disposeNodeMap.
 */
package info.caldenia.visualization.mapping.color;

import info.caldenia.visualization.mapping.NodeVisualization;

import java.awt.Color;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

public class NodeColorVisualization extends ColorVisualization<p> implements NodeVisualization {

	public NodeColorVisualization() {
		super("Property.NodeColor");
	}

	@Override
	protected void setColor(p u, Color color) {
		network.getGraph2D().getRealizer(u).setFillColor(color);
		// The second fill colour is set to null on every call, so after colouring only the first
		// fill colour holds a value.
		network.getGraph2D().getRealizer(u).setFillColor2(null);
	}

	@Override
	protected b createMap() {
		return network.getGraph2D().createNodeMap();
	}

	@Override
	protected void disposeMap(b map) {
		network.getGraph2D().disposeNodeMap((s) map);
	}

	public String getName() {
		return "Node Color";
	}

	public boolean mustRunOnMainThread() {
		return false;
	}

}
