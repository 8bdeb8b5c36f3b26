/*
 * Colours the label text on each item's realizer, with maps from createNodeMap, and lets the
 * caller choose the level it reports.
 */
package info.caldenia.visualization.mapping.color;

import info.caldenia.visualization.mapping.NodeVisualization;

import java.awt.Color;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

public class NodeLabelColorVisualization extends ColorVisualization<p> implements NodeVisualization {

	/**
	 * Field initialisers run after the super constructor, so this starts as Level.Color.
	 * super.getLevel is used because the overridden getLevel would read this still-null field.
	 */
	private String level = super.getLevel();

	public NodeLabelColorVisualization() {
		super("Property.NodeLabelColor");
	}

	public NodeLabelColorVisualization(String level) {
		// this() sets the property first; then the given level replaces the default.
		this();
		this.level = level;
	}

	@Override
	public String getLevel() {
		return level;
	}

	@Override
	protected void setColor(p u, Color color) {
		network.getGraph2D().getRealizer(u).getLabel().setTextColor(color);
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
		return "Node Label Color";
	}

	public boolean mustRunOnMainThread() {
		return false;
	}

}
