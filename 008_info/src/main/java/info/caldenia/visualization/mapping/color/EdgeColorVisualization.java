/*
 * Colours the line of each item's realizer in the network's Graph2D. Temporary value maps come
 * from createEdgeMap and are handed back through disposeEdgeMap.
 */
package info.caldenia.visualization.mapping.color;

import info.caldenia.visualization.mapping.EdgeVisualization;

import java.awt.Color;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;

public class EdgeColorVisualization extends ColorVisualization<d> implements EdgeVisualization {

	public EdgeColorVisualization() {
		super("Property.EdgeColor");
	}

	@Override
	protected void setColor(d e, Color color) {
		network.getGraph2D().getRealizer(e).setLineColor(color);
	}

	@Override
	protected b createMap() {
		return network.getGraph2D().createEdgeMap();
	}

	@Override
	protected void disposeMap(b map) {
		// disposeEdgeMap takes a g, so the b is cast. ColorVisualization only passes maps that
		// createMap returned.
		network.getGraph2D().disposeEdgeMap((g) map);
	}

	public String getName() {
		return "Edge Color";
	}

	public boolean mustRunOnMainThread() {
		return false;
	}

}
