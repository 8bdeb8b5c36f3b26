package info.caldenia.visualization.layout.stress;

import org.graphdrawing.graphml.i.m;

/**
 * A mutable point in the plane, used by the stress layouts and their helpers.
 */
public class P2D {

	private double x;
	private double y;

	public P2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public P2D(m point) {
		this(point.a, point.b);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setXY(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/** Euclidean distance to (x, y). */
	public double calcEuclDist(double x, double y) {
		return Math.sqrt((this.x - x) * (this.x - x) + (this.y - y) * (this.y - y));
	}

	/** Squared Euclidean distance to the other point. */
	public double calcSquaredEucDist(P2D other) {
		return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
