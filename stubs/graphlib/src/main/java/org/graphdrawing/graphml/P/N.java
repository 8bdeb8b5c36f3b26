// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Label of an edge, placed along the edge path; the position picks source, centre or target. */
public class N extends cW {
	private static final Map<Byte, String> MODELS;
	private static final Map<Byte, String> POSITIONS;

	static {
		Map<Byte, String> models = new LinkedHashMap<>();
		models.put((byte) 1, "centered");
		models.put((byte) 0, "two_pos");
		models.put((byte) 2, "six_pos");
		models.put((byte) 4, "free");
		MODELS = Collections.unmodifiableMap(models);
		Map<Byte, String> positions = new LinkedHashMap<>();
		positions.put((byte) 12, "center");
		positions.put((byte) 10, "head");
		positions.put((byte) 11, "tail");
		POSITIONS = Collections.unmodifiableMap(positions);
	}

	O owner;

	/** a new label is centred on its edge */
	public N() {
		model = 1;
		position = 12;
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
		double[] pts = owner.pathPoints();
		if (pts.length < 4) {
			return new double[] { 0, 0 };
		}
		double along = position == 10 ? 0.85 : position == 11 ? 0.15 : 0.5;
		double[] point = O.pointAlong(pts, along);
		return new double[] { point[0] - w / 2, point[1] - h / 2 };
	}

	@Override
	public void repaint() {
		if (owner != null) {
			owner.repaint();
		}
	}
}
