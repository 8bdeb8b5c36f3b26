// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.event.MouseEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import org.graphdrawing.graphml.Q.k;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/** Edit mode: a left drag that starts on a selected node moves all selected nodes, a group with its members. */
public class bk extends cU {
	/** Last drag (or press) event of the current gesture. */
	protected MouseEvent lastDragEvent;
	private boolean groupReassignmentEnabled = true;
	private boolean moving;
	private double lastX;
	private double lastY;

	public bk() {
	}

	public void setGroupReassignmentEnabled(boolean enabled) {
		groupReassignmentEnabled = enabled;
	}

	@Override
	public void mousePressedLeft(double x, double y) {
		V graph = getGraph2D();
		moving = false;
		if (graph == null) {
			return;
		}
		p hit = null;
		for (q nodes = graph.nodes(); nodes.ok(); nodes.next()) {
			bO realizer = graph.getRealizer(nodes.node());
			if (realizer.isVisible() && realizer.contains(x, y) && graph.isSelected(nodes.node())) {
				hit = nodes.node();
			}
		}
		if (hit != null) {
			moving = true;
			lastX = x;
			lastY = y;
			setEditing(true);
		}
	}

	@Override
	public void mouseDraggedLeft(double x, double y) {
		V graph = getGraph2D();
		if (!moving || graph == null) {
			return;
		}
		double dx = x - lastX;
		double dy = y - lastY;
		if (dx != 0 || dy != 0) {
			// a selected group takes its members along; groups move first, their members then fit them again
			Set<p> moved = new LinkedHashSet<>();
			for (q nodes = graph.selectedNodes(); nodes.ok(); nodes.next()) {
				addWithMembers(graph, nodes.node(), moved);
			}
			for (int groups = 1; groups >= 0; groups--) {
				for (p node : moved) {
					if (graph.getRealizer(node) instanceof k == (groups == 1)) {
						graph.getRealizer(node).moveBy(dx, dy);
					}
				}
			}
			graph.updateViews();
		}
		lastX = x;
		lastY = y;
	}

	private static void addWithMembers(V graph, p node, Set<p> moved) {
		if (moved.add(node) && graph.getHierarchyManager() != null && graph.getHierarchyManager().l(node)) {
			for (q members = graph.getHierarchyManager().q(node); members.ok(); members.next()) {
				addWithMembers(graph, members.node(), moved);
			}
		}
	}

	@Override
	public void mouseReleasedLeft(double x, double y) {
		moving = false;
		setEditing(false);
	}

	@Override
	public void cancelEditing() {
		moving = false;
		super.cancelEditing();
	}
}
