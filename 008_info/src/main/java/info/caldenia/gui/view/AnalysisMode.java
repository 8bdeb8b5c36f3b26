/*
 * Handles mouse input for the analysis view of the active network: hovering over selected nodes,
 * selecting, moving nodes and bends, resizing nodes and opening popups. A left press records the
 * start point and takes a write block on the network. The first drag after it chooses one of four
 * modes, in this order: a resize hotspot that mouseMoved recorded in inHotspotMap, a bend under
 * the pointer, a node at the press point, or empty space for a selection box. The release applies
 * that mode's result, reports whether the network changed, resets the mode and lifts the write
 * block. Right-button releases, and releases after a popup press, go only to popup handling, and a
 * popup is skipped once a right drag reaches two events.
 */
package info.caldenia.gui.view;

import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.util.Helper4Graphs;
import info.caldenia.util.Lang;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bk;
import org.graphdrawing.graphml.P.t;
import org.graphdrawing.graphml.P.u;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Implements BlockableViewMode so that a write block placed on the active network while this mode
 * holds none of its own cancels the current gesture.
 */
public class AnalysisMode extends bk implements BlockableViewMode {

	CaldeniaWindow window;
	/**
	 * startX and startY hold the press point passed through view.e and view.f; the box fields hold
	 * the selection rectangle that the drag normalizes and the release reads.
	 */
	private double startX, startY, boxX, boxY, boxWidth, boxHeight;
	/**
	 * Always one of the constants below; the release and cancelEditing set it back to NO_MODE.
	 */
	private int mode;

	public static final int NO_MODE = 0;
	public static final int SELECTBOX_MODE = 1;
	public static final int MOVE_SELECTED_MODE = 2;
	public static final int MOVE_BEND_MODE = 3;
	public static final int MOVE_HOTSPOT_MODE = 4;

	/**
	 * Bend picked by the first drag of a MOVE_BEND_MODE gesture; it is cleared on release and on
	 * cancel.
	 */
	private t tempBend;
	/**
	 * Maps each selected node under the pointer to its hotspot index 0 to 7; mouseMoved rebuilds
	 * it on every move, and a non-empty map at the first drag means a resize.
	 */
	private final HashMap<p, Integer> inHotspotMap;

	/**
	 * Set only when a left press gets past the popup and write-block checks; without it,
	 * mouseDragged stops after the right-button counter.
	 */
	private boolean leftPressed;

	/**
	 * True when the press opened a popup, so the matching release goes to handlePopup and skips
	 * the selection logic.
	 */
	private boolean popupOnMousePressed;

	/**
	 * True once a BUTTON1 press has been seen since the last release; while false, a left drag or
	 * a left release first feeds a synthetic press.
	 */
	private boolean leftButtonPressEventGenerated;

	/**
	 * Counts right-button drag events but stops at 2; at 2, handlePopup shows no menu for a
	 * BUTTON3 trigger, so a right drag does not open one. Any right release resets it.
	 */
	private int rightButtonDragEventCount;

	/**
	 * True while this mode holds the write block it took on a left press; the guards let its own
	 * handlers run despite that block, and the release and cancel use it to know they must
	 * unblock.
	 */
	private boolean hasWriteBlocked = false;

	public AnalysisMode(CaldeniaWindow window) {
		super();
		this.window = window;
		mode = NO_MODE;
		inHotspotMap = new HashMap<p, Integer>();
		tempBend = null;
		leftPressed = false;
		leftButtonPressEventGenerated = false;
		rightButtonDragEventCount = 0;
		setGroupReassignmentEnabled(false);
		setEditing(false);
	}

	@Override
	public void mouseMoved(double x, double y) {

		BlockingManager blockingManager =
			window.getMediator().getBlockingManager();
		// Hover handling is skipped while the network is read-blocked, unless this mode holds the
		// block itself or no blocking manager exists.
		if (hasWriteBlocked ||
			blockingManager == null ||
			!blockingManager.isReadBlocked(Network.fromGraph(getGraph2D())))
		{
			super.mouseMoved(x, y);
			window.getStatusBar().setPosition(x, y);

			// hotspot info?
			inHotspotMap.clear();
			p node = null;
			q selectedNodesCursor = view.B().selectedNodes();
			while (selectedNodesCursor.ok()) {
				node = selectedNodesCursor.node();
				// Values 0 to 7 map to the NW, N, NE, SW, S, SE, W and E resize cursors; any other
				// return value leaves the node out of the map.
				switch (view.B().getRealizer(node).hotSpotHit(x, y)) {
				case 0:
					setCursorAndHotSpot(node, Cursor.NW_RESIZE_CURSOR, 0);
					break;
				case 1:
					setCursorAndHotSpot(node, Cursor.N_RESIZE_CURSOR, 1);
					break;
				case 2:
					setCursorAndHotSpot(node, Cursor.NE_RESIZE_CURSOR, 2);
					break;
				case 3:
					setCursorAndHotSpot(node, Cursor.SW_RESIZE_CURSOR, 3);
					break;
				case 4:
					setCursorAndHotSpot(node,
						Cursor.S_RESIZE_CURSOR,
						4);
					break;
				case 5:
					setCursorAndHotSpot(node,
						Cursor.SE_RESIZE_CURSOR,
						5);
					break;
				case 6:
					setCursorAndHotSpot(node,
						Cursor.W_RESIZE_CURSOR,
						6);
					break;
				case 7:
					setCursorAndHotSpot(node,
						Cursor.E_RESIZE_CURSOR,
						7);
					break;
				}
				selectedNodesCursor.next();
			}
			// Falls back to the default cursor when no hotspot is hit, or when the network is
			// write-blocked without this mode holding the block, since mousePressed then drops the
			// press.
			if (inHotspotMap.isEmpty() ||
				(!hasWriteBlocked &&
					blockingManager != null && blockingManager
					.isWriteBlocked(Network.fromGraph(getGraph2D()))))
			{
				view.a(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {

		// When the press for this left-button gesture never arrived, a BUTTON1 press built from
		// this drag's position and modifiers is fed first, so that the start point, the write
		// block and the superclass state exist before dragging.
		if (!leftButtonPressEventGenerated &&
			(e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0)
		{
			this.mousePressed(new MouseEvent((Component) e
				.getSource(),
				MouseEvent.MOUSE_PRESSED,
				e.getWhen(),
				e.getModifiersEx(),
				e.getX(),
				e.getY(),
				e.getXOnScreen(),
				e.getYOnScreen(),
				e.getClickCount(),
				false,
				MouseEvent.BUTTON1));
		}

		// The count is capped at 2 because handlePopup only checks whether it has reached 2.
		if ((e.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) != 0 &&
			rightButtonDragEventCount <
			2)
		{
			rightButtonDragEventCount++;
		}

		if (!leftPressed) {
			return;
		}

		BlockingManager blockingManager =
			window.getMediator().getBlockingManager();
		// Same guard as in mouseMoved, but against the write block.
		if (hasWriteBlocked ||
			blockingManager == null ||
			!blockingManager.isWriteBlocked(Network.fromGraph(getGraph2D())))
		{
			// The deltas are the change in the view.e and view.f values since the last drag event,
			// or since the press event that mousePressed stored; they are zero when none exists.
			double deltaX = 0.0d;
			double deltaY = 0.0d;
			double dragX = view.e(e.getX());
			double dragY = view.f(e.getY());
			if (lastDragEvent != null) {
				deltaX =
					dragX - view.e(lastDragEvent.getX());
				deltaY =
					dragY - view.f(lastDragEvent.getY());
			}

			p node = null;
			// The mode is chosen only on the first drag after a press and stays until the release
			// or cancelEditing, so a gesture that began as a box never turns into a move.
			if (mode == NO_MODE) {
				if (inHotspotMap.isEmpty()) {
					// The node is looked up at the press point, while the bend test below uses the
					// current drag point.
					node = ViewModeUtils.checkForNodeOnCoords(view,
						startX,
						startY,
						false);
					u bends = view.B().bends();
					while (bends.ok()) {
						if (bends.a().c(dragX, dragY)) {
							tempBend = bends.a();
							mode = MOVE_BEND_MODE;
							break;
						}
						bends.next();
					}
					if (mode == NO_MODE) {
						if (node != null) {
							mode = MOVE_SELECTED_MODE;
							// Dragging a node that is not selected first makes it the only
							// selection, inside a pre/post event pair; the superclass release and
							// press then run at the start point.
							if (!view.B().isSelected(node)) {
								this.firePreEvent();
								try {
									view.B().unselectAll();
									view.B().setSelected(node, true);
								}
								finally {
									this.firePostEvent();
								}
								super.mouseReleasedLeft(startX, startY); // also
								// preparing
								// for
								// superclass
								// cleanup
								super.mousePressedLeft(startX, startY); // also
								// preparing
								// for
								// superclass
								// move
								// mode
							}
						}
						else {
							mode = SELECTBOX_MODE;
							view.d(2);
						}
					}
				}
				else {
					mode = MOVE_HOTSPOT_MODE;
				}
			}

			switch (mode) {
			case SELECTBOX_MODE:
				// Keeps width and height non-negative whatever the drag direction: a start of
				// (100,50) and a drag to (40,80) give boxX 40, width 60, boxY 50, height 30.
				if (dragX > startX) {
					boxX = startX;
					boxWidth = dragX - startX;
				}
				else {
					boxX = dragX;
					boxWidth = startX - dragX;
				}
				if (dragY > startY) {
					boxY = startY;
					boxHeight = dragY - startY;
				}
				else {
					boxY = dragY;
					boxHeight = startY - dragY;
				}
				// The int casts truncate, so fractional parts of the box are dropped here and in
				// every later intersection test.
				view
					.b(new Rectangle((int) boxX, (int) boxY, (int) boxWidth, (int) boxHeight));
				view.x();
				break;
			case MOVE_SELECTED_MODE:
				// Bends of every selected edge are shifted by the delta of this event; the
				// superclass drag runs only when no modifier key is held, then the parallel drawer
				// gets the selected nodes.
				if (lastDragEvent != null) {
					e edges = view.B().selectedEdges();
					d edge = null;
					while (edges.ok()) {
						edge = (d) edges.current();
						u bends = view
							.B()
							.getRealizer(edge)
							.bends();
						view.B().moveBends(bends,
							deltaX,
							deltaY);
						edges.next();
					}
					if (!e.isAltDown() && !e.isControlDown() &&
						!e.isAltGraphDown() &&
						!e.isShiftDown() &&
						!e.isMetaDown())
					{
						super.mouseDragged(e);
					}
					window.updateParallelDrawer(view.B()
						.selectedNodes());
				}
				break;
			case MOVE_BEND_MODE:
				tempBend.b(deltaX, deltaY);
				view.B().updateViews();
				break;
			case MOVE_HOTSPOT_MODE:
				// Hotspots on a left or top side resize by the negated delta, those on a right or
				// bottom side by the delta, and each node moves by half the delta. For example,
				// hotspot 7 with deltaX 10 adds 10 to the width and moves the node by (5,0);
				// hotspot 6 with deltaX -10 also adds 10 and moves it by (-5,0).
				Iterator<p> nodes = inHotspotMap
					.keySet()
					.iterator();
				while (nodes.hasNext()) {
					node = nodes.next();
					switch (inHotspotMap
						.get(node)
						.intValue())
					{
					case 0:
						resizeNodeWidth(node,
							-deltaX);
						resizeNodeHeight(node,
							-deltaY);
						moveNode(node,
							deltaX / 2,
							deltaY / 2);
						break;
					case 1:
						resizeNodeHeight(node,
							-deltaY);
						moveNode(node,
							0,
							deltaY / 2);
						break;
					case 2:
						resizeNodeWidth(node,
							deltaX);
						resizeNodeHeight(node,
							-deltaY);
						moveNode(node,
							deltaX / 2,
							deltaY / 2);
						break;
					case 3:
						resizeNodeWidth(node,
							-deltaX);
						resizeNodeHeight(node,
							deltaY);
						moveNode(node,
							deltaX / 2,
							deltaY / 2);
						break;
					case 4:
						resizeNodeHeight(node,
							deltaY);
						moveNode(node,
							0,
							deltaY / 2);
						break;
					case 5:
						resizeNodeWidth(node,
							deltaX);
						resizeNodeHeight(node,
							deltaY);
						moveNode(node,
							deltaX / 2,
							deltaY / 2);
						break;
					case 6:
						resizeNodeWidth(node,
							-deltaX);
						moveNode(node,
							deltaX / 2,
							0);
						break;
					case 7:
						resizeNodeWidth(node,
							deltaX);
						moveNode(node,
							deltaX / 2,
							0);
						break;
					}
					window.updateParallelDrawer(node);
				}
				view.B().updateViews();
				break;
			// The choice above always leaves one of the four modes set, so NO_MODE never reaches
			// this switch; any other value throws.
			default:
				throw new IllegalStateException(
					"illegal UI interaction mode in analysis view "
						+ mode);
			}
			// Stored so that the next drag event measures its delta from this one.
			lastDragEvent = e;
		}
	}

	/**
	 * Shows the popup at the event point for a popup trigger, except for a BUTTON3 trigger after
	 * two right drag events. Otherwise it returns true only if the press already showed a popup,
	 * which tells the caller to skip the rest.
	 */
	private boolean handlePopup(MouseEvent e) {

		if (e.isPopupTrigger() &&
			(e.getButton() !=
			MouseEvent.BUTTON3 || rightButtonDragEventCount <
			2))
		{

			double x = view.e(e.getX());
			double y = view.f(e.getY());

			ViewModeUtils
				.showPopupMenu(view,
					x,
					y,
					new CaldeniaPopupMode(window));
			return true;
		}
		else {
			if (popupOnMousePressed) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void mousePressed(MouseEvent e) {

		if (e.getButton() == MouseEvent.BUTTON1) {
			leftButtonPressEventGenerated = true;
		}

		// A press that shows a popup starts no gesture; the release then sees popupOnMousePressed.
		if (handlePopup(e)) {
			popupOnMousePressed = true;
			return;
		}

		BlockingManager blockingManager =
			window.getMediator().getBlockingManager();
		// A press on a write-blocked network is dropped here, before leftPressed, the start point
		// or the superclass are touched.
		if (blockingManager != null &&
			blockingManager.isWriteBlocked(Network.fromGraph(getGraph2D())))
		{
			return;
		}

		if (e.getButton() == MouseEvent.BUTTON1) {
			leftPressed = true;
			startX = view.e(e.getX());
			startY = view.f(e.getY());
			lastDragEvent = e;
			// The block is taken once per gesture; hasWriteBlocked prevents a second block and
			// marks that the release or cancelEditing must lift it.
			if (blockingManager != null && !hasWriteBlocked) {
				hasWriteBlocked = true;
				blockingManager
					.blockWriteAccess(Network.fromGraph(getGraph2D()));
			}
		}

		super.mousePressed(e); // we need this for proper cleanup at the
		// superclass
	}

	@Override
	public void mouseReleased(MouseEvent e) {

		// A left release with no press seen since the last release gets a synthetic BUTTON1 press
		// first, so the normal release path finds its start state.
		if (!leftButtonPressEventGenerated &&
			e.getButton() ==
			MouseEvent.BUTTON1)
		{
			this.mousePressed(new MouseEvent((Component) e
				.getSource(),
				MouseEvent.MOUSE_PRESSED,
				e.getWhen(),
				e.getModifiersEx(),
				e.getX(),
				e.getY(),
				e.getXOnScreen(),
				e.getYOnScreen(),
				e.getClickCount(),
				false,
				MouseEvent.BUTTON1));
		}

		// Reset for the next gesture before any early return below.
		leftButtonPressEventGenerated = false;

		try {

			// The finally clause still resets the right-drag counter on a right release when this
			// branch returns early.
			if (e.getButton() != MouseEvent.BUTTON1 ||
				popupOnMousePressed)
			{
				handlePopup(e);
				popupOnMousePressed = false;
				return;
			}
		}
		finally {
			if (e.getButton() == MouseEvent.BUTTON3) {
				rightButtonDragEventCount = 0;
			}
		}

		BlockingManager blockingManager =
			window.getMediator().getBlockingManager();
		if (hasWriteBlocked ||
			blockingManager == null ||
			!blockingManager.isWriteBlocked(Network.fromGraph(getGraph2D())))
		{
			try {
				// Runs the superclass release first, then finishes this mode's gesture; the
				// finally below lifts the write block even if this throws.
				super.mouseReleased(e);
				leftPressed = false;
				boolean networkChanged = false;
				p node;
				d edge;
				switch (mode) {
				case NO_MODE:// want to click
					node = null;
					edge = null;
					double clickedX = view.e(e.getX());
					double clickedY = view.f(e.getY());
					networkChanged = false;
					// A plain click selects only the node at the point, or else the edge there,
					// and clears the rest; with Ctrl or Meta it toggles that one node (or edge)
					// and keeps the rest.
					if (!handlePopup(e) && e.getButton() == 1) {

						node =
							ViewModeUtils.checkForNodeOnCoords(view,
								clickedX,
								clickedY,
								false);
						edge = ViewModeUtils.checkForEdgeOnCoords(view,
							clickedX,
							clickedY);

						// selektiert bzw.
						// deselektiert einzelne
						// Knoten/Kanten oder gruppen

						this.firePreEvent();
						try {
							if (e.isControlDown() ||
								e.isMetaDown())
							{
								boolean isNodeSelectedRev = false;
								boolean isEdgeSelectedRev = false;
								if (node != null) {

									if (view.B()
										.isSelected(node))
									{
										isNodeSelectedRev =
											true;
									}
								}
								if (edge != null) {

									if (view.B()
										.isSelected(edge))
									{

										isEdgeSelectedRev =
											true;
									}
								}
								if (node != null) {

									view.B().setSelected(node,
										!isNodeSelectedRev);
								}
								else {
									if (edge != null) {

										view.B().setSelected(edge,
											!isEdgeSelectedRev);
									}
								}
							}
							else {
								view.B().unselectAll();
								if (node != null) {

									view.B().setSelected(node,
										true);
								}
								else {
									if (edge != null) {

										view
											.B()
											.setSelected(edge,
												true);
									}
								}
							}
						}
						finally {
							this.firePostEvent();
						}
					}
					view.B().updateViews(); // selection has
					// changed
					break;
				// Modifiers choose the box action: none clears the selection then adds what the
				// box intersects; Ctrl or Meta alone adds; Alt or AltGr alone toggles; Shift alone
				// removes. Other combinations after clearing change nothing.
				case SELECTBOX_MODE:
					view.d(0);
					if (e.isShiftDown() == false &&
						e.isAltDown() == false &&
						e.isAltGraphDown() == false &&
						e.isControlDown() == false &&
						e.isMetaDown() == false)
					{
						this.firePreEvent();
						try {
							view.B()
								.unselectAll();
						}
						finally {
							this.firePostEvent();
						}
					}
					if (!e.isAltDown() && !e.isShiftDown() &&
						!e.isAltGraphDown())
					{
						q nodes = view.B().nodes();
						node = null;
						this.firePreEvent();
						try {
							while (nodes.ok()) {
								node = nodes.node();
								if (view
									.B()
									.getRealizer(node)
									.intersects((int) boxX,
										(int) boxY,
										(int) boxWidth,
										(int) boxHeight))
								{
									view.B()
										.setSelected(node,
											true);
								}
								nodes.next();
							}
						}
						finally {
							this.firePostEvent();
						}
						// und dasselbe für Kanten:
						e edges = view.B().edges();
						edge = null;
						Rectangle selRect = new Rectangle((int) boxX,
							(int) boxY,
							(int) boxWidth,
							(int) boxHeight);
						// Rectangle.isEmpty is true for a zero width or height, so a purely
						// vertical drag can add nodes but never edges here.
						if (!selRect.isEmpty()) {
							this.firePreEvent();
							try {
								while (edges.ok()) {
									edge =
										edges
											.edge();
									if (Helper4Graphs
										.intersect(view
											.B()
											.getRealizer(edge),
											selRect))
									{
										view.B()
											.setSelected(edge,
												true);
									}
									edges.next();
								}
							}
							finally {
								this.firePostEvent();
							}
						}
					}
					if ((e.isAltDown() ||
						e.isAltGraphDown()) &&
						!e.isShiftDown() &&
						!e.isControlDown() &&
						!e.isMetaDown())
					{
						q nodes = view.B().nodes();
						node = null;

						this.firePreEvent();
						try {
							while (nodes.ok()) {

								node = nodes.node();
								if (view
									.B()
									.getRealizer(node)
									.intersects((int) boxX,
										(int) boxY,
										(int) boxWidth,
										(int) boxHeight))
								{
									view.B().setSelected(node,
										!view
											.B()
											.getRealizer(node)
											.isSelected());
								}
								nodes.next();
							}
						}
						finally {
							this.firePostEvent();
						}

						// und dasselbe für Kanten:
						e edges = view.B().edges();
						edge = null;
						this.firePreEvent();
						try {
							while (edges.ok()) {

								edge =
									edges.edge();
								if (Helper4Graphs.intersect(view.B()
									.getRealizer(edge),
									new Rectangle((int) boxX,
										(int) boxY,
										(int) boxWidth,
										(int) boxHeight)))
								{

									view
										.B()
										.setSelected(edge,
											!view
												.B()
												.getRealizer(edge)
												.isSelected());
								}
								edges.next();
							}
						}
						finally {
							this.firePostEvent();
						}
					}
					if ((e.isShiftDown()) &&
						!e.isControlDown() &&
						!e.isAltDown() &&
						!e.isAltGraphDown() &&
						!e.isMetaDown())
					{
						q nodes = view.B().nodes();
						node = null;

						this.firePreEvent();
						try {
							while (nodes.ok()) {
								node = nodes.node();
								if (view
									.B()
									.getRealizer(node)
									.intersects((int) boxX,
										(int) boxY,
										(int) boxWidth,
										(int) boxHeight))
								{
									view.B().setSelected(node,
										false);
								}
								nodes.next();
							}
						}
						finally {
							this.firePostEvent();
						}

						// und dasselbe für Kanten:
						e edges = view.B().edges();
						edge = null;

						this.firePreEvent();
						try {
							while (edges.ok()) {
								edge =
									edges.edge();
								if (Helper4Graphs.intersect(view.B()
									.getRealizer(edge),
									new Rectangle((int) boxX,
										(int) boxY,
										(int) boxWidth,
										(int) boxHeight)))
								{
									view
										.B()
										.setSelected(edge,
											false);
								}
								edges.next();
							}
						}
						finally {
							this.firePostEvent();
						}
					}
					break;
				// All three move modes have already changed the graph during the drag, so they
				// only report the change.
				case MOVE_SELECTED_MODE:
					window.setStatus(Lang
						.getString("status.moveNode"));
					networkChanged = true;
					break;
				case MOVE_BEND_MODE:
					networkChanged = true;
					break;
				case MOVE_HOTSPOT_MODE:
					networkChanged = true;
					break;
				}
				// Per-gesture state is reset whatever the mode was, so the next press starts
				// fresh.
				mode = NO_MODE;
				tempBend = null;
				lastDragEvent = null;
				window
					.setNetworkChanged(networkChanged);
			}
			finally {
				if (hasWriteBlocked) {
					blockingManager.unblockWriteAccess(Network.fromGraph(getGraph2D()));
					hasWriteBlocked = false;
				}
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {

		BlockingManager blockingManager =
			window.getMediator().getBlockingManager();
		if (hasWriteBlocked ||
			blockingManager == null ||
			!blockingManager.isWriteBlocked(Network.fromGraph(getGraph2D())))
		{
			super.mouseClicked(e);

			double x = view.e(e.getX());
			double y = view.f(e.getY());
			// Exact equality with BUTTON1_MASK means any held modifier key disables this. The
			// active network must be a HierarchyNetwork or the cast throws; closeGroupNode is
			// tried before openFolder.
			if (e.getModifiers() == MouseEvent.BUTTON1_MASK &&
				e.getClickCount() == 2)
			{
				HierarchyNetwork network =
					(HierarchyNetwork) window.getMediator()
						.getActiveNetwork();
				org.graphdrawing.graphml.Q.p hm =
					network.getGraph2D().getHierarchyManager();
				p node =
					ViewModeUtils.checkForNodeOnCoords(view, x, y, false);
				if (node != null && (hm.l(node) || hm.k(node))) {
					if (hm.l(node)) {
						network.closeGroupNode(node);
					}
					else if (hm.k(node)) {
						network.openFolder(node);
					}
				}
			}
		}
	}

	/**
	 * These right-button callbacks are empty and do not call super, so the superclass versions
	 * never run in this mode.
	 */
	@Override
	public void mouseDraggedRight(double x, double y) {

	}

	@Override
	public void mousePressedRight(double x, double y) {

	}

	@Override
	public void mouseReleasedRight(double x, double y) {

	}

	@Override
	public void mouseShiftPressedRight(double x, double y) {

	}

	@Override
	public void mouseShiftReleasedRight(double x, double y) {

	}

	private void setCursorAndHotSpot(p node, int cursorType,
			int hotSpotIndex) {
		view.a(Cursor.getPredefinedCursor(cursorType));
		inHotspotMap.put(node, Integer.valueOf(hotSpotIndex));
	}

	/**
	 * The width is clamped to at least 1, e.g. a width of 5 with delta -8 becomes 1; the caller's
	 * moveNode still shifts by half the full delta.
	 */
	private void resizeNodeWidth(p node, double deltaX) {
		double newWidth =
			view.B().getRealizer(node).getWidth() +
				deltaX;
		if (newWidth < 1) {
			newWidth = 1;
		}
		view.B().getRealizer(node).setWidth(newWidth);
	}

	private void resizeNodeHeight(p node, double deltaY) {
		double newHeight =
			view.B().getRealizer(node).getHeight() +
				deltaY;
		if (newHeight < 1) {
			newHeight = 1;
		}
		view.B().getRealizer(node).setHeight(newHeight);
	}

	private void moveNode(p node, double x, double y) {
		view.B().getRealizer(node).moveBy(x, y);
	}

	/**
	 * The graph event opens before the selection manager's, and firePostEvent closes them in the
	 * reverse order so that they nest; every caller pairs them with try/finally.
	 */
	protected void firePreEvent() {
		getGraph2D().firePreEvent();
		window.getMediator().getActiveNetwork().getSelectionManager()
			.firePreEvent();
	}

	protected void firePostEvent() {
		window.getMediator().getActiveNetwork().getSelectionManager()
			.firePostEvent();
		getGraph2D().firePostEvent();
	}

	protected int getMode() {
		return mode;
	}

	/**
	 * Ends any gesture in progress. Move modes report a change because every drag has already
	 * altered the graph, and the finally lifts this mode's write block even if the superclass call
	 * throws.
	 */
	@Override
	public void cancelEditing() {
		try {
			super.cancelEditing();

			leftPressed = false;
			if (mode == SELECTBOX_MODE) {
				view.d(0);
			}
			else if (mode == MOVE_BEND_MODE || mode == MOVE_HOTSPOT_MODE || mode == MOVE_SELECTED_MODE) {
				window.setNetworkChanged(true);
			}
			mode = NO_MODE;
			tempBend = null;
		}
		finally {
			if (hasWriteBlocked) {
				window.getMediator().getBlockingManager()
					.unblockWriteAccess(Network.fromGraph(getGraph2D()));
				hasWriteBlocked = false;
				System.out.println("cancel editing: unblocked");
			}
		}
	}

	/**
	 * Cancels only when this mode holds no write block of its own, so its own block does not
	 * cancel its own gesture.
	 */
	@Override
	public void activeNetworkWriteBlocked(V event) {
		if (!hasWriteBlocked) {
			this.cancelEditing();
		}

	}

	@Override
	public void activeNetworkReadBlocked(V event) {

	}

	@Override
	public void activeNetworkWriteUnblocked(V event) {
	}

	@Override
	public void activeNetworkReadUnblocked(V event) {

	}
}
