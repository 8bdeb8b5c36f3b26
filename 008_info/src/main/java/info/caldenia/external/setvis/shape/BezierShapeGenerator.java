package info.caldenia.external.setvis.shape;

import info.caldenia.external.setvis.bubbleset.BubbleSet;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Turns the outline of a {@link BubbleSet} into a smooth shape: quadratic Bezier curves with the
 * outline's vertices as control points, running through the midpoints of its sides.
 */
public class BezierShapeGenerator {

	private final BubbleSet parent;

	public BezierShapeGenerator(BubbleSet parent) {
		this.parent = parent;
	}

	/**
	 * @param points the vertices of the outline, in order
	 * @param closed whether the last vertex connects back to the first
	 */
	public Shape convertToShape(Point2D[] points, boolean closed) {
		GeneralPath path = new GeneralPath();
		int n = points.length;
		if (n == 0) {
			return path;
		}
		if (n < 3) {
			path.moveTo(points[0].getX(), points[0].getY());
			for (int i = 1; i < n; i++) {
				path.lineTo(points[i].getX(), points[i].getY());
			}
			if (closed) {
				path.closePath();
			}
			return path;
		}
		if (closed) {
			Point2D start = mid(points[n - 1], points[0]);
			path.moveTo(start.getX(), start.getY());
			for (int i = 0; i < n; i++) {
				Point2D end = mid(points[i], points[(i + 1) % n]);
				path.quadTo(points[i].getX(), points[i].getY(), end.getX(), end.getY());
			}
			path.closePath();
		} else {
			path.moveTo(points[0].getX(), points[0].getY());
			for (int i = 1; i < n - 1; i++) {
				Point2D end = mid(points[i], points[i + 1]);
				path.quadTo(points[i].getX(), points[i].getY(), end.getX(), end.getY());
			}
			path.lineTo(points[n - 1].getX(), points[n - 1].getY());
		}
		return path;
	}

	private static Point2D mid(Point2D a, Point2D b) {
		return new Point2D.Double((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
	}
}
