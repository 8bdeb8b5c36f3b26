package info.caldenia.temporary;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.i.m;

/**
 * Bundles the links at each node: links that leave a node in directions at most the maximum
 * bundle angle apart share a bend point in front of the node, so they run together for a stretch
 * before they fan out. Each link gets a bend at its source end and at its target end (when they
 * are bundled there); self-loops are left alone.
 */
public class SameNodeEdgeBundling extends AbstractEdgeBundling {

	/** how far (as a share of the shortest link of a bundle) the shared point lies from the node */
	private static final double BUNDLE_DISTANCE = 0.25;

	@Override
	public synchronized void doBundling() {
		if (network == null) {
			return;
		}
		V graph = network.getGraph2D();
		d[] edges = graph.getEdgeArray();
		m[] sourceBends = new m[edges.length];
		m[] targetBends = new m[edges.length];
		java.util.Map<d, Integer> index = new java.util.HashMap<d, Integer>();
		for (int i = 0; i < edges.length; i++) {
			index.put(edges[i], i);
		}
		for (p node : graph.getNodeArray()) {
			List<d> incident = new ArrayList<d>();
			for (d edge : edges) {
				if (edge.c() != edge.d() && (edge.c() == node || edge.d() == node)) {
					incident.add(edge);
				}
			}
			if (hubSpokeThreshold >= 0 && incident.size() > hubSpokeThreshold) {
				continue;
			}
			final double x = graph.getCenterX(node);
			final double y = graph.getCenterY(node);
			incident.sort(Comparator.comparingDouble(e -> angle(graph, node, e, x, y)));
			for (List<d> bundle : bundles(graph, node, incident, x, y)) {
				if (bundle.size() < 2) {
					continue;
				}
				double dx = 0, dy = 0, shortest = Double.POSITIVE_INFINITY;
				for (d edge : bundle) {
					p other = edge.c() == node ? edge.d() : edge.c();
					double ex = graph.getCenterX(other) - x;
					double ey = graph.getCenterY(other) - y;
					double length = Math.hypot(ex, ey);
					if (length > 0) {
						dx += ex / length;
						dy += ey / length;
						shortest = Math.min(shortest, length);
					}
				}
				double norm = Math.hypot(dx, dy);
				if (norm == 0 || Double.isInfinite(shortest)) {
					continue;
				}
				m point = new m(x + dx / norm * shortest * BUNDLE_DISTANCE, y + dy / norm * shortest * BUNDLE_DISTANCE);
				for (d edge : bundle) {
					if (edge.c() == node) {
						sourceBends[index.get(edge)] = point;
					} else {
						targetBends[index.get(edge)] = point;
					}
				}
			}
		}
		for (int i = 0; i < edges.length; i++) {
			List<m> bends = new ArrayList<m>();
			if (sourceBends[i] != null) {
				bends.add(sourceBends[i]);
			}
			if (targetBends[i] != null) {
				bends.add(targetBends[i]);
			}
			graph.setBendPoints(edges[i], bends.toArray(new m[0]));
		}
	}

	/** the direction (radians) in which the link leaves the node */
	private static double angle(V graph, p node, d edge, double x, double y) {
		p other = edge.c() == node ? edge.d() : edge.c();
		return Math.atan2(graph.getCenterY(other) - y, graph.getCenterX(other) - x);
	}

	/** groups the links (sorted by direction) into runs whose directions lie within the bundle angle */
	private List<List<d>> bundles(V graph, p node, List<d> sorted, double x, double y) {
		List<List<d>> result = new ArrayList<List<d>>();
		double limit = Math.toRadians(maxBundleAngle);
		List<d> current = null;
		double start = 0;
		for (d edge : sorted) {
			double a = angle(graph, node, edge, x, y);
			if (current == null || a - start > limit) {
				current = new ArrayList<d>();
				result.add(current);
				start = a;
			}
			current.add(edge);
		}
		return result;
	}
}
