package info.caldenia.temporary;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.i.m;

/**
 * The routing of one bundled edge: at each end where it is bundled, the centroid of its bundle
 * and its slot (radial position) in the bundle. {@link #routeEdge} turns them into bend points:
 * at a bundled end the edge first runs towards the bundle centroid, shifted sideways by its slot
 * times the edge width, so the edges of a bundle run side by side; then it runs on to the other
 * end.
 */
public class EdgeControlPoints {

	/** how far towards the centroid (as a share of the distance) the bundle runs together */
	private static final double BUNDLE_SHARE = 0.4;

	private d edge;
	private double sourceCentroidX, sourceCentroidY, targetCentroidX, targetCentroidY;
	private boolean sourceBundled, targetBundled;
	private int sourceRadialPosition, targetRadialPosition;
	private double globalEdgeWidth = 1;

	public void setEdge(d edge) {
		this.edge = edge;
	}

	public void setSourceCentroid(double x, double y) {
		sourceCentroidX = x;
		sourceCentroidY = y;
		sourceBundled = true;
	}

	public void setTargetCentroid(double x, double y) {
		targetCentroidX = x;
		targetCentroidY = y;
		targetBundled = true;
	}

	public void setSourceRadialPosition(int position) {
		sourceRadialPosition = position;
	}

	public void setTargetRadialPosition(int position) {
		targetRadialPosition = position;
	}

	/** the width of one edge in a bundle (the sideways distance between neighbouring slots) */
	public void setGlobalEdgeWidth(double width) {
		globalEdgeWidth = width;
	}

	/**
	 * Sets the bend points of the edge.
	 *
	 * @param straight no bends: the edge is drawn as a straight line
	 * @param branchingAngle the bundle strength: at 0 degrees the edges branch off right at the
	 *            node, at 180 they run together all the way to the centroid
	 * @param tension how far the bend points are pulled towards the straight line (0: not at all)
	 * @param bezierCurves whether a middle point is added so the edge can be drawn as a curve
	 * @param removeGradient kept for the edge drawing; the routing does not depend on it
	 */
	public void routeEdge(boolean straight, double branchingAngle, double tension, boolean bezierCurves, boolean removeGradient) {
		V graph = (V) edge.a();
		List<m> bends = new ArrayList<m>();
		if (!straight) {
			p source = edge.c();
			p target = edge.d();
			double angle = Math.max(0, Math.min(180, branchingAngle));
			double share = angle <= 90 ? BUNDLE_SHARE * angle / 90 : BUNDLE_SHARE + (1 - BUNDLE_SHARE) * (angle - 90) / 90;
			m sourcePoint = sourceBundled ? bundlePoint(graph, source, sourceCentroidX, sourceCentroidY, sourceRadialPosition, share, tension) : null;
			m targetPoint = targetBundled ? bundlePoint(graph, target, targetCentroidX, targetCentroidY, targetRadialPosition, share, tension) : null;
			if (sourcePoint != null) {
				bends.add(sourcePoint);
			}
			if (bezierCurves && sourcePoint != null && targetPoint != null) {
				bends.add(new m((sourcePoint.a() + targetPoint.a()) / 2, (sourcePoint.b() + targetPoint.b()) / 2));
			}
			if (targetPoint != null) {
				bends.add(targetPoint);
			}
		}
		graph.setBendPoints(edge, bends.toArray(new m[0]));
	}

	private m bundlePoint(V graph, p node, double cx, double cy, int slot, double share, double tension) {
		double x = graph.getCenterX(node);
		double y = graph.getCenterY(node);
		double dx = cx - x;
		double dy = cy - y;
		double length = Math.hypot(dx, dy);
		if (length == 0) {
			return new m(x, y);
		}
		double ux = dx / length;
		double uy = dy / length;
		double px = x + ux * length * share - uy * slot * globalEdgeWidth;
		double py = y + uy * length * share + ux * slot * globalEdgeWidth;
		// the tension pulls the point back towards the straight line from the node to the centroid
		double t = Math.max(0, Math.min(1, tension));
		double lx = x + ux * length * share;
		double ly = y + uy * length * share;
		return new m(px + (lx - px) * t, py + (ly - py) * t);
	}
}
