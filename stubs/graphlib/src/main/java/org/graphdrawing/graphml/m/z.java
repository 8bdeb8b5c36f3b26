// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.awt.Color;
import java.net.URL;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;

/**
 * Parser of the "graphics" section of a node: x, y (centre), w, h, type (shape name), fill and
 * outline colours.
 */
public class z extends v {
	private final URL base;
	private bO realizer;

	public z(URL base) {
		this.base = base;
	}

	@Override
	public void begin() {
		super.begin();
		realizer = null;
	}

	/** Realizer described by the section. */
	public bO getNodeRealizer() {
		if (realizer == null) {
			ct shape = new ct(Shapes.type(getString("type")));
			double w = attributes.containsKey("w") ? getDouble("w") : 30;
			double h = attributes.containsKey("h") ? getDouble("h") : 30;
			shape.setSize(w, h);
			shape.setCenter(getDouble("x"), getDouble("y"));
			Color fill = Shapes.color(attributes.get("fill"));
			if (fill != null) {
				shape.setFillColor(fill);
			}
			Object outline = attributes.get("outline");
			if (outline != null) {
				shape.setLineColor(Shapes.color(outline));
			}
			realizer = shape;
		}
		return realizer;
	}

	@Override
	public bO getItem() {
		return getNodeRealizer();
	}
}
