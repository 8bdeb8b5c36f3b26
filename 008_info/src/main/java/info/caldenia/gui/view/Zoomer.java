/*
 * Keeps zoom state for one active graph view at a time and offers zoom actions, a zoom combo box
 * and a mouse wheel handler. setActiveView moves the single wheel listener onto the new view's
 * component and refreshes the combo box. Most zoom actions run a ZoomCommand through startExecute,
 * one execute method and endExecute; the command makes its own view active for the change and then
 * restores the view that was active before. Zoom levels step through the array from
 * ConfigurationManager.getZoomSteps, which the step search reads from the ends inward.
 */
package info.caldenia.gui.view;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.visualization.geometry.RealizerScaling;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.q;
import org.jdesktop.application.Action;

/**
 * basic class to handle zooming stuff.
 */
public class Zoomer {

	/** scaling factor */
	public static final double SCALINGSTEP = 1.2d;
	/**
	 * Values for the zoomKind argument of doMouseZoom; any value other than ZOOM_IN zooms out.
	 */
	public static final int ZOOM_IN = 1;
	public static final int ZOOM_OUT = -1;

	/** The view currently zoomed. */
	as view;

	/**
	 * The first item of this box always shows the current zoom, followed by the configured steps;
	 * updateZoom rebuilds it.
	 */
	private final ZoomBox zoomBox;

	/**
	 * One shared instance, registered only on the active view's component by setActiveView.
	 */
	private final MouseWheelListener mouseWheelListener;

	final CaldeniaWindow window;

	private final ActionMap actionMap;
	private final Mediator mediator;

	/**
	 * Constructor.
	 */
	public Zoomer(final CaldeniaWindow window) {

		this.window = window;
		mediator = window.getMediator();
		actionMap = mediator.getContext().getActionMap(this);

		zoomBox = new ZoomBox();

		mouseWheelListener = new MouseWheelListener() {

			public void mouseWheelMoved(MouseWheelEvent e) {
				int maskget = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
				boolean isMac = Mediator.isMacOS();
				boolean normal = false;
				boolean alt = false;
				boolean boxSizeChange = false;
				boolean realizerChange = false;
				// Ctrl sets normal and Alt sets alt; adding Shift turns them into boxSizeChange
				// and realizerChange. Shift alone sets no flag, and Ctrl+Alt keeps both plain
				// flags.
				if (e.isControlDown()) {
					normal = true;
				}
				if (e.isAltDown()) {
					alt = true;
				}
				if (e.isShiftDown()) {
					if (normal) {
						normal = false;
						boxSizeChange = true;
					}
					if (alt) {
						alt = false;
						realizerChange = true;
					}

				}
				// On macOS the menu shortcut key alone zooms at the cursor, a wheel without Alt or
				// Ctrl pans, and any other combination scales realizers.
				if (isMac) {
					if ((e.getModifiers() & maskget) == maskget && !e.isAltDown() && !e.isControlDown() && !e.isShiftDown()) {
						if (e.getWheelRotation() <= -1) {
							Zoomer.this.doMouseZoom(ZOOM_IN, e.getX(), e.getY());
						} else {
							Zoomer.this.doMouseZoom(ZOOM_OUT, e.getX(), e.getY());
						}
					} else if (!e.isAltDown() && !e.isControlDown()) {
						// amount of pixels to move the world rect point
						int movePixels = new Double(10 * e.getWheelRotation() * (1 / view.z())).intValue();

						// get point in world coordinates
						Point2D curPoint = view.w();
						double xPoint = curPoint.getX();
						double yPoint = curPoint.getY();

						// With Shift the wheel pans horizontally; otherwise it pans vertically.
						if ((e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) == InputEvent.SHIFT_DOWN_MASK) {
							xPoint += movePixels;
						} else {
							yPoint += movePixels;
						}

						Point2D oldPoint = view.w();

						// pan accordingly
						view.a(xPoint, yPoint);

						// If the visible rectangle no longer meets the graph's bounding box after
						// the pan, the previous center is restored, so the wheel cannot scroll
						// away from the content.
						if (!view.getVisibleRect().intersects(view.B().getBoundingBox())) {
							view.a(oldPoint.getX(), oldPoint.getY());
						}
						view.x();
					} else {
						scaleRealizers(window, e, normal, alt, boxSizeChange, realizerChange);
					}
				} else {
					// Elsewhere any modifier flag means realizer scaling; a plain wheel zooms
					// around the cursor, zooming in when the wheel rotation is negative.
					if (normal || boxSizeChange || alt || realizerChange) {
						scaleRealizers(window, e, normal, alt, boxSizeChange, realizerChange);
						return;
					}
					if (e.getWheelRotation() <= -1) {
						Zoomer.this.doMouseZoom(ZOOM_IN, e.getX(), e.getY());
					} else {
						Zoomer.this.doMouseZoom(ZOOM_OUT, e.getX(), e.getY());
					}
				}
			}

			// 0: node width (x), 1: node height (y), 2: edge width (x) 3: edge
			// height (y)
			// 0: ctrl, 1: shift+ctrl, 2: alt, 3:shift+alt

			private void scaleRealizers(CaldeniaWindow window, MouseWheelEvent e, boolean normal, boolean alt,
					boolean boxSizeChange, boolean realizerChange) {
				Network net = window.getMediator().getActiveNetwork();
				double scaling = SCALINGSTEP;
				// if scaling down, calculate inverse scaling factor
				if (e.getWheelRotation() > -1) {
					scaling = 1 / scaling;
				}
				if (normal) {
					RealizerScaling.scaleNodeRealizer(net, scaling, 1.d);
				}
				if (boxSizeChange) {
					RealizerScaling.scaleNodeRealizer(net, 1.d, scaling);
				}
				if (alt) {
					RealizerScaling.scaleEdgeRealizer(net, scaling, 1.d);
				}
				if (realizerChange) {
					RealizerScaling.scaleEdgeRealizer(net, 1.d, scaling);
				}
			}
		};
	}

	/**
	 * Passing null detaches the listener and leaves no active view; the zoom box is refreshed only
	 * for a non-null view.
	 */
	public void setActiveView(as v) {
		if (view != null) {
			view.r().removeMouseWheelListener(mouseWheelListener);
		}

		view = v;

		if (v != null) {
			v.r().addMouseWheelListener(mouseWheelListener);
			updateZoom();
		}
	}

	public void updateZoom() {
		if (view != null) {
			zoomBox.updateZoom(view.z());
		}
	}

	public as getGraph2DView() {
		return view;
	}

	public JComboBox<String> getZoomBox() {
		return zoomBox;
	}

	// /////////////////////////////////
	// actions
	// /////////////////////////////////

	@Action
	public boolean doZoomIn() {
		// Returns false without an active view so the action reports that nothing was done.
		if (view == null) {
			return false;
		}
		doZoom(getZoomStepIn(view.z()));
		return true;
	}

	@Action
	public boolean doZoomOut() {
		if (view == null) {
			return false;
		}
		doZoom(getZoomStepOut(view.z()));
		return true;
	}

	@Action
	public boolean doZoomOriginal() {
		if (view == null) {
			return false;
		}
		doZoom(1.0);
		return true;
	}

	@Action
	public void doFitContent() {
		if (view == null) {
			return;
		}
		// fitContent is true here, so the command's toString reports the resulting percentage.
		ZoomCommand cmd = new ZoomCommand(this, view, true);
		cmd.startExecute();
		cmd.executeFitContent();
		cmd.endExecute();
	}

	public void doFitContent(Network net) {
		as current = this.view;
		// Temporarily makes the network's own view active, then restores the previous view, which
		// may be null.
		this.setActiveView(mediator.getBundle(net).getView());
		doFitContent();
		this.setActiveView(current);
	}

	public void doZoomToSelection() {
		V g = mediator.getActiveNetwork().getGraph2D();
		q selNodes = g.selectedNodes();
		e selEdges = g.selectedEdges();

		// The selection cursors are read with ok, node or edge, and next; the first realizer's box
		// starts bb and calcUnionRect grows it with each further one.
		if (selNodes.ok() || selEdges.ok()) {

			Rectangle2D bb = null;

			if (selNodes.ok()) {
				bb = g.getRealizer(selNodes.node()).getBoundingBox();
				selNodes.next();

				while (selNodes.ok()) {
					g.getRealizer(selNodes.node()).calcUnionRect(bb);
					selNodes.next();
				}
			}
			if (selEdges.ok()) {
				// With no selected nodes, the box starts from the realizers of the first edge's
				// c() and d(); beside selected nodes, every selected edge is added below.
				if (bb == null) {
					bb = g.getRealizer(selEdges.edge().c()).getBoundingBox()
							.createUnion(g.getRealizer(selEdges.edge().d()).getBoundingBox());
					selEdges.next();
				}
				while (selEdges.ok()) {
					g.getRealizer(selEdges.edge()).calcUnionRect(bb);
					selEdges.next();
				}

			}

			// we add a margin of 3% around the bounding box
			double factor = 0.03;
			// The margin is 3% of the longer side: a 200 by 100 box gets 6 on each side and
			// becomes 212 by 112.
			double margin = Math.max(bb.getWidth(), bb.getHeight()) * factor;
			Rectangle2D fitBB = new Rectangle2D.Double(bb.getMinX() - margin, bb.getMinY() - margin, bb.getWidth() + 2
					* margin, bb.getHeight() + 2 * margin);

			view.b(fitBB.getX(), fitBB.getY(), fitBB.getWidth(), fitBB.getHeight());
			view.B().updateViews();
		}

	}

	public void doZoomToArea(double x, double y, double w, double h) {
		if (view == null) {
			return;
		}
		ZoomCommand cmd = new ZoomCommand(this, view, false);
		cmd.startExecute();
		cmd.executeZoomToArea(x, y, w, h);
		cmd.endExecute();
	}

	public void doZoom(double zoom) {
		if (view == null) {
			return;
		}
		ZoomCommand cmd = new ZoomCommand(this, view, false);
		cmd.startExecute();
		cmd.executeZoom(zoom);
		cmd.endExecute();
	}

	/**
	 * Requires a non-null view, since view.z() is read before any command runs.
	 */
	public void doMouseZoom(int zoomKind, int x, int y) {
		double gen_zoom;
		gen_zoom = zoomKind == ZOOM_IN ? getZoomStepIn(view.z()) : getZoomStepOut(view.z());

		ZoomCommand cmd = new ZoomCommand(this, view, false);
		cmd.startExecute();
		cmd.executeZoom(gen_zoom, x, y);
		cmd.endExecute();
		view.x();
	}

	// /////////////////////////////////
	// inner class ZoomBox
	// /////////////////////////////////

	private class ZoomBox extends JComboBox<String> {
		private static final long serialVersionUID = 8875135980183695213L;

		/**
		 * Starts at 0 so that the constructor's updateZoom(1.0) always fills the list.
		 */
		private double currentZoom = 0;

		public ZoomBox() {
			setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 1));
			setEditable(false);
			updateZoom(1.0);

			addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					Object selected = getSelectedItem();
					// Index 0 is the current-zoom label, and updateZoom selects it again after
					// each rebuild, so only picking a step triggers a zoom. A percent string such
					// as "150%" parses to 1.5; text that does not parse is ignored.
					if (selected != null && getSelectedIndex() != 0) {
						try {
							Number number = NumberFormat.getPercentInstance().parse(selected.toString());
							doZoom(number.doubleValue());
						} catch (ParseException ex) {
							// ignore
						}
					}
				}
			});

			// Widens the box by 10 pixels and uses that width as its minimum too.
			Dimension dim = new Dimension(getPreferredSize().width + 10, getPreferredSize().height);
			setMinimumSize(dim);
			setPreferredSize(dim);

		}

		private void updateZoom(double zoomAmount) {
			// Rebuilding is skipped when the zoom has not changed, which avoids refilling the list
			// on every command.
			if (zoomAmount == currentZoom) {
				return;
			}
			currentZoom = zoomAmount;
			final double[] zoomSteps = ConfigurationManager.getZoomSteps();
			removeAllItems();
			setMaximumRowCount(zoomSteps.length + 1);

			// set the new items
			final NumberFormat nf = NumberFormat.getPercentInstance();
			// Grouping is turned off so that large percentages are formatted without group
			// separators.
			nf.setGroupingUsed(false);

			addItem(nf.format(currentZoom));
			for (final double element : zoomSteps) {
				addItem(nf.format(element));
			}

			setSelectedIndex(0);
		}

	}

	/**
	 * Walks from the largest step down and keeps each step above the current zoom, stopping at the
	 * first that is not. With steps {0.5, 1, 2, 4} and zoom 1.0 it keeps 4, then 2, stops at 1,
	 * and returns 2. At or above the largest step the zoom is returned unchanged.
	 */
	private static double getZoomStepIn(double currentZoom) {

		double ret = currentZoom;
		double[] steps = ConfigurationManager.getZoomSteps();
		for (int i = steps.length - 1; i >= 0; --i) {
			if (steps[i] > currentZoom) {
				ret = steps[i];
			} else {
				break;
			}
		}

		return ret;
	}

	/**
	 * Mirror of getZoomStepIn from the smallest step up: with steps {0.5, 1, 2, 4} and zoom 1.5 it
	 * keeps 0.5, then 1, stops at 2, and returns 1. At or below the smallest step the zoom is
	 * returned unchanged.
	 */
	private static double getZoomStepOut(double currentZoom) {
		double ret = currentZoom;
		double[] steps = ConfigurationManager.getZoomSteps();
		for (int i = 0; i < steps.length; ++i) {
			if (steps[i] < currentZoom) {
				ret = steps[i];
			} else {
				break;
			}
		}

		return ret;
	}

}
