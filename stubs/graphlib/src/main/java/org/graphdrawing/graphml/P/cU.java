// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Mode of a view: gets the mouse events of the view's canvas and hands them on in world
 * coordinates to the handlers per button (left, right, shift+right).
 */
public class cU implements MouseListener, MouseMotionListener {
	protected as view;
	private boolean active;
	private boolean editing;
	private int pressedButton;

	public cU() {
	}

	public void setActiveView(as view) {
		this.view = view;
	}

	public void activate(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	/** Stops an edit in progress. */
	public void cancelEditing() {
		editing = false;
	}

	/** Graph of the view. */
	public V getGraph2D() {
		return view == null ? null : view.B();
	}

	private double wx(MouseEvent e) {
		return view.e(e.getX());
	}

	private double wy(MouseEvent e) {
		return view.f(e.getY());
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (view == null) {
			return;
		}
		pressedButton = e.getButton();
		if (e.getButton() == MouseEvent.BUTTON1) {
			mousePressedLeft(wx(e), wy(e));
		} else if (e.getButton() == MouseEvent.BUTTON3) {
			if (e.isShiftDown()) {
				mouseShiftPressedRight(wx(e), wy(e));
			} else {
				mousePressedRight(wx(e), wy(e));
			}
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (view == null) {
			return;
		}
		if ((e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0) {
			mouseDraggedLeft(wx(e), wy(e));
		} else if ((e.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) != 0) {
			mouseDraggedRight(wx(e), wy(e));
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (view == null) {
			return;
		}
		int button = e.getButton() == MouseEvent.NOBUTTON ? pressedButton : e.getButton();
		if (button == MouseEvent.BUTTON1) {
			mouseReleasedLeft(wx(e), wy(e));
		} else if (button == MouseEvent.BUTTON3) {
			if (e.isShiftDown()) {
				mouseShiftReleasedRight(wx(e), wy(e));
			} else {
				mouseReleasedRight(wx(e), wy(e));
			}
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (view != null) {
			mouseMoved(wx(e), wy(e));
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	public void mouseMoved(double x, double y) {
	}

	public void mousePressedLeft(double x, double y) {
	}

	public void mouseDraggedLeft(double x, double y) {
	}

	public void mouseReleasedLeft(double x, double y) {
	}

	public void mousePressedRight(double x, double y) {
	}

	public void mouseDraggedRight(double x, double y) {
	}

	public void mouseReleasedRight(double x, double y) {
	}

	public void mouseShiftPressedRight(double x, double y) {
	}

	public void mouseShiftReleasedRight(double x, double y) {
	}
}
