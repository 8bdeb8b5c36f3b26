// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Arrow drawn at an edge end, looked up by name. */
public class h {
	private static final Map<String, h> BY_NAME = new ConcurrentHashMap<>();
	/** No arrow. */
	public static final h a = new h("none");

	static {
		BY_NAME.put(a.name, a);
	}

	private final String name;

	private h(String name) {
		this.name = name;
	}

	/** Arrow with the given name; unknown names give a new filled arrow of that name. */
	public static h a(String name) {
		return BY_NAME.computeIfAbsent(name, h::new);
	}

	public String getName() {
		return name;
	}

	/** Paints the arrow with its tip at (x, y), pointing in direction (dx, dy). */
	void paint(Graphics2D g, double x, double y, double dx, double dy, double scale) {
		if (this == a) {
			return;
		}
		double len = Math.sqrt(dx * dx + dy * dy);
		if (len == 0) {
			return;
		}
		double ux = dx / len;
		double uy = dy / len;
		double size = 10 * scale;
		GeneralPath path = new GeneralPath();
		path.moveTo(x, y);
		path.lineTo(x - ux * size - uy * size * 0.4, y - uy * size + ux * size * 0.4);
		path.lineTo(x - ux * size + uy * size * 0.4, y - uy * size - ux * size * 0.4);
		path.closePath();
		if (name.contains("Hollow")) {
			java.awt.Color old = g.getColor();
			g.setColor(java.awt.Color.WHITE);
			g.fill(path);
			g.setColor(old);
			g.draw(path);
		} else {
			g.fill(path);
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
