package info.caldenia.gui.realizer;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

/**
 * A simple polygon given by its corners in order (the outline of polygon group nodes).
 */
public class PolygonSimple {

	private double[] xPoints;
	private double[] yPoints;
	private int numPoints;

	public PolygonSimple() {
		this(16);
	}

	/** an empty polygon with room for the given number of corners */
	public PolygonSimple(int capacity) {
		xPoints = new double[Math.max(capacity, 1)];
		yPoints = new double[Math.max(capacity, 1)];
	}

	public PolygonSimple(double[] xPoints, double[] yPoints) {
		this(xPoints, yPoints, Math.min(xPoints.length, yPoints.length));
	}

	/** the first numPoints corners of the arrays (which the polygon keeps) */
	public PolygonSimple(double[] xPoints, double[] yPoints, int numPoints) {
		this.xPoints = xPoints;
		this.yPoints = yPoints;
		this.numPoints = numPoints;
	}

	public void add(double x, double y) {
		if (numPoints == xPoints.length) {
			xPoints = Arrays.copyOf(xPoints, Math.max(1, 2 * xPoints.length));
			yPoints = Arrays.copyOf(yPoints, Math.max(1, 2 * yPoints.length));
		}
		xPoints[numPoints] = x;
		yPoints[numPoints] = y;
		numPoints++;
	}

	/** the x coordinates; the array may be longer than the number of corners */
	public double[] getXPoints() {
		return xPoints;
	}

	public double[] getYPoints() {
		return yPoints;
	}

	public int getNumPoints() {
		return numPoints;
	}

	public void translate(double dx, double dy) {
		for (int i = 0; i < numPoints; i++) {
			xPoints[i] += dx;
			yPoints[i] += dy;
		}
	}

	/** multiplies the x coordinates by the factor */
	public void scaleX(double factor) {
		for (int i = 0; i < numPoints; i++) {
			xPoints[i] *= factor;
		}
	}

	public void scaleY(double factor) {
		for (int i = 0; i < numPoints; i++) {
			yPoints[i] *= factor;
		}
	}

	public Rectangle2D getBounds2D() {
		if (numPoints == 0) {
			return new Rectangle2D.Double();
		}
		double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < numPoints; i++) {
			minX = Math.min(minX, xPoints[i]);
			minY = Math.min(minY, yPoints[i]);
			maxX = Math.max(maxX, xPoints[i]);
			maxY = Math.max(maxY, yPoints[i]);
		}
		return new Rectangle2D.Double(minX, minY, maxX - minX, maxY - minY);
	}

	public Rectangle2D getBounds() {
		return getBounds2D();
	}

	public Point2D[] getPoint2D() {
		Point2D[] points = new Point2D[numPoints];
		for (int i = 0; i < numPoints; i++) {
			points[i] = new Point2D.Double(xPoints[i], yPoints[i]);
		}
		return points;
	}

	/** the closed outline */
	public GeneralPath getGeneralPath() {
		GeneralPath path = new GeneralPath();
		if (numPoints > 0) {
			path.moveTo(xPoints[0], yPoints[0]);
			for (int i = 1; i < numPoints; i++) {
				path.lineTo(xPoints[i], yPoints[i]);
			}
			path.closePath();
		}
		return path;
	}

	/**
	 * Where the segment from (x1, y1) to (x2, y2) first meets the outline, seen from (x1, y1);
	 * null if it does not.
	 */
	public Point2D getIntersectionWithPolygon(double x1, double y1, double x2, double y2) {
		Point2D best = null;
		double bestT = Double.POSITIVE_INFINITY;
		for (int i = 0; i < numPoints; i++) {
			int j = (i + 1) % numPoints;
			double ex = xPoints[j] - xPoints[i], ey = yPoints[j] - yPoints[i];
			double dx = x2 - x1, dy = y2 - y1;
			double denom = dx * ey - dy * ex;
			if (denom == 0) {
				continue;
			}
			double t = ((xPoints[i] - x1) * ey - (yPoints[i] - y1) * ex) / denom;
			double u = ((xPoints[i] - x1) * dy - (yPoints[i] - y1) * dx) / denom;
			if (t >= 0 && t <= 1 && u >= 0 && u <= 1 && t < bestT) {
				bestT = t;
				best = new Point2D.Double(x1 + t * dx, y1 + t * dy);
			}
		}
		return best;
	}

	/** whether the polygon turns the same way at every corner */
	public static boolean isConvex(double[] xPoints, double[] yPoints) {
		int n = Math.min(xPoints.length, yPoints.length);
		if (n < 3) {
			return true;
		}
		int sign = 0;
		for (int i = 0; i < n; i++) {
			int j = (i + 1) % n, k = (i + 2) % n;
			double cross = (xPoints[j] - xPoints[i]) * (yPoints[k] - yPoints[j]) - (yPoints[j] - yPoints[i]) * (xPoints[k] - xPoints[j]);
			if (cross != 0) {
				int s = cross > 0 ? 1 : -1;
				if (sign != 0 && s != sign) {
					return false;
				}
				sign = s;
			}
		}
		return true;
	}
}
