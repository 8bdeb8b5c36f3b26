// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

/** Bend of an edge. */
public class t {
	O owner;
	double x;
	double y;

	t(O owner, double x, double y) {
		this.owner = owner;
		this.x = x;
		this.y = y;
	}

	/** Edge the bend belongs to. */
	public org.graphdrawing.graphml.h.d a() {
		return owner == null ? null : owner.getEdge();
	}

	/** x coordinate. */
	public double b() {
		return x;
	}

	/** y coordinate. */
	public double c() {
		return y;
	}

	/** Moves the bend to the given location. */
	public void a(double newX, double newY) {
		x = newX;
		y = newY;
		if (owner != null) {
			owner.setDirty();
		}
	}

	/** Moves the bend by the given offsets. */
	public void b(double dx, double dy) {
		a(x + dx, y + dy);
	}

	/** Whether the point hits the bend. */
	public boolean c(double px, double py) {
		return Math.abs(px - x) <= 3 && Math.abs(py - y) <= 3;
	}

}
