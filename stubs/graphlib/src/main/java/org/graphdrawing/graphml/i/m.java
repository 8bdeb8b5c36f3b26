// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.i;

/** Immutable 2D point. */
public class m {
	public final double a;
	public final double b;

	public m(double x, double y) {
		this.a = x;
		this.b = y;
	}

	public double a() {
		return a;
	}

	public double b() {
		return b;
	}

	/** This point moved by the given offsets. */
	public m b(double dx, double dy) {
		return new m(a + dx, b + dy);
	}

	/** Distance of two points. */
	public static double a(m p1, m p2) {
		return a(p1.a, p1.b, p2.a, p2.b);
	}

	/** Distance of two points given by their coordinates. */
	public static double a(double x1, double y1, double x2, double y2) {
		double dx = x2 - x1;
		double dy = y2 - y1;
		return Math.sqrt(dx * dx + dy * dy);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof m && ((m) other).a == a && ((m) other).b == b;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(a) * 31 + Double.hashCode(b);
	}

	@Override
	public String toString() {
		return "(" + a + ", " + b + ")";
	}
}
