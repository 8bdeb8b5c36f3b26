package info.caldenia.gui.view;

import info.caldenia.base.Network;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.window.CaldeniaWindow;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.graphdrawing.graphml.P.V;

/**
 * Navigationmode. Can do zooming.
 */
public class ZoomNavigationMode extends DragNavigationMode implements BlockableViewMode {

	// threshold for dragging zoom operations
	private static final int ZOOM_DRAG_THRESHOLD = 10;
	
	// fields for dragging
	private double startX, startY;
	// true if control dragging was done
	private boolean dragged = false;
	// true if the current gesture was started as a rectangle zoom
	private boolean zooming = false;

	// fields for zooming
	private double zoomX, zoomY, zoomWidth, zoomHeight;
	// the zoomer for this navigation mode
	private final Zoomer zoomer;

	/**
	 * if the mouse event was already consumed. this is useful with the popup
	 * menu on windows. if we dont ignore consecutive right clicks, we get a
	 * mouseclicked event although are inside the menu
	 **/
	private boolean mouseEventAlreadyConsumed = false;

	/**
	 * very imporant for linux/gnu java: It happens that we get a right mouse
	 * click without a former mousepresed event.
	 **/
	private boolean rightMousePressedGenerated = false;

	/**
	 * Constructor.
	 */
	public ZoomNavigationMode(CaldeniaWindow window) {
		super(window);
		// Used without a null check when a control-drag zoom ends, so the window must supply a
		// zoomer.
		zoomer = window.getZoomer();
	}

	/**
	 * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
	 */
	public void mouseDragged(MouseEvent e) {

		// gnu/java can produce a mouseDragged event without a former
		// mousePressed. release makes it even worse.
		if (!rightMousePressedGenerated && (e.getModifiersEx() & MouseEvent.BUTTON3_DOWN_MASK) != 0) {
			// Sends the missing press once per gesture; mousePressed sets
			// rightMousePressedGenerated, and only mouseReleased clears it.
			MouseEvent pressedEvent = new MouseEvent((Component) e.getSource(), MouseEvent.MOUSE_PRESSED, e.getWhen(), e
					.getModifiersEx(), e.getX(), e.getY(), e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(),
					false, MouseEvent.BUTTON3);

			mousePressed(pressedEvent);
		}

		// If the press was ignored (read-blocked or popup), editing is off and the drag does
		// nothing.
		if (!this.isEditing()) {
			return;
		}
		// without control, drag pans the view
		if (!e.isControlDown()) {
			dragged = false;
			// No return here: the code below still runs, but without control the
			// modifier test fails and neither dragged nor a rectangle is set.
			super.mouseDragged(e); // pan
		}

		// do zooming.
		// mode: right mouse button with control pressed
		int modeMask = MouseEvent.BUTTON3_DOWN_MASK;
		modeMask |= MouseEvent.CTRL_DOWN_MASK;

		double actX, actY;
		actX = view.e(e.getX());
		actY = view.f(e.getY());

		// Both the right button and control must be down; other modifier bits are ignored.
		if ((e.getModifiersEx() & (MouseEvent.BUTTON3_DOWN_MASK | MouseEvent.CTRL_DOWN_MASK)) == modeMask) {
			dragged = true;
			// did the mouse move to right or to left from the
			// start point?
			if (actX > startX) {
				// Makes the width and height non-negative whatever the drag direction, e.g. start
				// 100, current 60 gives zoomX 60, zoomWidth 40.
				zoomX = startX;
				zoomWidth = actX - startX;
			} else {
				zoomX = actX;
				zoomWidth = startX - actX;
			}

			// did the mouse move down or up from the start
			// point?
			if (actY > startY) {
				zoomY = startY;
				zoomHeight = actY - startY;
			} else {
				zoomY = actY;
				zoomHeight = startY - actY;
			}

			// The int casts truncate; the exact doubles are kept for the zoom on release.
			view.b(new Rectangle((int) zoomX, (int) zoomY, (int) zoomWidth, (int) zoomHeight));
			view.x();
		}
	}

	/**
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */

	public void mousePressed(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON3) {
			rightMousePressedGenerated = true;
		}

		if ((e.isPopupTrigger() || e.isConsumed()) && e.getButton() == MouseEvent.BUTTON3) {
			// Marks the popup press so the matching release is swallowed instead of ending an
			// edit.
			mouseEventAlreadyConsumed = true;
			dragged = false;
		} else {
			BlockingManager bm = window.getMediator().getBlockingManager();

			// if the network is currently read-locked, we ignore the click
			if ((bm != null) && bm.isReadBlocked(Network.fromGraph(this.getGraph2D()))) {
				// Returning before setEditing(true) makes the following drag and release no-ops.
				return;
			}

			this.setEditing(true);

			// zooming ignoring space pressed state
			if (e.isControlDown() && (e.getButton() == MouseEvent.BUTTON3)) {
				// Anchor for the rectangle computed in mouseDragged.
				startX = view.e(e.getX());
				startY = view.f(e.getY());
				// switch the view into rectangle zooming mode
				view.d(2);
				zooming = true;
			} else {
				// panning
				dragged = false;
				zooming = false;
				super.mousePressed(e);
			}

		}
	}

	/**
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		dragged = false;
		super.mouseClicked(e);
	}

	/**
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {

		if (!rightMousePressedGenerated && (e.getButton() == MouseEvent.BUTTON3)) {
			MouseEvent pressedEvent = new MouseEvent((Component) e.getSource(), MouseEvent.MOUSE_PRESSED, e.getWhen(), e
					.getModifiersEx(), e.getX(), e.getY(), e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(),
					false, MouseEvent.BUTTON3);

			mousePressed(pressedEvent);
		}

		// Cleared before the early returns, so every release ends the gesture and the next one
		// starts fresh.
		rightMousePressedGenerated = false;
		// if the mouse event was already consumed and we have a popup
		// trigger,
		// we ignore the event here to avoid the additionally calls of
		// mousePressed()
		// that appear on windows
		if (mouseEventAlreadyConsumed && (e.getButton() == MouseEvent.BUTTON3)) {
			mouseEventAlreadyConsumed = false;
			return;
		}

		if (!this.isEditing()) {
			return;
		}

		// panning
		if (!e.isControlDown() && !zooming) {
			dragged = false;
			super.mouseReleased(e);

			// zooming
		} else {
			// back to the default view mode
			view.d(0);
			// if the user dragged (not just clicked) the mouse
			// to zoom
			// and if the zoom factor is not too small
			if (dragged && (zoomWidth >= ZOOM_DRAG_THRESHOLD) && (zoomHeight >= ZOOM_DRAG_THRESHOLD)) {
				view.b(zoomX, zoomY, zoomWidth, zoomHeight);
				// Routes the resulting view.z() through a ZoomCommand so the world rect and zoom
				// box are updated.
				zoomer.doZoom(view.z());
			}
			view.x();
			dragged = false;
			zooming = false;
		}

		this.setEditing(false);
	}

	/**
	 * @see BlockableViewMode#activeNetworkReadBlocked(V)
	 */
	public void activeNetworkReadBlocked(V graph2D) {
		// Only a read block aborts a running gesture; the other block changes leave it alone.
		cancelEditing();

	}

	/**
	 * @see BlockableViewMode#activeNetworkWriteBlocked(V)
	 */
	public void activeNetworkWriteBlocked(V graph2D) {

	}

	/**
	 * @see BlockableViewMode#activeNetworkReadUnblocked(V)
	 */
	public void activeNetworkReadUnblocked(V graph2D) {

	}

	/**
	 * @see BlockableViewMode#activeNetworkWriteUnblocked(V)
	 */
	public void activeNetworkWriteUnblocked(V graph2D) {

	}

	/**
	 * Leaves the editor mode in a possibly cancelled state resets dragged and
	 * mouseEventAlreadyConsumed.
	 */
	public void cancelEditing() {
		super.cancelEditing();
		// Without this reset, a stale flag could swallow the next release or trigger a zoom.
		dragged = false;
		mouseEventAlreadyConsumed = false;
	}

}
