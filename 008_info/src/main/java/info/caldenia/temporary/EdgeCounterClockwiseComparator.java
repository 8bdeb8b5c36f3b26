package info.caldenia.temporary;

import java.util.Comparator;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Orders the edges of a node counterclockwise (with the y axis upwards, the sense in which
 * {@link SameNodeEdgeBundling#calculateRightAngle} measures) by the direction of their other end,
 * starting at the positive x axis.
 */
public class EdgeCounterClockwiseComparator implements Comparator<d> {

	private final p node;
	private final V graph;

	public EdgeCounterClockwiseComparator(p node, V graph) {
		this.node = node;
		this.graph = graph;
	}

	@Override
	public int compare(d edge1, d edge2) {
		return Double.compare(angle(edge1), angle(edge2));
	}

	private double angle(d edge) {
		p other = edge.a(node);
		double a = Math.atan2(graph.getCenterY(other) - graph.getCenterY(node), graph.getCenterX(other) - graph.getCenterX(node));
		return a < 0 ? a + 2 * Math.PI : a;
	}
}
