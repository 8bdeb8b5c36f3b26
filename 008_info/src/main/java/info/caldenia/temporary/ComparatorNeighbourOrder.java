package info.caldenia.temporary;

import java.util.Comparator;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Orders the edges of a bundle at a node by the angle between the direction to the bundle's
 * centroid and the direction to the edge's other end, smallest first, whichever side of the
 * centroid the edge lies on; edges at the same angle are ordered by their length, shortest first.
 * The branching angle of the bundling is kept with the order but does not change it.
 */
public class ComparatorNeighbourOrder implements Comparator<d> {

	private final V graph;
	private final p node;
	private final double centroidX;
	private final double centroidY;
	private final double branchingAngle;

	public ComparatorNeighbourOrder(V graph, p node, double centroidX, double centroidY, double branchingAngle) {
		this.graph = graph;
		this.node = node;
		this.centroidX = centroidX;
		this.centroidY = centroidY;
		this.branchingAngle = branchingAngle;
	}

	@Override
	public int compare(d edge1, d edge2) {
		double a1 = angle(edge1);
		double a2 = angle(edge2);
		if (Math.abs(a1 - a2) < 1e-9) {
			return Double.compare(distance(edge1), distance(edge2));
		}
		return Double.compare(a1, a2);
	}

	/** the angle between the centroid direction and the direction to the edge's other end, in 0 to pi */
	private double angle(d edge) {
		p other = edge.a(node);
		double x = graph.getCenterX(node);
		double y = graph.getCenterY(node);
		double reference = Math.atan2(centroidY - y, centroidX - x);
		double a = Math.atan2(graph.getCenterY(other) - y, graph.getCenterX(other) - x) - reference;
		while (a > Math.PI) {
			a -= 2 * Math.PI;
		}
		while (a < -Math.PI) {
			a += 2 * Math.PI;
		}
		return Math.abs(a);
	}

	private double distance(d edge) {
		p other = edge.a(node);
		return Math.hypot(graph.getCenterX(other) - graph.getCenterX(node), graph.getCenterY(other) - graph.getCenterY(node));
	}
}
