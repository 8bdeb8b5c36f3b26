package info.caldenia.gui.view;

import info.caldenia.util.ParallelEdgesMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Draws edges between the same two nodes side by side: each gets one bend, offset from the
 * straight line. Switched off, those bends are removed.
 */
public class ParallelEdgeDrawer {

	private static final double SPACING = 12.0;
	private static boolean enabled = false;

	private final ParallelEdgesMap map;
	private final as view;

	public ParallelEdgeDrawer(ParallelEdgesMap map, as view) {
		this.map = map;
		this.view = view;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean value) {
		enabled = value;
	}

	/** lays out all groups of parallel edges */
	public void redraw() {
		redraw((Set<p>) null);
	}

	/** lays out the parallel edges at the node */
	public void redraw(p node) {
		Set<p> nodes = new HashSet<p>();
		nodes.add(node);
		redraw(nodes);
	}

	/** lays out the parallel edges at the nodes */
	public void redraw(q nodes) {
		Set<p> set = new HashSet<p>();
		for (nodes.toFirst(); nodes.ok(); nodes.next()) {
			set.add(nodes.node());
		}
		redraw(set);
	}

	private void redraw(Set<p> nodes) {
		V graph = map.getGraph();
		for (List<d> group : map.getGroups()) {
			if (group.size() < 2) {
				continue;
			}
			d first = group.get(0);
			if (nodes != null && !nodes.contains(first.c()) && !nodes.contains(first.d())) {
				continue;
			}
			// the perpendicular is taken for one fixed direction, so edges in both directions fan
			// out on distinct sides
			p a = first.c().d() < first.d().d() ? first.c() : first.d();
			p b = a == first.c() ? first.d() : first.c();
			bO ra = graph.getRealizer(a);
			bO rb = graph.getRealizer(b);
			double dx = rb.getCenterX() - ra.getCenterX();
			double dy = rb.getCenterY() - ra.getCenterY();
			double length = Math.hypot(dx, dy);
			if (length == 0) {
				continue;
			}
			double nx = -dy / length;
			double ny = dx / length;
			double mx = (ra.getCenterX() + rb.getCenterX()) / 2;
			double my = (ra.getCenterY() + rb.getCenterY()) / 2;
			for (int i = 0; i < group.size(); i++) {
				O realizer = graph.getRealizer(group.get(i));
				realizer.clearBends();
				double offset = (i - (group.size() - 1) / 2.0) * SPACING;
				if (enabled && offset != 0) {
					realizer.insertBend(mx + nx * offset, my + ny * offset);
				}
			}
		}
		if (view != null) {
			view.repaint();
		}
	}
}
