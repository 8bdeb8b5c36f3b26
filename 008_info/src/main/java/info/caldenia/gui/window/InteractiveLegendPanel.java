/*
 * Shows the edge and node legend tables from the template manager in a panel that the user can
 * drag, resize and scale with the mouse. The constructor attaches one MovePanel to both tables and
 * to the panel. Its mouseMoved sets the four over* border flags and the cursor, mousePressed
 * records the grab offset and the far edges, and mouseDragged then either moves or resizes the
 * panel depending on those flags. ScaleHandler grows the panel with the wheel and spreads the new
 * height over the table rows, while setLegendPanelHeight fits the height to the tables whose
 * legend display is on.
 */
package info.caldenia.gui.window;

import info.caldenia.base.Mediator;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.DefaultTableModel;

import org.graphdrawing.graphml.P.as;
import org.xnap.commons.gui.CloseableTabbedPane;

public class InteractiveLegendPanel extends BasicLegendPanel {

	private static final long serialVersionUID = -5240782749352983334L;

	CaldeniaWindow window;
	JTabbedPane component;
	JComponent view;

	MouseInputAdapter movePanel;

	/**
	 * Width in pixels of the band along each border where the pointer counts as over that border;
	 * with 5, a pointer at x 0 to 4 selects a left resize.
	 */
	protected final int RESISE_TOLERANCE = 5;
	/**
	 * Pointer position inside the pressed component, subtracted while dragging so the panel keeps
	 * the grab offset instead of jumping its corner to the pointer.
	 */
	int mouseClickPointX = 0, mouseClickPointY = 0;
	/**
	 * Right and bottom panel edges at press time, held fixed so that left and top resizes move
	 * only the near edge.
	 */
	int rightSide, downSide;
	/**
	 * Set by mouseMoved and read by mouseDragged; Swing sends no mouseMoved during a drag, so they
	 * stay fixed for the whole drag.
	 */
	boolean overTop, overBottom, overLeft, overRight;

	/**
	 * Casts the view passed to the constructor, so a view of any other type throws
	 * ClassCastException here rather than at construction.
	 */
	public as getView() {
		return (as) view;
	}

	/**
	 * Height is the border's top and bottom insets plus the preferred height of each table whose
	 * legend display is switched on, and width is kept. Example: insets 2 and 2 with tables of 40
	 * and 60 give 104. With neither legend on, the panel collapses to 0 instead of keeping the
	 * bare border.
	 */
	public void setLegendPanelHeight() {
		InteractiveLegendPanel p = this;
		int newHeight = p.getBorder().getBorderInsets(p).top + p.getBorder().getBorderInsets(p).bottom;

		int newTableHeight = 0;

		if (Mediator.getInstance().getTemplateManager().getEdgeTemplatePanel().getDisplayLegend()) {
			newTableHeight += p.getEdgeTable().getPreferredSize().height;
		}

		if (Mediator.getInstance().getTemplateManager().getNodeTemplatePanel().getDisplayLegend()) {
			newTableHeight += p.getNodeTable().getPreferredSize().height;
		}
		if (newTableHeight == 0)
			newHeight = 0;

		p.setSize(p.getWidth(), newTableHeight + newHeight);

	}

	/**
	 * A single MovePanel instance listens on both tables and on the panel, so all three share the
	 * press offset, the far edges and the border flags. Panel and tables start hidden.
	 */
	public InteractiveLegendPanel(CaldeniaWindow w, CloseableTabbedPane ct, JComponent v) {

		super(w.getMediator().getTemplateManager().getEdgeTemplateTableModel(), w.getMediator().getTemplateManager().getNodeTemplateTableModel());
		this.window = w;
		this.component = ct;
		this.view = v;

		movePanel = new MovePanel();
		edgeTable.addMouseMotionListener(movePanel);
		edgeTable.addMouseListener(movePanel);
		nodeTable.addMouseMotionListener(movePanel);
		nodeTable.addMouseListener(movePanel);

		this.addMouseListener(movePanel);
		this.addMouseMotionListener(movePanel);
		this.addMouseWheelListener(new ScaleHandler());

		this.setVisible(false);
		edgeTable.setVisible(false);
		nodeTable.setVisible(false);

	}

	public class MovePanel extends MouseInputAdapter {
		public void mousePressed(MouseEvent e) {

			mouseClickPointX = e.getX();
			mouseClickPointY = e.getY();
			rightSide = getX() + getWidth();
			downSide = getY() + getHeight();

		}

		public void mouseDragged(MouseEvent e) {

			// Converts the screen position into the tab content's coordinates by subtracting the
			// window origin and insets, the split pane's left component and divider, and the
			// tabbed pane's inset; vertically it subtracts the menu bar, first tab header and
			// toolbar. A change to that layout needs a matching change here.
			int newX = e.getXOnScreen() - window.getX() - window.getInsets().left - window.getMainPane().getLeftComponent().getWidth() - window.getMainPane().getDividerSize()
					- component.getInsets().left;
			int newY = e.getYOnScreen() - window.getY() - window.getInsets().top - window.getJMenuBar().getHeight() - component.getUI().getTabBounds(component, 0).height
					- window.getToolBar().getBounds().height;

			int x = newX - mouseClickPointX;
			int y = newY - mouseClickPointY;
			// Scrollbar thickness is the view's size minus its first child's size; e.g. view
			// height 500 and child 485 give 15, which the clamping below keeps clear.
			int scrollbarVertical = view.getBounds().height - view.getComponent(0).getBounds().height;
			int scrollbarHorizontal = view.getBounds().width - view.getComponent(0).getBounds().width;

			if (e.getComponent() == nodeTable) {
				y = y - edgeTable.getBounds().height; // the node table lies below the edge table
			}

			// Clamps the panel inside the first tab's content; e.g. content width 800, panel 200
			// and scrollbar 15 limit x to 0 through 585.
			if (x < 0)
				x = 0;
			if (x > component.getComponentAt(0).getBounds().width - getWidth() - scrollbarHorizontal)
				x = component.getComponentAt(0).getBounds().width - getWidth() - scrollbarHorizontal;
			
			if (y < 0)
				y = 0;
			if (y > component.getComponentAt(0).getBounds().height - getHeight() - scrollbarVertical)
				y = component.getComponentAt(0).getBounds().height - getHeight() - scrollbarVertical;

			if (!overRight && !overLeft && !overTop && !overBottom)
			 {
					setLocation(x, y); // move
			} else {

				// resize panel to left, right, bottom or up
				if (overRight && newX <= component.getComponentAt(0).getBounds().width) {
					// A corner sets two flags, so two setBounds calls run in turn, each reading
					// the bounds the previous one left; left and top use the edges saved at press
					// time, right and bottom use the pointer.
					setBounds(getX(), getY(), newX - getX(), getHeight());
				}
				if (overLeft && newX >= 0) {
					setBounds(newX, getY(), rightSide - newX, getHeight());
				}
				if (overTop && newY >= 0) {
					setBounds(getX(), newY, getWidth(), downSide - newY);
				}
				if (overBottom && newY <= component.getComponentAt(0).getBounds().height) {
					setBounds(getX(), getY(), getWidth(), newY - getY());
				}

			}
			// Runs on every drag event, so each step relays out the tab and refreshes the network
			// from its templates.
			component.validate();

			Mediator.getInstance().getTemplateManager().refreshNetworkWithTemplates();

		}

		public void mouseMoved(MouseEvent e) {

			if (e.getX() < RESISE_TOLERANCE) {
				overLeft = true;
			} else {
				overLeft = false;
			}

			if (e.getY() < RESISE_TOLERANCE && e.getComponent() != nodeTable) { // top edge of every part except the node table
				overTop = true;
			} else {
				overTop = false;
			}

			if (getWidth() - e.getX() < RESISE_TOLERANCE) {
				overRight = true;
			} else {
				overRight = false;
			}

			// Only events from the panel itself can start a bottom resize; events from either
			// table never do.
			if (getHeight() - e.getY() < RESISE_TOLERANCE && e.getComponent() != edgeTable && e.getComponent() != nodeTable) {
				overBottom = true;
			} else {
				overBottom = false;
			}

			// Corners are tested before single borders, so two flags give a diagonal cursor.
			if (overTop && overLeft) {
				setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
			} else if (overLeft && overBottom) {
				setCursor(new Cursor(java.awt.Cursor.SW_RESIZE_CURSOR));
			} else if (overBottom && overRight) {
				setCursor(new Cursor(java.awt.Cursor.SE_RESIZE_CURSOR));
			} else if (overRight && overTop) {
				setCursor(new Cursor(java.awt.Cursor.NE_RESIZE_CURSOR));
			} else if (overTop) {
				setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
			} else if (overRight) {
				setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
			} else if (overBottom) {
				setCursor(new Cursor(Cursor.S_RESIZE_CURSOR));
			} else if (overLeft) {
				setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
			} else {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}

		}
	}

	/**
	 * Listens on the panel only. Each unit wheel notch changes width and height by 5 pixels
	 * (rotation -1 shrinks by 5), but only while the pointer lies inside the panel's size.
	 */
	public class ScaleHandler implements MouseWheelListener {
		public void mouseWheelMoved(MouseWheelEvent e) {

			int x = e.getX();
			int y = e.getY();

			if (e.getScrollType() == e.WHEEL_UNIT_SCROLL) {

				float zoom = 0;

				if (getBounds().width > x && getBounds().height > y) {

					zoom = 5 * e.getWheelRotation();
					setBounds(getX(), getY(), getWidth() + (int) zoom, getHeight() + (int) zoom);

					if (nodeTable.getPreferredSize().height != 0 && nodeTable.isVisible()) {
						if (edgeTable.getPreferredSize().height != 0 && edgeTable.isVisible()) {
							
							// Both tables shown: the height not yet taken by the tables is split
							// over all rows and added to the current row height. Example: height
							// 130, tables 50 and 50, 2 and 3 rows give 30 / 5 - 1 = 5 more pixels
							// per row.
							int zoomSpace = (getHeight() - edgeTable.getHeight() - nodeTable.getHeight()) / (edgeTable.getRowCount() + nodeTable.getRowCount()) - 1;
							
							nodeTable.setRowHeight((nodeTable.getRowHeight()) + zoomSpace);
							edgeTable.setRowHeight((edgeTable.getRowHeight()) + zoomSpace);
							
							
							
						} else { // only node table
							
							// One table: the row height is set outright rather than added to.
							// Example: height 100 and 4 rows give 100 / 4 - 1 = 24.
							int zoomSpace = (getHeight() / nodeTable.getModel().getRowCount()) - 1;
							nodeTable.setRowHeight(zoomSpace);
						}

					} else if (edgeTable.getPreferredSize().height != 0 && edgeTable.isVisible()) { // only edge table
						int zoomSpace = (getHeight() / edgeTable.getModel().getRowCount()) - 1;
						edgeTable.setRowHeight(zoomSpace);
					}					
					
					repaint();
				}
			}
		}
	}

	public JTable getEdgeTable() {
		return edgeTable;
	}

	public JTable getNodeTable() {
		return nodeTable;
	}

	/**
	 * Both tables get one shared empty model, which detaches them from the template manager's
	 * models given to the constructor.
	 */
	public void dispose() {

		DefaultTableModel dtm = new DefaultTableModel();
		nodeTable.setModel(dtm);
		edgeTable.setModel(dtm);

	}

}
