// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Label of a node. Model 1 places it inside the node box, model 2 outside; the position says where. */
public class bK extends cW {
	private static final Map<Byte, String> MODELS;
	private static final Map<Byte, String> POSITIONS;

	static {
		Map<Byte, String> models = new LinkedHashMap<>();
		models.put((byte) 1, "internal");
		models.put((byte) 2, "sides");
		models.put((byte) 3, "corners");
		models.put((byte) 4, "sandwich");
		MODELS = Collections.unmodifiableMap(models);
		Map<Byte, String> positions = new LinkedHashMap<>();
		positions.put((byte) 0, "center");
		positions.put((byte) 1, "n");
		positions.put((byte) 2, "s");
		positions.put((byte) 3, "e");
		positions.put((byte) 4, "w");
		positions.put((byte) 5, "nw");
		positions.put((byte) 6, "ne");
		positions.put((byte) 7, "sw");
		positions.put((byte) 8, "se");
		POSITIONS = Collections.unmodifiableMap(positions);
	}

	bO owner;

	public bK() {
		model = 1;
		position = 0;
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
		double cx = x + (nw - w) / 2;
		double cy = y + (nh - h) / 2;
		double left = inside ? x : x - w;
		double right = inside ? x + nw - w : x + nw;
		double top = inside ? y : y - h;
		double bottom = inside ? y + nh - h : y + nh;
		switch (position) {
		case 1:
			return new double[] { cx, top };
		case 2:
			return new double[] { cx, bottom };
		case 3:
			return new double[] { right, cy };
		case 4:
			return new double[] { left, cy };
		case 5:
			return new double[] { left, top };
		case 6:
			return new double[] { right, top };
		case 7:
			return new double[] { left, bottom };
		case 8:
			return new double[] { right, bottom };
		default:
			return new double[] { cx, cy };
		}
	}

	@Override
	public void repaint() {
		if (owner != null) {
			owner.repaint();
		}
	}
}
