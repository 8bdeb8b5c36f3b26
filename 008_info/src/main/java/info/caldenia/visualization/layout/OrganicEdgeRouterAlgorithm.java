package info.caldenia.visualization.layout;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.i.m;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Routes links around the nodes they would cross: each node in the way of the straight line
 * gets a bend beside it, on the side away from its centre, at least the minimal distance from its
 * border. Nodes stay where they are. Without routing all links, links that cross no node keep
 * their drawing.
 */
public class OrganicEdgeRouterAlgorithm implements X {

	private double minimalDistance = 10;
	private boolean routingAll = false;
	private boolean selectedEdgesOnly = false;

	public void setMinimalDistance(Double minimalDistance) {
		this.minimalDistance = minimalDistance;
	}

	/** whether all links are routed anew, not only those that cross a node */
	public void setRoutingAll(Boolean routingAll) {
		this.routingAll = routingAll;
	}

	public void setSelectedEdgesOnly(Boolean selectedEdgesOnly) {
		this.selectedEdgesOnly = selectedEdgesOnly;
	}

	@Override
	public boolean canLayout(Q graph) {
		return true;
	}

	@Override
	public void doLayout(Q graph) {
		p[] nodes = graph.getNodeArray();
		for (d edge : graph.getEdgeArray()) {
			if (selectedEdgesOnly && graph instanceof V && !((V) graph).isSelected(edge)) {
				continue;
			}
			p source = edge.c();
			p target = edge.d();
			if (source == target) {
				continue;
			}
			double x1 = graph.getCenterX(source);
			double y1 = graph.getCenterY(source);
			double x2 = graph.getCenterX(target);
			double y2 = graph.getCenterY(target);
			double dx = x2 - x1;
			double dy = y2 - y1;
			double length = Math.hypot(dx, dy);
			if (length == 0) {
				continue;
			}
			// obstacles along the line, by their position on it
			List<double[]> bends = new ArrayList<double[]>();
			for (p node : nodes) {
				if (node == source || node == target) {
					continue;
				}
				double cx = graph.getCenterX(node);
				double cy = graph.getCenterY(node);
				double radius = Math.hypot(graph.getWidth(node), graph.getHeight(node)) / 2 + minimalDistance;
				double t = ((cx - x1) * dx + (cy - y1) * dy) / (length * length);
				if (t <= 0 || t >= 1) {
					continue;
				}
				// signed distance of the centre from the line
				double side = ((cx - x1) * dy - (cy - y1) * dx) / length;
				if (Math.abs(side) >= radius) {
					continue;
				}
				double direction = side >= 0 ? -1 : 1;
				double nx = dy / length * direction;
				double ny = -dx / length * direction;
				bends.add(new double[] { t, cx + nx * radius, cy + ny * radius });
			}
			if (bends.isEmpty() && !routingAll) {
				continue;
			}
			bends.sort((a, b) -> Double.compare(a[0], b[0]));
			m[] points = new m[bends.size()];
			for (int i = 0; i < points.length; i++) {
				points[i] = new m(bends.get(i)[1], bends.get(i)[2]);
			}
			graph.setBendPoints(edge, points);
		}
	}
}
