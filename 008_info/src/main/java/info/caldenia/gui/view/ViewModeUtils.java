package info.caldenia.gui.view;

import info.caldenia.util.Helper4Graphs;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import javax.swing.JPopupMenu;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.t;
import org.graphdrawing.graphml.P.u;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Finds what lies under the mouse in a view (world coordinates) and opens the context menu.
 */
public class ViewModeUtils {

	/** how far (in world units) a click may miss a line */
	private static final double EDGE_TOLERANCE = 3;

	private ViewModeUtils() {
	}

	/**
	 * The node drawn topmost at the point; a node inside a group wins over the group.
	 *
	 * @param skipGroupNodes whether group and folder nodes are left out
	 */
	public static p checkForNodeOnCoords(as view, double x, double y, boolean skipGroupNodes) {
		V graph = view.B();
		org.graphdrawing.graphml.Q.p hierarchy = graph.getHierarchyManager();
		p found = null;
		boolean foundIsGroup = false;
		for (p node : graph.getNodeArray()) {
			bO realizer = graph.getRealizer(node);
			if (!realizer.isVisible() || !realizer.getBoundingBox().contains(x, y)) {
				continue;
			}
			boolean isGroup = hierarchy != null && (hierarchy.l(node) || hierarchy.k(node));
			if (isGroup && skipGroupNodes) {
				continue;
			}
			if (found == null || foundIsGroup || !isGroup) {
				found = node;
				foundIsGroup = isGroup;
			}
		}
		return found;
	}

	/** the edge drawn topmost whose line passes the point */
	public static d checkForEdgeOnCoords(as view, double x, double y) {
		V graph = view.B();
		d found = null;
		for (d edge : graph.getEdgeArray()) {
			O realizer = graph.getRealizer(edge);
			if (!realizer.isVisible()) {
				continue;
			}
			double[] points = Helper4Graphs.getPathPoints(realizer);
			double tolerance = EDGE_TOLERANCE + realizer.getLineType().getLineWidth() / 2;
			for (int i = 2; i < points.length; i += 2) {
				if (Line2D.ptSegDist(points[i - 2], points[i - 1], points[i], points[i + 1], x, y) <= tolerance) {
					found = edge;
					break;
				}
			}
		}
		return found;
	}

	/** the bend of the edge at the point, or null */
	public static t checkForBendOnCoords(as view, d edge, double x, double y) {
		if (edge == null) {
			return null;
		}
		for (u bends = view.B().getRealizer(edge).bends(); bends.ok(); bends.next()) {
			if (bends.a().c(x, y)) {
				return bends.a();
			}
		}
		return null;
	}

	/**
	 * Opens the context menu for what lies at the point: the item is selected first (if it was
	 * not), so the menu acts on it.
	 */
	public static void showPopupMenu(as view, double x, double y, CaldeniaPopupMode popupMode) {
		V graph = view.B();
		JPopupMenu menu;
		p node = checkForNodeOnCoords(view, x, y, false);
		d edge = node == null ? checkForEdgeOnCoords(view, x, y) : null;
		if (node != null) {
			if (!graph.isSelected(node)) {
				graph.unselectAll();
				graph.setSelected(node, true);
			}
			menu = popupMode.getNodePopup(node);
		} else if (edge != null) {
			if (!graph.isSelected(edge)) {
				graph.unselectAll();
				graph.setSelected(edge, true);
			}
			t bend = checkForBendOnCoords(view, edge, x, y);
			menu = bend != null ? popupMode.getBendPopup(bend) : popupMode.getEdgePopup(edge);
		} else {
			menu = popupMode.getPaperPopup(x, y);
		}
		graph.updateViews();
		if (menu != null && menu.getComponentCount() > 0) {
			Point2D corner = view.F();
			menu.show(view.r(), (int) Math.round((x - corner.getX()) * view.z()), (int) Math.round((y - corner.getY()) * view.z()));
		}
	}

	/** the export view takes zoom, centre and size of the source view */
	public static void adoptViewProperties(as source, as target) {
		target.setSize(source.getWidth(), source.getHeight());
		target.a(source.z());
		target.a(source.w().getX(), source.w().getY());
	}
}
