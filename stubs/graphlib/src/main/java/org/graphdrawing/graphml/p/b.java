// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.p;

import java.util.Arrays;
import java.util.List;

import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/** Places all nodes on one circle, in node order, with a minimal distance between neighbours. */
public class b implements X {
	private int minimalNodeDistance = 30;
	private boolean automaticRadius = true;
	private int fixedRadius = 200;

	public b() {
	}

	/** Minimal distance between neighbouring nodes on the circle. */
	public void a(Integer distance) {
		minimalNodeDistance = distance;
	}

	/** Whether the radius is chosen from the node sizes and distance. */
	public void b(Boolean automatic) {
		automaticRadius = automatic;
	}

	/** Radius used when it is not chosen automatically. */
	public void c(Integer radius) {
		fixedRadius = radius;
	}

	@Override
	public boolean canLayout(Q graph) {
		return true;
	}

	@Override
	public void doLayout(Q graph) {
		layoutCircle(graph, Arrays.asList(graph.getNodeArray()), 0, 0);
		for (org.graphdrawing.graphml.h.d edge : graph.getEdgeArray()) {
			graph.setBendPoints(edge, new org.graphdrawing.graphml.i.m[0]);
		}
	}

	/** Puts the nodes on a circle around (cx, cy); returns the radius used. */
	double layoutCircle(Q graph, List<org.graphdrawing.graphml.h.p> nodes, double cx, double cy) {
		int n = nodes.size();
		if (n == 0) {
			return 0;
		}
		if (n == 1) {
			graph.setCenter(nodes.get(0), cx, cy);
			return Math.max(graph.getWidth(nodes.get(0)), graph.getHeight(nodes.get(0))) / 2;
		}
		double circumference = 0;
		for (org.graphdrawing.graphml.h.p node : nodes) {
			circumference += Math.max(graph.getWidth(node), graph.getHeight(node)) + minimalNodeDistance;
		}
		double radius = automaticRadius ? Math.max(circumference / (2 * Math.PI), 20) : fixedRadius;
		double angle = 0;
		for (org.graphdrawing.graphml.h.p node : nodes) {
			double share = (Math.max(graph.getWidth(node), graph.getHeight(node)) + minimalNodeDistance) / circumference;
			angle += Math.PI * share;
			graph.setCenter(node, cx + radius * Math.cos(angle), cy + radius * Math.sin(angle));
			angle += Math.PI * share;
		}
		return radius;
	}
}
