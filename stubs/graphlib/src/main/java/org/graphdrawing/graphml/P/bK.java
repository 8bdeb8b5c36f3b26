// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Label of a node. Models: 1 internal (inside the node box), 5 eight positions, 3 sides, 0 corners,
 * 2 sandwich (above or below), 4 free; the others place the label outside the box. Positions 100 to
 * 120 say where.
 */
public class bK extends cW {
	private static final Map<Byte, String> MODELS;
	private static final Map<Byte, String> POSITIONS;
	/** position code to horizontal and vertical side: -1 left or top, 0 centre, 1 right or bottom */
	private static final Map<Byte, int[]> SIDES = new HashMap<>();

	static {
		Map<Byte, String> models = new LinkedHashMap<>();
		models.put((byte) 1, "internal");
		models.put((byte) 5, "eight_pos");
		models.put((byte) 3, "sides");
		models.put((byte) 0, "corners");
		models.put((byte) 2, "sandwich");
		models.put((byte) 4, "free");
		MODELS = Collections.unmodifiableMap(models);
		Map<Byte, String> positions = new LinkedHashMap<>();
		position(positions, 100, "center", 0, 0);
		position(positions, 101, "bottom", 0, 1);
		position(positions, 102, "top", 0, -1);
		position(positions, 115, "left", -1, 0);
		position(positions, 116, "right", 1, 0);
		position(positions, 117, "top_left", -1, -1);
		position(positions, 118, "top_right", 1, -1);
		position(positions, 119, "bottom_left", -1, 1);
		position(positions, 120, "bottom_right", 1, 1);
		position(positions, 108, "n", 0, -1);
		position(positions, 109, "s", 0, 1);
		position(positions, 110, "e", 1, 0);
		position(positions, 111, "w", -1, 0);
		position(positions, 104, "nw", -1, -1);
		position(positions, 105, "ne", 1, -1);
		position(positions, 106, "se", 1, 1);
		position(positions, 107, "sw", -1, 1);
		position(positions, 114, "anywhere", 0, 0);
		POSITIONS = Collections.unmodifiableMap(positions);
	}

	private static void position(Map<Byte, String> positions, int code, String name, int horizontal, int vertical) {
		positions.put((byte) code, name);
		SIDES.put((byte) code, new int[] { horizontal, vertical });
	}

	bO owner;

	public bK() {
		model = 1;
		position = 100;
	}

	public bK(String text) {
		this();
		setText(text);
	}

	public bK(String text, byte model) {
		this(text);
		this.model = model;
	}

	public static Map<Byte, String> modelToStringMap() {
		return MODELS;
	}

	public static Map<Byte, String> positionToStringMap() {
		return POSITIONS;
	}

	@Override
	double[] location(double w, double h) {
		if (owner == null) {
			return new double[] { 0, 0 };
		}
		double x = owner.getX();
		double y = owner.getY();
		double nw = owner.getWidth();
		double nh = owner.getHeight();
		boolean inside = model == 1;
		int[] side = SIDES.getOrDefault(position, new int[2]);
		double[] xs = { inside ? x : x - w, x + (nw - w) / 2, inside ? x + nw - w : x + nw };
		double[] ys = { inside ? y : y - h, y + (nh - h) / 2, inside ? y + nh - h : y + nh };
		return new double[] { xs[side[0] + 1], ys[side[1] + 1] };
	}

	@Override
	public void repaint() {
		if (owner != null) {
			owner.repaint();
		}
	}
}
