package info.caldenia.gui.view;

import info.caldenia.util.Lang;
import info.caldenia.visualization.mapping.BackgroundDrawable;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;

import org.graphdrawing.graphml.P.as;

/**
 * does the actual zooming for a specific view.
 */
public class ZoomCommand {

	// view to zoom in/out
	as view;
	// the current view of the active Network
	as savedView;
	// the new zooming factor
	double newZoom;
	// the old center point
	Point2D oldCenter;
	// the new center point
	Point2D newCenter;
	// true if the command fits the view to the content
	boolean fitContent;

	// number of points to surround graph when zooming to content
	private static final int MARGIN = 50;

	// the zoomer holding the zoom box that shows the current zoom factor
	// may be null
	private final Zoomer m_zoomer;

	/**
	 * zoomer may be null; then the active view is never switched or restored and the zoom box is
	 * never refreshed.
	 */
	public ZoomCommand(Zoomer zoomer, as view, boolean fitContent) {
		m_zoomer = zoomer;
		this.view = view;
		this.fitContent = fitContent;
	}

	private void updateZoomBox(double gen_zoom) {
		// return if we dont have a zoombox, or we are not in the focused
		// internal frame
		if (m_zoomer == null)
			return;

		// endExecute calls this before restoring savedView, so the zoomer still points at this
		// view here.
		if (!m_zoomer.view.equals(view))
			return;
		m_zoomer.updateZoom();

	}

	/**
	 * sets the world rect to the bounding box of the graph plus a margin.
	 */
	private void adjustWorldRect() {
		Rectangle bb = view.B().getBoundingBox();
		// Grows the bounding box by MARGIN on every side, e.g. 100x40 at (0,0) becomes
		// (-50,-50,200,140).
		view.a(bb.x - MARGIN, bb.y - MARGIN, bb.width + 2 * MARGIN, bb.height + 2 * MARGIN);

	}

	public void startExecute() {

		// Remember the zoomer's view so endExecute can switch back to it after this command has
		// run.
		if (m_zoomer != null) {
			savedView = m_zoomer.getGraph2DView();
			m_zoomer.setActiveView(view);
		}

		// Captured before any execute method runs, so executeZoom(double) can keep it as the new
		// center.
		oldCenter = view.w();
	}

	public void endExecute() {
		// Order matters: the zoom box must be updated while this view is still active, before
		// savedView is restored below.
		adjustWorldRect();
		updateZoomBox(newZoom);
		view.B().updateViews();

		if (m_zoomer != null)
			m_zoomer.setActiveView(savedView);
	}

	public void executeFitContent() {
		// find a new suitable zoom operation
		double val = 50.0d;
		// Copy, so the unions below write into this rectangle and not into the one returned by
		// getBoundingBox().
		Rectangle bb = new Rectangle(view.B().getBoundingBox());

		// Unchecked cast: every element must be a BackgroundDrawable or the loop throws
		// ClassCastException.
		for (BackgroundDrawable bd : (Collection<BackgroundDrawable>) view.J())
			Rectangle2D.union(bd.getLinesArea(), bb, bb);

		view.b(bb.getMinX() - val, bb.getMinY() - val, bb.getWidth() + 2 * val, bb.getHeight() + 2 * val);

		newZoom = view.z();
		newCenter = view.w();
	}

	void executeZoom(double zoomFactor) {
		newCenter = oldCenter;
		newZoom = zoomFactor;

		view.a(newZoom);
	}

	void executeZoom(double gen_zoom, int gen_x, int gen_y) {
		double xPoint, yPoint;

		xPoint = view.e(gen_x);
		yPoint = view.f(gen_y);

		view.a(xPoint, yPoint);
		view.a(gen_zoom);

		// shift the center so that the point under the mouse stays in place
		xPoint += xPoint - view.e(gen_x);
		yPoint += yPoint - view.f(gen_y);
		view.a(xPoint, yPoint);

		newCenter = view.w();
		newZoom = view.z();
	}

	void executeZoomToArea(double x, double y, double w, double h) {
		view.b(x, y, w, h);

		newCenter = view.w();
		newZoom = view.z();
	}

	public String toString() {
		if (fitContent) {
			// Truncates rather than rounds, e.g. 0.756 shows as 75%.
			int zoomAmount = (int) (newZoom * 100);
			return Lang.getString("status.zoomTo") + " " + zoomAmount + "%";
		} else {
			return Lang.getString("status.zoom");
		}

	}

}
