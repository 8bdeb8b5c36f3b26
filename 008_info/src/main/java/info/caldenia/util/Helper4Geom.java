package info.caldenia.util;

import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * Geometry helpers.
 */
public class Helper4Geom {

	private Helper4Geom() {
	}

	/** the square of the given side length centred at the point */
	public static Rectangle getSquare(Point2D center, int size) {
		return new Rectangle((int) Math.round(center.getX() - size / 2.0), (int) Math.round(center.getY() - size / 2.0), size, size);
	}
}
