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
		double[] size = new double[n];
		double total = 0;
		for (int i = 0; i < n; i++) {
			org.graphdrawing.graphml.h.p node = nodes.get(i);
			size[i] = Math.max(graph.getWidth(node), graph.getHeight(node));
			total += size[i] + minimalNodeDistance;
		}
		// each node gets an arc in proportion to its size; the radius makes every chord between
		// neighbours at least their half sizes plus the minimal distance
		double radius = 20;
		for (int i = 0; i < n; i++) {
			int next = (i + 1) % n;
			double angle = Math.PI * (size[i] + size[next] + 2 * minimalNodeDistance) / total;
			double need = (size[i] + size[next]) / 2 + minimalNodeDistance;
			radius = Math.max(radius, need / (2 * Math.sin(Math.min(angle, Math.PI) / 2)));
		}
		if (!automaticRadius) {
			radius = fixedRadius;
		}
		double angle = 0;
		for (int i = 0; i < n; i++) {
			double share = (size[i] + minimalNodeDistance) / total;
			angle += Math.PI * share;
			graph.setCenter(nodes.get(i), cx + radius * Math.cos(angle), cy + radius * Math.sin(angle));
			angle += Math.PI * share;
		}
		return radius;
	}
}
