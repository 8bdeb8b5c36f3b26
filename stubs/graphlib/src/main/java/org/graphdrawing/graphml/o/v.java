// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.o;

import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.i.m;

/** Layout graph that keeps the node boxes and bend points in maps. */
public class v extends Q {
	private final Map<p, double[]> boxes = new HashMap<>();
	private final Map<d, m[]> bends = new HashMap<>();

	public v() {
	}

	private double[] box(p node) {
		return boxes.computeIfAbsent(node, n -> new double[] { 0, 0, 30, 30 });
	}

	@Override
	public double getCenterX(p node) {
		return box(node)[0];
	}

	@Override
	public double getCenterY(p node) {
		return box(node)[1];
	}

	@Override
	public double getWidth(p node) {
		return box(node)[2];
	}

	@Override
	public double getHeight(p node) {
		return box(node)[3];
	}

	@Override
	public void setCenter(p node, double x, double y) {
		double[] box = box(node);
		box[0] = x;
		box[1] = y;
	}

	@Override
	public void setSize(p node, double width, double height) {
		double[] box = box(node);
		box[2] = width;
		box[3] = height;
	}

	@Override
	public m[] getBendPoints(d edge) {
		m[] points = bends.get(edge);
		return points == null ? new m[0] : points.clone();
	}

	@Override
	public void setBendPoints(d edge, m[] points) {
		bends.put(edge, points.clone());
	}
}
