// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Cursor;

/** Navigation mode: a left drag pans the view. */
public class bI extends cU {
	private Cursor defaultCursor = Cursor.getDefaultCursor();
	private Cursor navigationCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
	private double pressX;
	private double pressY;

	public bI() {
	}

	public Cursor getDefaultCursor() {
		return defaultCursor;
	}

	public void setDefaultCursor(Cursor cursor) {
		defaultCursor = cursor;
	}

	public void setNavigationCursor(Cursor cursor) {
		navigationCursor = cursor;
	}

	@Override
	public void mousePressedLeft(double x, double y) {
		pressX = x;
		pressY = y;
		setEditing(true);
		if (view != null) {
			view.a(navigationCursor);
		}
	}

	@Override
	public void mouseDraggedLeft(double x, double y) {
		if (view == null || !isEditing()) {
			return;
		}
		// keep the world point of the press under the mouse
		java.awt.geom.Point2D viewPoint = view.F();
		view.b(viewPoint.getX() + pressX - x, viewPoint.getY() + pressY - y);
	}

	@Override
	public void mouseReleasedLeft(double x, double y) {
		setEditing(false);
		if (view != null) {
			view.a(defaultCursor);
		}
	}
}
