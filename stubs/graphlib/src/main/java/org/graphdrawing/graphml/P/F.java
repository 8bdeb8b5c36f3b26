// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Color;
import java.awt.Graphics2D;

/** Paints the background of a view in one colour. */
public class F {
	private final as view;
	private Color color = Color.WHITE;

	public F(as view) {
		this.view = view;
	}

	/** Sets the background colour. */
	public void a(Color c) {
		color = c;
		if (view != null) {
			view.x();
		}
	}

	public Color getColor() {
		return color;
	}

	void paint(Graphics2D g, int width, int height) {
		if (color != null) {
			g.setColor(color);
			g.fillRect(0, 0, width, height);
		}
	}
}
