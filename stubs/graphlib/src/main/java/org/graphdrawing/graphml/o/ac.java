// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.o;

/** Layout of one node: upper left corner and size. */
public class ac {
	double x;
	double y;
	double width = 30;
	double height = 30;

	public ac(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
