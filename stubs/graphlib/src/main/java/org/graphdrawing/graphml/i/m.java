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
