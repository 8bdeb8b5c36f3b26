/*
 * Colours the line of each item's realizer in Graph2D. Value maps come from createNodeMap and are
 * released through disposeNodeMap.
 */
package info.caldenia.visualization.mapping.color;

import info.caldenia.visualization.mapping.NodeVisualization;

import java.awt.Color;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

public class NodeBorderColorVisualization extends ColorVisualization<p> implements NodeVisualization {

	public NodeBorderColorVisualization() {
		super("Property.NodeBorderColor");
	}

	@Override
	protected void setColor(p u, Color color) {
		network.getGraph2D().getRealizer(u).setLineColor(color);
	}

	@Override
	protected b createMap() {
		return network.getGraph2D().createNodeMap();
	}

	@Override
	protected void disposeMap(b map) {
		// disposeNodeMap takes an s, so the b is cast. ColorVisualization only passes maps that
		// createMap returned.
		network.getGraph2D().disposeNodeMap((s) map);
	}

	public String getName() {
		return "Node Border Color";
	}

	public boolean mustRunOnMainThread() {
		return false;
	}

}
