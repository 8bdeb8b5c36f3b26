// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.BasicStroke;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Line type: a stroke with a name. */
public class aY extends BasicStroke {
	/** Solid line of width 1. */
	public static final aY a = new aY("line_1", 1f, CAP_SQUARE, JOIN_MITER, 10f, null, 0f);
	/** Dashed line of width 1. */
	public static final aY g = new aY("dashed_1", 1f, CAP_SQUARE, JOIN_MITER, 10f, new float[] { 10f, 5f }, 0f);

	private static final List<aY> PREDEFINED;

	static {
		List<aY> types = new ArrayList<>();
		for (int width = 1; width <= 5; width++) {
			for (byte style = 0; style < 3; style++) {
				types.add(width == 1 && style == 0 ? a : width == 1 && style == 1 ? g : create(width, style));
			}
		}
		PREDEFINED = Collections.unmodifiableList(types);
	}

	private final String name;

	private aY(String name, float width, int cap, int join, float miterLimit, float[] dash, float dashPhase) {
		super(width, cap, join, miterLimit, dash, dashPhase);
		this.name = name;
	}

	private static aY create(int width, byte style) {
		String[] names = { "line_", "dashed_", "dotted_" };
		float[] dash = style == 1 ? new float[] { 10f * width, 5f * width }
				: style == 2 ? new float[] { width, 2f * width } : null;
		return new aY(names[style] + width, width, CAP_SQUARE, JOIN_MITER, 10f, dash, 0f);
	}

	/** Line type of the given width and style (0 solid, 1 dashed, 2 dotted). */
	public static aY a(int width, byte style) {
		for (aY type : PREDEFINED) {
			if (type.name.equals(new String[] { "line_", "dashed_", "dotted_" }[Math.max(0, Math.min(2, style))] + width)) {
				return type;
			}
		}
		return create(width, (byte) Math.max(0, Math.min(2, style)));
	}

	/** Line type with the given stroke properties; equal properties give the same instance. */
	public static aY a(float width, int cap, int join, float miterLimit, float[] dash, float dashPhase) {
		for (aY type : PREDEFINED) {
			if (type.getLineWidth() == width && type.getEndCap() == cap && type.getLineJoin() == join
					&& type.getMiterLimit() == miterLimit && Arrays.equals(type.getDashArray(), dash)
					&& type.getDashPhase() == dashPhase) {
				return type;
			}
		}
		return new aY("custom", width, cap, join, miterLimit, dash, dashPhase);
	}

	/** The predefined line types. */
	public static List<aY> b() {
		return PREDEFINED;
	}

	/** Style of the line type, as {@link #a(int, byte)} takes it: 0 solid, 1 dashed, 2 dotted (short dashes). */
	public byte a() {
		float[] dash = getDashArray();
		return (byte) (dash == null ? 0 : dash[0] < dash[1] ? 2 : 1);
	}

	@Override
	public String toString() {
		return name;
	}
}
