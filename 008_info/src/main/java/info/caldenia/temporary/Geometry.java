package info.caldenia.temporary;

import java.awt.geom.Point2D;

/**
 * Plane geometry in view coordinates (y grows downwards).
 */
public class Geometry {

	private Geometry() {
	}

	/** whether the point lies to the right of the line from a through b, as seen on the screen */
	public static boolean isRightOf(Point2D.Double a, Point2D.Double b, Point2D.Double point) {
		double cross = (b.x - a.x) * (point.y - a.y) - (b.y - a.y) * (point.x - a.x);
		return cross > 0;
	}
}
