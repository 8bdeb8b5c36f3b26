package info.caldenia.algorithms.geometry.convexHull2d;

/**
 * A point of the plane.
 */
public class Point2D {

	private final double x;
	private final double y;

	public Point2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}

	/** positive if a, b, c turn counter-clockwise, negative if clockwise, 0 if on a line */
	static double ccw(Point2D a, Point2D b, Point2D c) {
		return (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
	}
}
