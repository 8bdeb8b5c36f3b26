/*
 * Turns mouse input on a graph view into edits. A left click on empty space creates a node. A
 * click on a node starts a rubber-band edge, and the next click ends it on an existing node or on
 * a new one. Dragging that starts on an edge inserts or moves a bend. The press, drag, release and
 * click handlers share state fields, so a press away from any edge followed by a drag is finished
 * on release as if it were a click. While an edge is drawn, an EdgeEditDrawable sits in the view,
 * a Listener follows changes to the source node, and a ScrollTimer runs whenever the pointer
 * leaves the view. Write access from the mediator's BlockingManager is taken on press and released
 * on release or in cancelEditing.
 */
package info.caldenia.gui.view;

import info.caldenia.base.Network;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.util.Lang;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.IllegalComponentStateException;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.Timer;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.H;
import org.graphdrawing.graphml.P.M;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.ac;
import org.graphdrawing.graphml.P.al;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.t;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.n;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;

/**
 * Responds to BlockableViewMode notifications by cancelling or resetting its own gesture state,
 * unless it holds the write block itself.
 */
public class InsertionMode extends AbstractViewMode implements BlockableViewMode {
    
    private static final Logger LOGGER = Logger.getLogger(InsertionMode.class);

    /**
     * Set true by mouseExited and false by mouseEntered; while true, mouseMoved neither stops the
     * scroll timer nor calls super.mouseMoved.
     */
    private boolean mouseOut = false;
    /**
     * Node an edge is being drawn from; the drawable and Listener read it, and it is reset to null
     * once the edge is finished or cancelled.
     */
    private p mouseActionSourceNode;
    /**
     * Non-null exactly while an edge is being drawn; change it only through setInEdgeCreation so
     * the listener and view registration stay in step.
     */
    private EdgeEditDrawable edgeEditDrawable;
    /**
     * Registered for both graph and Graph2D events, and only while edgeEditDrawable is non-null.
     */
    private Listener graphListener;

    /**
     * Position of the last left press after view.e and view.f; mouseReleased replays a click here
     * after an empty drag.
     */
    private double tempStartX;
    private double tempStartY;

    /**
     * Edge under the press position; when non-null, dragging edits that edge's bends instead of
     * counting as an empty drag.
     */
    private d tempEdge;
    private t tempBend;
    /**
     * Keeps the bend lookup to the first drag event of a gesture, so later events keep moving the
     * same bend.
     */
    private boolean isBendDragged = false;
    private ScrollTimer scrollTimer = null;

    // tracks whether a drag occurred away from an edge, so that releasing the button acts like a click
    private boolean leftPressed;
    /**
     * Set only by mouseDragged and cleared by mouseReleased and cancelEditing.
     */
    private boolean emptyDrag;
    /**
     * Set by every mousePressed call, whatever the button, and cleared on release; a left drag or
     * release seen while it is false first gets a synthetic press.
     */
    private boolean leftButtonPressEventGenerated = false;
    // counts drag events originating from the right mouse button; once two of them
    // occurred, the popup menu is not shown for the right button
    private int rightButtonDragEventCount;
    
    /**
     * True while this mode holds a write block it took in mousePressed; the unblock code and
     * activeNetworkWriteBlocked use it to tell that block apart from other ones.
     */
    private boolean hasWriteBlocked = false;
    
    public InsertionMode(CaldeniaWindow w) {
        super(w);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A right click while drawing removes one bend, or cancels the edge when none remain; this
        // runs before the left-button filter below.
        if (e.getButton() == 3 && isInEdgeCreation()) {
            removeBend();
        }

        if (e.getButton() != MouseEvent.BUTTON1)
            return;
        BlockingManager blockingManager = window.getMediator().getBlockingManager();
        // Under a read block, left clicks are dropped entirely, including Ctrl+clicks.
        if (blockingManager != null && blockingManager.isReadBlocked(Network.fromGraph(getGraph2D())))
            return;
        double x = view.e(e.getX());
        double y = view.f(e.getY());

        // Ctrl+click only has an effect while drawing, where it adds a bend to the rubber-band
        // edge.
        if (!e.isControlDown())
            reactOnLeftClick(x, y);
        else if (isInEdgeCreation())
            edgeEditDrawable.insertBend(x, y);
    }

    // reacts on a left click at the given coordinates in the current mode
    private void reactOnLeftClick(double x, double y) {
        BlockingManager blockingManager = window.getMediator().getBlockingManager();
        // Under a write block, the click neither starts nor finishes an edge, and an edge already
        // in progress is left as it is.
        if (blockingManager != null && blockingManager.isWriteBlocked(Network.fromGraph(getGraph2D()))) {
            if (isInEdgeCreation()) {
                LOGGER.warn("InsertionMode: in edge creation mode even though write blocked");
            }
            return;
        }
        if (isInEdgeCreation()) {
            p targetNode;
            try {
                // Set before any creation step, so the flag stays set even if creating the edge
                // throws.
                window.setNetworkChanged(true);
                targetNode = ViewModeUtils.checkForNodeOnCoords(view, x, y, true);

                if (targetNode == null) {
                    // The pre- and post-events wrap node and edge creation into one command named
                    // by the localized text; the finally sends the post-event even when creation
                    // throws.
                    view.B().firePreEvent(Lang.getString("command.createEdgeWithNode"));

                    try {
                        targetNode = view.B().createNode(window.getMediator().
                                getTemplateManager().getNodeRealizer().createCopy());

                        view.B().setCenter(targetNode, x, y);
                        // The new edge takes a copy of the rubber-band realizer rather than the
                        // template, so Ctrl+click bends added during drawing are part of what is
                        // copied.
                        view.B().createEdge(mouseActionSourceNode, targetNode,
                                edgeEditDrawable.getTempEdgeRealizer().createCopy());
                        setStatus("status.createEdgeWithNode");
                    } finally {
                        firePostEvent("command.createEdgeWithNode");
                    }
                } else {
                    view.B().firePreEvent(Lang.getString("command.createEdge"));

                    try {
                        view.B().createEdge(mouseActionSourceNode, targetNode,
                                edgeEditDrawable.getTempEdgeRealizer().createCopy());
                        setStatus("status.createEdge");
                    } finally {
                        firePostEvent("command.createEdge");
                    }
                }
            } finally {
                // Whatever the outcome, edge creation ends here and the drawable and listeners are
                // removed before updateViews.
                mouseActionSourceNode = null;
                setInEdgeCreation(null);
            }
            view.B().updateViews();
        } else {
            // On a node, this starts an edge. On an edge, it does nothing. On empty space, it
            // creates a node through the no-argument createNode.
            mouseActionSourceNode = ViewModeUtils.checkForNodeOnCoords(view, x, y, false);
            tempEdge = ViewModeUtils.checkForEdgeOnCoords(view, x, y);

            if (mouseActionSourceNode == null) {
                if (tempEdge == null) {
                    view.B().firePreEvent(Lang.getString("command.createNode"));

                    try {
                        p newNode = view.B().createNode();
                        view.B().setCenter(newNode, x, y);
                        view.B().updateViews();
                        window.setNetworkChanged(true);
                        setStatus("status.createNode");
                    } finally {
                        firePostEvent("command.createNode");
                    }
                }
            } else {
                // The rubber band's end node is a template copy centred on the click;
                // EdgeEditDrawable shrinks it to size 0 by 0. The start node copies the source
                // node's realizer.
                bO realizer = window.getMediator().
                        getTemplateManager().getNodeRealizer().createCopy();
                realizer.setCenter(x, y);
                O edgeRealizer = window.getMediator().
                        getTemplateManager().getEdgeRealizer().createCopy();
                setInEdgeCreation(new EdgeEditDrawable(
                            view.B().getRealizer(mouseActionSourceNode).createCopy(),
                            realizer, edgeRealizer));
            }
        }
    }

    // checks the event for the popup menu trigger, showing the menu if appropriate
    // Returns true when the menu was actually shown
    private boolean handlePopup(MouseEvent e) {
        // No menu while drawing an edge or after two right-button drag events. Example: press
        // right, drag twice so the count reaches 2, release on a popup trigger: no menu is shown,
        // and mouseReleased then resets the count to 0.
        if (e.isPopupTrigger() && !isInEdgeCreation() && !(e.getButton() == 3 && rightButtonDragEventCount >= 2)) {
            double x = view.e(e.getX());
            double y = view.f(e.getY());
            ViewModeUtils.showPopupMenu(view, x, y, new CaldeniaPopupMode(window));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Set before the popup check, so a press of any button satisfies the synthetic-press test
        // in mouseDragged and mouseReleased.
        leftButtonPressEventGenerated = true;

        if (handlePopup(e)) return;

        if (e.getButton() != MouseEvent.BUTTON1)
            return;

        BlockingManager blockingManager = window.getMediator().getBlockingManager();
        if (blockingManager != null && blockingManager.isWriteBlocked(Network.fromGraph(getGraph2D())))
            return;

        // The mode takes a write block for the duration of the gesture. hasWriteBlocked records
        // it, so activeNetworkWriteBlocked does not treat this block as a reason to cancel.
        if (blockingManager != null) {
            hasWriteBlocked = true;
            blockingManager.blockWriteAccess(Network.fromGraph(getGraph2D()));
        }

        leftPressed = true;
        tempStartX = view.e(e.getX());
        tempStartY = view.f(e.getY());
        tempEdge = ViewModeUtils.checkForEdgeOnCoords(view, tempStartX, tempStartY);
    }

    @Override
    public void mouseDragged(MouseEvent lastDragEvent) {
        // A left drag with no press seen first gets a synthetic button-1 press built from the drag
        // event, so mousePressed's blocking and start-position logic still run once.
        if (!leftButtonPressEventGenerated && (lastDragEvent.getModifiersEx()
                & MouseEvent.BUTTON1_DOWN_MASK) != 0) {
            mousePressed(new MouseEvent((Component) lastDragEvent.getSource(),
                    MouseEvent.MOUSE_PRESSED, lastDragEvent.getWhen(),
                    lastDragEvent.getModifiersEx(), lastDragEvent.getX(), lastDragEvent.getY(),
                    lastDragEvent.getXOnScreen(), lastDragEvent.getYOnScreen(),
                    lastDragEvent.getClickCount(), false, MouseEvent.BUTTON1));
        }
        // The count stops at 2, which is all handlePopup needs.
        if ((lastDragEvent.getModifiersEx() & MouseEvent.BUTTON3_DOWN_MASK) != 0 && rightButtonDragEventCount < 2) {
            rightButtonDragEventCount++;
        }

        if (!leftPressed)
            return;

        double x = view.e(lastDragEvent.getX());
        double y = view.f(lastDragEvent.getY());
        double dx = 0;
        double dy = 0;

        // dx and dy are the change since the previous drag event, both passed through view.e and
        // view.f; they stay 0 on the first drag of a gesture.
        if (this.lastDragEvent != null) {
            dx = view.e(lastDragEvent.getX()) - view.e(this.lastDragEvent.getX());
            dy = view.f(lastDragEvent.getY()) - view.f(this.lastDragEvent.getY());
        }

        if (tempEdge != null) {
            // If no bend lies under the first drag point, one is inserted there. Later drags find
            // tempBend non-null and move it by dx and dy.
            if (!isBendDragged)
                tempBend = ViewModeUtils.checkForBendOnCoords(view, tempEdge, x, y);
            isBendDragged = true;
            setEditing(true);
            if (tempBend == null)
                tempBend = view.B().getRealizer(tempEdge).insertBend(x, y);
            else {
                tempBend.b(dx, dy);
                view.B().updateViews();
            }
        } else {
            // A drag that did not start on an edge moves nothing; it only marks the gesture so
            // that release replays a click.
            emptyDrag = true;
        }
        
        // Kept so the next drag can compute its delta; mouseReleased clears it.
        this.lastDragEvent = lastDragEvent;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Like mouseDragged, a left release with no press seen first gets a synthetic press.
        if (!leftButtonPressEventGenerated && e.getButton() == MouseEvent.BUTTON1) {
            mousePressed(new MouseEvent((Component) e.getSource(),
                    MouseEvent.MOUSE_PRESSED, e.getWhen(),
                    e.getModifiersEx(), e.getX(), e.getY(),
                    e.getXOnScreen(), e.getYOnScreen(),
                    e.getClickCount(), false, MouseEvent.BUTTON1));
        }
        leftButtonPressEventGenerated = false;

        // Checked before the left-button filter, so a right release can open the menu; the result
        // also blocks the replayed click below.
        boolean showMenu = handlePopup(e);

        if (e.getButton() == MouseEvent.BUTTON3) {
            rightButtonDragEventCount = 0;
        }

        // The remaining steps only run for a left release that follows a recorded left press.
        if (e.getButton() != MouseEvent.BUTTON1 || !leftPressed)
            return;

        leftPressed = false;
        tempBend = null;
        tempEdge = null;
        this.lastDragEvent = null;
        isBendDragged = false;

        // Releases the block taken in mousePressed, so neither the empty drag below nor the click
        // event that follows is refused.
        if (hasWriteBlocked) {
            window.getMediator().getBlockingManager().unblockWriteAccess(Network.fromGraph(getGraph2D()));
            hasWriteBlocked = false;
        }
        // The click is replayed at the press position, not the release position. Example: press on
        // a node at A, with no edge there, and drag to B: reactOnLeftClick at A starts an edge,
        // and its end is then moved to B.
        if (emptyDrag && !showMenu) {
            emptyDrag = false;
            reactOnLeftClick(tempStartX, tempStartY);
            if (isInEdgeCreation())
                edgeEditDrawable.setTargetNodeCenter(view.e(e.getX()), view.f(e.getY()));
        }
    }

    @Override
    public void mousePressedRight(double x, double y) {    }

    @Override
    public void mouseMoved(double x, double y) {
        // The rubber band's end follows the pointer while drawing.
        if (isInEdgeCreation()) {
            edgeEditDrawable.setTargetNodeCenter(x, y);
            view.x();
        }
        // While the pointer is outside the view, the scroll timer keeps running and the superclass
        // is not told about moves.
        if (!mouseOut) {
            if (scrollTimer != null) {
                scrollTimer.stopTimer();
                scrollTimer = null;
            }
            super.mouseMoved(x, y);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // The view only scrolls on exit while an edge is being drawn.
        mouseOut = true;
        if (isInEdgeCreation()) {
            scrollTimer = new ScrollTimer(edgeEditDrawable);
            scrollTimer.startTimer();
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        mouseOut = false;
        if (scrollTimer != null) {
            scrollTimer.stopTimer();
            scrollTimer = null;
        }
    }

    private void firePostEvent(String key) {
        view.B().firePostEvent(Lang.getString(key));
    }

    private void setStatus(String key) {
        window.setStatus(Lang.getString(key));
    }

    /**
     * Each call removes one bend; when the rubber band has no bends left, the whole edge creation
     * is cancelled.
     */
    private void removeBend() {
        if (isInEdgeCreation()) {
            if (edgeEditDrawable.getLastBend() != null) {
                edgeEditDrawable.removeLastBend();
                view.x();
            } else {
                cancelEditing();
            }
        }
    }

    /**
     * Passing null ends edge creation. The old drawable's listeners and view registration are
     * removed before the new ones are added, so two drawables are never registered at once.
     */
    private void setInEdgeCreation(EdgeEditDrawable edgeEditDrawable) {
        if (this.edgeEditDrawable != null) {
            view.B().removeGraph2DListener(graphListener);
            view.B().removeGraphListener(graphListener);
            view.b(this.edgeEditDrawable);
        }

        this.edgeEditDrawable = edgeEditDrawable;

        if (this.edgeEditDrawable != null) {
            view.a(this.edgeEditDrawable);
            graphListener = new Listener(this.edgeEditDrawable);
            view.B().addGraphListener(graphListener);
            view.B().addGraph2DListener(graphListener);
            view.x();
        } else {
            graphListener = null;
        }

        // Keeps the editing flag equal to whether a drawable is present, calling setEditing only
        // when the two differ.
        if (isEditing() != (this.edgeEditDrawable != null)) {
            setEditing(this.edgeEditDrawable != null);
        }
    }

    private boolean isInEdgeCreation() {
        return edgeEditDrawable != null;
    }

    /**
     * Resets every gesture field; the finally gives back this mode's write block even if
     * super.cancelEditing throws.
     */
    @Override
    public void cancelEditing() {
        try {
            if (isInEdgeCreation()) {
                mouseActionSourceNode = null;
                setInEdgeCreation(null);
                if (scrollTimer != null) {
                    scrollTimer.stopTimer();
                    scrollTimer = null;
                }
                view.x();
            }

            isBendDragged = false;
            tempEdge = null;
            tempBend = null;
            leftPressed = false;
            emptyDrag = false;

            super.cancelEditing();
        } finally {
            if (hasWriteBlocked) {
                window.getMediator().getBlockingManager().unblockWriteAccess(Network.fromGraph(getGraph2D()));
                hasWriteBlocked = false;
            }
        }
    }

    /**
     * Once started, ticks every 100 ms on the Swing event thread until stopTimer is called.
     */
    private class ScrollTimer {
        /**
         * Recomputed per axis as the pointer's distance past the view edge divided by 5. Example:
         * pointer 50 px left of the view gives 10, and v.a receives v.w()'s x minus 10.
         */
        private double speed = 0.5;
        private Timer swingTimer;
        /**
         * Lets a tick that is already queued after stopTimer return without acting.
         */
        private boolean cont = true;
        
        private EdgeEditDrawable editDrawable = null;
        
        ScrollTimer(EdgeEditDrawable editDrawable) {
            this.editDrawable = editDrawable;
            // A Swing Timer repeats by default, so doOnce runs every 100 ms until stopped.
            swingTimer = new Timer(100, this::doOnce);
        }

        public void doOnce(ActionEvent e) {

            if (!cont) {
                return;
            }
            as v = view;

            if (v == null) {
                return;
            }
            try {
                Point mousePos = MouseInfo.getPointerInfo().getLocation();

                Point viewPos = v.getLocationOnScreen();
                // The four edge tests are independent, so a pointer past a corner triggers two v.a
                // calls in one tick.
                if (mousePos.getX() < viewPos.getX()) {
                    speed = (viewPos.getX() - mousePos.getX()) / 5.0;
                    v.a(v.w().getX() - speed, v.w().getY());
                }
                if (mousePos.getY() < viewPos.getY()) {
                    speed = (viewPos.getY() - mousePos.getY()) / 5.0;
                    v.a(v.w().getX(), v.w().getY() - speed);
                }
                if (mousePos.getX() > (viewPos.getX() + v.getWidth())) {
                    speed = (mousePos.getX() - viewPos.getX() - v.getWidth()) / 5.0;
                    v.a(v.w().getX() + speed, v.w().getY());
                }
                if (mousePos.getY() > (viewPos.getY() + v.getHeight())) {
                    speed = (mousePos.getY() - viewPos.getY() - v.getHeight()) / 5.0;
                    v.a(v.w().getX(), v.w().getY() + speed);
                }

                // The pointer's screen position is made relative to the view and passed through
                // v.e and v.f, so the rubber-band end keeps following the pointer outside the
                // view.
                editDrawable.setTargetNodeCenter(v.e((int) (mousePos.getX() - viewPos.getX())), v.f((int) (mousePos.getY() - viewPos.getY())));
                v.B().updateViews();
            } catch (IllegalComponentStateException e1) {
                // the view is not showing on screen; skip this tick
            }

        }

        /**
         * Sets cont before stopping, so any tick already queued becomes a no-op.
         */
        public void stopTimer() {
            cont = false;
            swingTimer.stop();
        }
        
        public void startTimer() {
            swingTimer.start();
        }
    }

    /*  create a new graph with two nodes and one edge between them*/
    private class EdgeEditDrawable implements M {
        /**
         * Separate graph with exactly two nodes and one edge, so firstEdge always returns the
         * rubber-band edge; the view's own graph is not touched.
         */
        private V tempGraph;
        private p dummyStartNode;
        private p dummyEndNode;

        public EdgeEditDrawable(bO startRealizer, bO endRealizer,
                O edgeRealizer) {
            tempGraph = new V();
            dummyStartNode = tempGraph.createNode(startRealizer);
            dummyEndNode = tempGraph.createNode(endRealizer);
            // Sizing the end node to 0 by 0 lets the edge end at the pointer position.
            tempGraph.setSize(dummyEndNode, 0, 0);

            tempGraph.createEdge(dummyStartNode, dummyEndNode, edgeRealizer);
        }

        /**
         * Runs before every bounds and paint call, copying position and size from the real source
         * node's realizer only where a value differs.
         */
        private void alignSourceNodeDimensions() {
            p sourceNode = mouseActionSourceNode;
            if (sourceNode != null) {
                // recopy the dimensions of the source node - they may have changed by
                // an external event.
                // To avoid other displaces, we only change anything when we have to do so.
                bO nodeRealizer = tempGraph.getRealizer(dummyStartNode);
                bO sourceRealizer = view.B().getRealizer(sourceNode);
                if (sourceRealizer.getX() != nodeRealizer.getX()) {
                    nodeRealizer.setX(sourceRealizer.getX());
                }
                if (sourceRealizer.getY() != nodeRealizer.getY()) {
                    nodeRealizer.setY(sourceRealizer.getY());
                }
                if (sourceRealizer.getWidth() != nodeRealizer.getWidth()) {
                    nodeRealizer.setWidth(sourceRealizer.getWidth());
                }
                if (sourceRealizer.getHeight() != nodeRealizer.getHeight()) {
                    nodeRealizer.setHeight(sourceRealizer.getHeight());
                }
            }
        }

        /**
         * When edges are drawn first, the source node's box is added to the bounds, because paint
         * draws that node again over the edge.
         */
        @Override
        public Rectangle getBounds() {
            alignSourceNodeDimensions();
            Rectangle bounds = tempGraph.getBoundingBox();
            as v = view;
            if (v != null) {
                H vmanager =
                        v.K();
                if (vmanager.getDrawEdgesFirst()) {
                    p sourceNode = mouseActionSourceNode;
                    if (sourceNode != null) {
                        bO sourceNodePainter =
                                v.B().getRealizer(sourceNode);
                        Rectangle aux =
                                sourceNodePainter.getBoundingBox().getBounds();
                        bounds = bounds.union(aux);
                    }
                }
            }
            return bounds;
        }

        /**
         * Only the edge is painted, not the dummy nodes; the real source node is repainted on top
         * when getDrawEdgesFirst is true.
         */
        @Override
        public void paint(Graphics2D gfx) {
            alignSourceNodeDimensions();
            d edge =
                    tempGraph.firstEdge();
            O edgePainter =
                    tempGraph.getRealizer(edge);
            edgePainter.paint(gfx);
            as v = view;
            if (v != null) {
                H vmanager =
                        v.K();
                if (vmanager.getDrawEdgesFirst()) {
                    p sourceNode = mouseActionSourceNode;
                    if (sourceNode != null) {
                        bO sourceNodePainter =
                                v.B().getRealizer(sourceNode);
                        sourceNodePainter.paint(gfx);
                    }
                }
            }
        }

        public void insertBend(double x, double y) {
            O edgePainter = tempGraph.getRealizer(tempGraph.firstEdge());
            edgePainter.insertBend(x, y);
        }

        public void setTargetNodeCenter(double x, double y) {
            tempGraph.setCenter(dummyEndNode, x, y);
        }

        /**
         * Stores a copy made with createCopy rather than the graph's own realizer object.
         */
        public void setSourceRealizer(bO painter) {
            tempGraph.setRealizer(dummyStartNode, painter.createCopy());
        }

        public t getLastBend() {
            return getTempEdgeRealizer().lastBend();
        }

        /**
         * Assumes a last bend exists; removeBend checks getLastBend first.
         */
        public void removeLastBend() {
            O realizer = getTempEdgeRealizer();
            realizer.removeBend(realizer.lastBend());
        }

        public O getTempEdgeRealizer() {
            d edge = tempGraph.firstEdge();
            return
                    tempGraph.getRealizer(edge);
        }
    }

    /**
     * Turns graph events about the source node into a pending cancel or realizer refresh. These
     * are held back while event types 12 and 13 leave a bracket open.
     */
    private class Listener implements al, n {

        /**
         * Nesting depth of type 12 and 13 events; a surplus 13 clamps it back to 0.
         */
        private int eventCount = 0;
        private EdgeEditDrawable drawable;
        /**
         * Pending cancel: types 3 and 11 about the source node set it, types 6 and 10 clear it.
         */
        private boolean cancelEditing = false;
        /**
         * Set when a Graph2D event for the source node arrives while eventCount is above 0;
         * applied when the depth returns to 0.
         */
        private boolean updateRealizer;

        public Listener(EdgeEditDrawable drawable) {
            this.drawable = drawable;
        }
        
        @Override
        public void onGraphEvent(k e) {
            switch (e.a()) {
                case 3:
                    // Types 3 and 6 compare the event subject itself, while types 10 and 11 search
                    // a collection for the source node.
                    if ((p) e.b() == mouseActionSourceNode) {
                        cancelEditing = true;
                    }
                    break;
                case 6:
                    if ((p) e.b() == mouseActionSourceNode) {
                        cancelEditing = false;
                    }
                    break;
                case 10: {
                    Iterator iterator = ((r) e.b()).iterator();
                    while (iterator.hasNext()) {
                        if ((p) iterator.next() == mouseActionSourceNode) {
                            cancelEditing = false;
                            break;
                        }
                    }
                    break;
                }
                case 11: {
                    Iterator iterator = ((r) e.b()).iterator();
                    while (iterator.hasNext()) {
                        if ((p) iterator.next() == mouseActionSourceNode) {
                            cancelEditing = true;
                            break;
                        }
                    }
                    break;
                }
                case 12:
                    ++eventCount;
                    break;
                case 13:
                    // Example: 12, 12, 13 leaves the depth at 1 and does nothing; the next 13
                    // brings it to 0 and runs any deferred realizer refresh.
                    if (--eventCount <= 0) {
                        eventCount = 0;
                        if (updateRealizer) {
                            doUpdateRealizer(view.B());
                            updateRealizer = false;
                        }
                    }
                    break;
                default:
                    break;
            }

            // A cancel only happens outside any bracket, so a 3 followed by a 6 inside one bracket
            // never cancels.
            if (eventCount == 0 && cancelEditing) {
                cancelEditing();
                cancelEditing = false;
            }
        }

        @Override
        public void onGraph2DEvent(ac e) {
            // Outside a bracket the new realizer is copied at once; inside one, the copy waits for
            // the closing event.
            if (e.b() == mouseActionSourceNode) {
                if (eventCount > 0) {
                    updateRealizer = true;
                } else {
                    doUpdateRealizer(e.a());
                }
            }
        }

        /**
         * A null realizer for the source node leaves the drawable's start node as it is.
         */
        private void doUpdateRealizer(V graph) {
            bO newRealizer = graph.getRealizer(mouseActionSourceNode);
            if (newRealizer != null) {
                drawable.setSourceRealizer(newRealizer);
            }
        }
    }

    /**
     * A write block this mode took itself is ignored; any other write block cancels the gesture.
     */
    @Override
    public void activeNetworkWriteBlocked(V graph) {
        if (hasWriteBlocked)
            return;
        else
            cancelEditing();
    }

    @Override
    public void activeNetworkReadBlocked(V graph) {
    }

    /**
     * For an unblock this mode did not cause, clearing leftPressed keeps a later release from
     * finishing a drag that began earlier.
     */
    @Override
    public void activeNetworkWriteUnblocked(V graph) {
        if (hasWriteBlocked)
            return;
        else
            leftPressed = false;
    }

    @Override
    public void activeNetworkReadUnblocked(V graph) {
    }
}
