// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.u;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/** Removes node overlaps: pushes apart nodes whose boxes are closer than the minimal distance. */
public class f implements X {
	private final double minimalDistance;

	public f(double minimalDistance) {
		this.minimalDistance = minimalDistance;
	}

	@Override
	public boolean canLayout(Q graph) {
		return true;
	}

	@Override
	public void doLayout(Q graph) {
		p[] nodes = graph.getNodeArray();
		for (int round = 0; round < 100; round++) {
			boolean moved = false;
			for (int i = 0; i < nodes.length; i++) {
				for (int j = i + 1; j < nodes.length; j++) {
					double xi = graph.getCenterX(nodes[i]);
					double yi = graph.getCenterY(nodes[i]);
					double xj = graph.getCenterX(nodes[j]);
					double yj = graph.getCenterY(nodes[j]);
					double needX = (graph.getWidth(nodes[i]) + graph.getWidth(nodes[j])) / 2 + minimalDistance;
					double needY = (graph.getHeight(nodes[i]) + graph.getHeight(nodes[j])) / 2 + minimalDistance;
					double dx = xj - xi;
					double dy = yj - yi;
					double overlapX = needX - Math.abs(dx);
					double overlapY = needY - Math.abs(dy);
					if (overlapX > 1e-9 && overlapY > 1e-9) {
						// push along the axis that needs the smaller move
						if (overlapX < overlapY) {
							double shift = overlapX / 2 * (dx < 0 ? -1 : 1);
							graph.setCenter(nodes[i], xi - shift, yi);
							graph.setCenter(nodes[j], xj + shift, yj);
						} else {
							double shift = overlapY / 2 * (dy < 0 ? -1 : 1);
							graph.setCenter(nodes[i], xi, yi - shift);
							graph.setCenter(nodes[j], xj, yj + shift);
						}
						moved = true;
					}
				}
			}
			if (!moved) {
				return;
			}
		}
	}
}
