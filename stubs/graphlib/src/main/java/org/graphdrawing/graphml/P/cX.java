// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/** Rendering hint that turns the painting of the selection state off. */
public final class cX {
	/** Hint key for selection painting. */
	public static final RenderingHints.Key a = new RenderingHints.Key(4711) {
		@Override
		public boolean isCompatibleValue(Object value) {
			return value == b || value == null;
		}
	};
	/** Hint value: do not paint the selection state. */
	public static final Object b = "selection painting off";

	private cX() {
	}

	/** Whether the selection state is to be painted on the graphics. */
	public static boolean b(Graphics2D g) {
		return g.getRenderingHint(a) != b;
	}
}
