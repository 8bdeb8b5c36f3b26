// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.N;

/** Target point of an animation. */
public final class m {
	final double x;
	final double y;

	private m(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public static m a(org.graphdrawing.graphml.i.m point) {
		return new m(point.a, point.b);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
