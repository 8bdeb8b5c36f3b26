// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.f;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;

/** Connected components, edge directions ignored. */
public final class i {
	private i() {
	}

	/** One node list per connected component, in the order of their first nodes. */
	public static r[] a(h graph) {
		p[] nodes = graph.getNodeArray();
		boolean[] seen = new boolean[nodes.length];
		List<r> components = new ArrayList<>();
		for (p start : nodes) {
			if (seen[start.d()]) {
				continue;
			}
			r component = new r();
			List<p> stack = new ArrayList<>();
			stack.add(start);
			seen[start.d()] = true;
			while (!stack.isEmpty()) {
				p node = stack.remove(stack.size() - 1);
				component.add(node);
				for (q neighbours = node.m(); neighbours.ok(); neighbours.next()) {
					p other = neighbours.node();
					if (!seen[other.d()]) {
						seen[other.d()] = true;
						stack.add(other);
					}
				}
			}
			components.add(component);
		}
		return components.toArray(new r[0]);
	}
}
