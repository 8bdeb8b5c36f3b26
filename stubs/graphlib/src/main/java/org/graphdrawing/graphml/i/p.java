// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.i;

/** Immutable rectangle: a() x, b() y, c() width, d() height. */
public class p {
	private final double x;
	private final double y;
	private final double width;
	private final double height;

	public p(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double a() {
		return x;
	}

	public double b() {
		return y;
	}

	public double c() {
		return width;
	}

	public double d() {
		return height;
	}
}
