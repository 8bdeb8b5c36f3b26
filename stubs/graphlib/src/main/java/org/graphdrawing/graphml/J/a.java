// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.J;

import java.awt.geom.Rectangle2D;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.i.m;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;
import org.graphdrawing.graphml.o.aq;

/**
 * Layout stage that transforms the drawing around the centre of its bounding box. Operations:
 * 0 mirror on the horizontal axis, 1 mirror on the vertical axis, 2 rotate, 3 scale; others do
 * nothing.
 */
public class a extends aq {
	private int operation = -1;
	private double angle;
	private double scale = 1.0;
	private boolean scaleNodeSize = true;

	public a() {
	}

	/** Operation. */
	public void a(int operation) {
		this.operation = operation;
	}

	/** Rotation angle in degrees. */
	public void a(double degrees) {
		angle = degrees;
	}

	/** Scale factor. */
	public void b(double factor) {
		scale = factor;
	}

	/** Whether scaling changes the node sizes too. */
	public void a(boolean scaleNodes) {
		scaleNodeSize = scaleNodes;
	}

	@Override
	public void doLayout(Q graph) {
		super.doLayout(graph);
		doLayoutCore(graph);
	}

	/** Applies the transformation. */
	public void doLayoutCore(Q graph) {
		Rectangle2D box = bounds(graph);
		if (box == null) {
			return;
		}
		double cx = box.getCenterX();
		double cy = box.getCenterY();
		double rad = Math.toRadians(angle);
		double cos = Math.cos(rad);
		double sin = Math.sin(rad);
		for (p node : nodes(graph)) {
			double[] pt = transform(graph.getCenterX(node), graph.getCenterY(node), cx, cy, cos, sin);
			if (operation == 3 && scaleNodeSize) {
				graph.setSize(node, graph.getWidth(node) * scale, graph.getHeight(node) * scale);
			}
			graph.setCenter(node, pt[0], pt[1]);
		}
		for (d edge : edges(graph)) {
			m[] bends = graph.getBendPoints(edge);
			for (int i = 0; i < bends.length; i++) {
				double[] pt = transform(bends[i].a, bends[i].b, cx, cy, cos, sin);
				bends[i] = new m(pt[0], pt[1]);
			}
			graph.setBendPoints(edge, bends);
		}
	}

	private double[] transform(double x, double y, double cx, double cy, double cos, double sin) {
		switch (operation) {
		case 0:
			return new double[] { x, 2 * cy - y };
		case 1:
			return new double[] { 2 * cx - x, y };
		case 2:
			return new double[] { cx + (x - cx) * cos - (y - cy) * sin, cy + (x - cx) * sin + (y - cy) * cos };
		case 3:
			return new double[] { cx + (x - cx) * scale, cy + (y - cy) * scale };
		default:
			return new double[] { x, y };
		}
	}

	/** Nodes to transform: those the selection data provider marks, or all without one. */
	private static java.util.List<p> nodes(Q graph) {
		org.graphdrawing.graphml.h.c selection = graph.getDataProvider(X.e_3);
		java.util.List<p> nodes = new java.util.ArrayList<>();
		for (p node : graph.getNodeArray()) {
			if (selection == null || selection.getBool(node)) {
				nodes.add(node);
			}
		}
		return nodes;
	}

	/** Edges whose bends move: both end nodes are transformed. */
	private static java.util.List<d> edges(Q graph) {
		org.graphdrawing.graphml.h.c selection = graph.getDataProvider(X.e_3);
		java.util.List<d> edges = new java.util.ArrayList<>();
		for (d edge : graph.getEdgeArray()) {
			if (selection == null || selection.getBool(edge.c()) && selection.getBool(edge.d())) {
				edges.add(edge);
			}
		}
		return edges;
	}

	private static Rectangle2D bounds(Q graph) {
		Rectangle2D box = null;
		for (p node : nodes(graph)) {
			Rectangle2D r = new Rectangle2D.Double(graph.getCenterX(node) - graph.getWidth(node) / 2,
					graph.getCenterY(node) - graph.getHeight(node) / 2, graph.getWidth(node), graph.getHeight(node));
			if (box == null) {
				box = r;
			} else {
				box.add(r);
			}
		}
		return box;
	}

	/**
	 * Rotation in degrees (0..179) after which the drawing's bounding box best matches the
	 * aspect ratio of the given width and height.
	 */
	public static double b(Q graph, double width, double height) {
		Rectangle2D box = bounds(graph);
		if (box == null || width <= 0 || height <= 0) {
			return 0;
		}
		double goal = width / height;
		double best = 0;
		double bestError = Double.MAX_VALUE;
		for (int degrees = 0; degrees < 180; degrees++) {
			double rad = Math.toRadians(degrees);
			double cos = Math.cos(rad);
			double sin = Math.sin(rad);
			double minX = Double.MAX_VALUE;
			double maxX = -Double.MAX_VALUE;
			double minY = Double.MAX_VALUE;
			double maxY = -Double.MAX_VALUE;
			for (p node : nodes(graph)) {
				double x = graph.getCenterX(node);
				double y = graph.getCenterY(node);
				double rx = x * cos - y * sin;
				double ry = x * sin + y * cos;
				minX = Math.min(minX, rx);
				maxX = Math.max(maxX, rx);
				minY = Math.min(minY, ry);
				maxY = Math.max(maxY, ry);
			}
			double w = maxX - minX + 1;
			double h = maxY - minY + 1;
			double error = Math.abs(Math.log((w / h) / goal));
			if (error < bestError - 1e-9) {
				bestError = error;
				best = degrees;
			}
		}
		return best;
	}

	/** Moves the whole drawing by (dx, dy). */
	public static void c(Q graph, double dx, double dy) {
		for (p node : nodes(graph)) {
			graph.setCenter(node, graph.getCenterX(node) + dx, graph.getCenterY(node) + dy);
		}
		for (d edge : edges(graph)) {
			m[] bends = graph.getBendPoints(edge);
			for (int i = 0; i < bends.length; i++) {
				bends[i] = new m(bends[i].a + dx, bends[i].b + dy);
			}
			graph.setBendPoints(edge, bends);
		}
	}
}
