// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.awt.Color;

/** GML names of the node shapes and colour texts. */
final class Shapes {
	static final String[] NAMES = { "rectangle", "roundrectangle", "ellipse", "triangle", "parallelogram", "hexagon",
			"diamond", "octagon", "trapezoid", "trapezoid2", "rectangle3d" };

	private Shapes() {
	}

	static String name(byte type) {
		return type >= 0 && type < NAMES.length ? NAMES[type] : NAMES[0];
	}

	static byte type(String name) {
		for (int k = 0; k < NAMES.length; k++) {
			if (NAMES[k].equals(name)) {
				return (byte) k;
			}
		}
		return 0;
	}

	static String color(Color c) {
		return String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
	}

	static Color color(Object text) {
		if (!(text instanceof String) || !((String) text).startsWith("#") || ((String) text).length() < 7) {
			return null;
		}
		try {
			return new Color(Integer.parseInt(((String) text).substring(1, 7), 16));
		} catch (NumberFormatException ex) {
			return null;
		}
	}
}
