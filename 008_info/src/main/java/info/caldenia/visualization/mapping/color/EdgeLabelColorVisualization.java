/*
 * Colours the label text on each item's realizer, with maps from createEdgeMap, and lets the
 * caller choose the level it reports.
 */
package info.caldenia.visualization.mapping.color;

import info.caldenia.visualization.mapping.EdgeVisualization;

import java.awt.Color;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;

public class EdgeLabelColorVisualization extends ColorVisualization<d> implements EdgeVisualization {

	/**
	 * Field initialisers run after the super constructor, so this starts as Level.Color.
	 * super.getLevel is used because the overridden getLevel would read this still-null field.
	 */
	private String level = super.getLevel();

	public EdgeLabelColorVisualization() {
		super("Property.EdgeLabelColor");
	}

	public EdgeLabelColorVisualization(String level) {
		// this() sets the property first; then the given level replaces the default.
		this();
		this.level = level;
	}

	@Override
	public String getLevel() {
		return level;
	}

	@Override
	protected void setColor(d e, Color color) {
		network.getGraph2D().getRealizer(e).getLabel().setTextColor(color);
	}

	@Override
	protected b createMap() {
		return network.getGraph2D().createEdgeMap();
	}

	@Override
	protected void disposeMap(b map) {
		network.getGraph2D().disposeEdgeMap((g) map);
	}

	public String getName() {
		return "Edge Label Color";
	}

	public boolean mustRunOnMainThread() {
		return false;
	}

}
