/*
 * Adds edges to the network's graph along a Delaunay triangulation of node positions, taken from
 * the x/y coordinate attributes when set and from graph centres otherwise. Edges flagged by the
 * removal attribute are deleted first, then nodes at equal positions are gathered into one Point
 * that carries all of them. Coincident nodes are linked pairwise, and each pair of adjacent
 * triangles is passed once to createEdges, which keeps a side only if its stability angle and
 * annulus tolerance reach the configured minimums. Triangle marks record which triangles were
 * visited and are cleared at the end.
 */
package info.caldenia.transformation.network;

import info.caldenia.algorithms.geometry.delaunay_triangulation.DelaunayTriangulation;
import info.caldenia.algorithms.geometry.delaunay_triangulation.Point;
import info.caldenia.algorithms.geometry.delaunay_triangulation.Triangle;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.transformation.TransformationAlgorithm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

public class DelaunayTriangulationAlgorithm extends TransformationAlgorithm {

	private AttributeInterface<p> xCoordinates, yCoordinates;
	private AttributeInterface<d> edgeRemovalAttribute;
	private boolean respectSelection;
	private String resultName;
	/**
	 * Both minimums default to 0, so until they are set only a negative stability or tolerance
	 * filters a side out.
	 */
	private double minimumEdgeStability;
	private double minimumEdgeTolerance;
	private String stabilityAttributeName;
	private String toleranceAttributeName;

	/**
	 * Uses the same coordinate choice as xy, so a point's position matches what xy later reads
	 * back from its first node.
	 */
	private Point<p> makePoint(p node) {
		V graph = network.getGraph2D();

		double x = xCoordinates == null ? graph.getCenterX(node) : xCoordinates
				.getDouble(node);
		double y = yCoordinates == null ? graph.getCenterY(node) : yCoordinates
				.getDouble(node);
		return new Point<p>(x, y);
	}

	@Override
	protected void doTransformation() {
		V graph = network.getGraph2D();

		if (edgeRemovalAttribute != null) {
			for (e ec = graph.edges(); ec.ok(); ec.next()) {
				d e = ec.edge();
				if (edgeRemovalAttribute.getBool(e)) {
					// With respectSelection on, a flagged edge is removed only when both nodes it
					// joins, from c() and d(), are selected.
					if (!respectSelection
							|| graph.isSelected(e.c())
							&& graph.isSelected(e.d())) {
						graph.removeEdge(e);
					}
				}
			}
		}

		Map<Point<p>, Point<p>> pointsMap = new HashMap<Point<p>, Point<p>>();
		for (q nc = graph.nodes(); nc.ok(); nc.next()) {
			p v = nc.node();
			if (!respectSelection || graph.isSelected(v)) {
				Point<p> point = makePoint(v);
				// Points that are equal under Point's equals/hashCode share one map entry, so the
				// triangulation never sees duplicates; the first Point stored receives every later
				// coincident node.
				Point<p> oldPoint = pointsMap.putIfAbsent(point, point);
				if (oldPoint != null) {
					point = oldPoint;
				}
				point.addRefObj(v);
			}
		}

		DelaunayTriangulation<p> dt = new DelaunayTriangulation<p>(
				pointsMap.keySet());

		List<Triangle<p>> t = dt.getTriangulation();

		AttributeInterface nameAttr = null;
		if (resultName != null) {
			AttributeManager edgeManager = network.getEdgeAttributeManager();
			// An existing attribute is reused only if it is Binary; a non-Binary one with this
			// name goes to createAttribute instead.
			if (edgeManager.isAttribute(resultName)
					&& edgeManager
							.getAttribute(resultName).getType().equals(
							AttributeStructure.AttributeType.Binary)) {
				nameAttr = edgeManager
						.getAttribute(resultName);
			} else {
				nameAttr = (AttributeInterface) edgeManager.createAttribute(
						resultName, AttributeStructure.AttributeType.Binary);
			}
		}

		AttributeInterface<d> stabilityAttr = stabilityAttributeName == null ? null
				: decimalAttribute(stabilityAttributeName);
		AttributeInterface<d> toleranceAttr = toleranceAttributeName == null ? null
				: decimalAttribute(toleranceAttributeName);

		// make edges already for points with more than one node
		for (Point<p> point : pointsMap.keySet()) {
			List<p> nodes = point.getRefObjs();
			int nrOfNodes = nodes.size();

			// Links every pair at one position: three coincident nodes give three edges and one
			// node gives none.
			for (int j = 0; j < nrOfNodes; j++) {
				p v1 = nodes.get(j);
				for (int k = j + 1; k < nrOfNodes; k++) {
					p v2 = nodes.get(k);
					d e = network.createEdge(v1, v2, false);
					if (nameAttr != null)
						nameAttr.setBool(e, true);
					// nodes on one point can not be separated by moving the others
					if (stabilityAttr != null)
						stabilityAttr.setDouble(e, 180);
					if (toleranceAttr != null)
						toleranceAttr.setDouble(e, Double.POSITIVE_INFINITY);
				}
			}
		}

		// make edges in between the triangles
		for (Triangle<p> tri : t) {
			// Marking before looking at neighbours means a later neighbour sees this triangle as
			// marked and skips their shared side, so each adjacent pair is handled once.
			tri.setMark(true);
			Point<p> a = tri.getA();
			Point<p> b = tri.getB();
			Point<p> c = tri.getC();
			Triangle<p> ab = tri.getAbTriangle();
			if (ab != null && !ab.isMark()) {
				createEdges(a, b, c, opposite(ab, a, b), nameAttr, stabilityAttr, toleranceAttr);
			}
			Triangle<p> bc = tri.getBcTriangle();
			// A triangle whose C corner is null has only its AB side examined.
			if (c != null && bc != null && !bc.isMark()) {
				createEdges(b, c, a, opposite(bc, b, c), nameAttr, stabilityAttr, toleranceAttr);
			}
			Triangle<p> ca = tri.getCaTriangle();
			if (c != null && ca != null && !ca.isMark()) {
				createEdges(c, a, b, opposite(ca, c, a), nameAttr, stabilityAttr, toleranceAttr);
			}
		}
		// Clears the marks set above so the triangles are left unmarked.
		for (Triangle<p> tri : t) {
			tri.setMark(false);
		}
	}

	public void setCoordinates(AttributeInterface<p> x,
			AttributeInterface<p> y) {
		xCoordinates = x;
		yCoordinates = y;
	}

	public void setRespectSelection(boolean t) {
		respectSelection = t;
	}

	public void setEdgeRemovalAttribute(
			AttributeInterface<d> edgeRemovalAttribute) {
		this.edgeRemovalAttribute = edgeRemovalAttribute;
	}

	public void setResultName(String name) {
		resultName = name;
	}

	/** the minimum angle (degrees) at which the end points see their Voronoi edge */
	public void setMinimumEdgeStability(Double minimumEdgeStability) {
		this.minimumEdgeStability = minimumEdgeStability;
	}

	/** the minimum half width of the annulus around the points of the two adjacent triangles */
	public void setMinimumEdgeTolerance(Double minimumEdgeTolerance) {
		this.minimumEdgeTolerance = minimumEdgeTolerance;
	}

	public void setStabilityAttributeName(String stabilityAttributeName) {
		this.stabilityAttributeName = stabilityAttributeName;
	}

	public void setToleranceAttributeName(String toleranceAttributeName) {
		this.toleranceAttributeName = toleranceAttributeName;
	}

	@SuppressWarnings("unchecked")
	private AttributeInterface<d> decimalAttribute(String name) {
		AttributeManager<d> edgeManager = network.getEdgeAttributeManager();
		if (edgeManager.isAttribute(name)
				&& edgeManager.getAttribute(name).getType() == AttributeStructure.AttributeType.Decimal) {
			// A same-named attribute that is not Decimal is not reused; createAttribute is called
			// instead.
			return edgeManager.getAttribute(name);
		}
		return edgeManager.createAttribute(name, AttributeStructure.AttributeType.Decimal);
	}

	/** the corner of the triangle other than u and v, null if there is none */
	private static Point<p> opposite(Triangle<p> t, Point<p> u, Point<p> v) {
		// Returns the first non-null corner equal to neither u nor v.
		for (Point<p> w : new ArrayList<Point<p>>(Arrays.asList(t.getA(), t.getB(), t.getC()))) {
			if (w != null && !w.equals(u) && !w.equals(v)) {
				return w;
			}
		}
		return null;
	}

	/** the coordinates of a point, read from its first node */
	private double[] xy(Point<p> point) {
		// Every Point in the map received at least one node in doTransformation, so index 0
		// exists.
		p node = point.getRefObjs().get(0);
		V graph = network.getGraph2D();
		return new double[] { xCoordinates == null ? graph.getCenterX(node) : xCoordinates.getDouble(node),
				yCoordinates == null ? graph.getCenterY(node) : yCoordinates.getDouble(node) };
	}

	/** the angle (degrees) at w between the directions to u and v */
	private static double angle(double[] u, double[] v, double[] w) {
		// Example: u=(1,0), v=(0,1), w=(0,0) gives atan2 values 0 and π/2, so 90 degrees. Values
		// of 170 and -170 degrees differ by 340, and the wrap gives 20.
		double a = Math.atan2(u[1] - w[1], u[0] - w[0]);
		double b = Math.atan2(v[1] - w[1], v[0] - w[0]);
		double diff = Math.abs(a - b);
		return Math.toDegrees(diff > Math.PI ? 2 * Math.PI - diff : diff);
	}

	/**
	 * Half the width of the thinnest annulus holding the four points. Its centre is the centre of
	 * a circle through three of them, or lies on the bisectors of two disjoint pairs.
	 */
	static double minimumAnnulusHalfWidth(double[][] pts) {
		List<double[]> centres = new ArrayList<double[]>();
		for (int skip = 0; skip < 4; skip++) {
			double[][] three = new double[3][];
			for (int i = 0, k = 0; i < 4; i++) {
				if (i != skip) {
					three[k++] = pts[i];
				}
			}
			// The bisectors of the sides 0-1 and 0-2 meet at the circumcentre of the three points;
			// collinear triples give null and add no candidate.
			double[] c = intersectBisectors(three[0], three[1], three[0], three[2]);
			if (c != null) {
				centres.add(c);
			}
		}
		// The three ways to split four points into two disjoint pairs.
		int[][] pairings = { { 0, 1, 2, 3 }, { 0, 2, 1, 3 }, { 0, 3, 1, 2 } };
		for (int[] pr : pairings) {
			double[] c = intersectBisectors(pts[pr[0]], pts[pr[1]], pts[pr[2]], pts[pr[3]]);
			if (c != null) {
				centres.add(c);
			}
		}
		double best = Double.POSITIVE_INFINITY;
		for (double[] c : centres) {
			// max may start at 0 because distances are never negative.
			double min = Double.POSITIVE_INFINITY, max = 0;
			for (double[] q : pts) {
				double r = Math.hypot(q[0] - c[0], q[1] - c[1]);
				min = Math.min(min, r);
				max = Math.max(max, r);
			}
			// Example: for the square (0,0), (2,0), (0,2), (2,2) every circumcentre is (1,1) and
			// all distances are √2, so the half width is 0.
			best = Math.min(best, (max - min) / 2);
		}
		return best;
	}

	/** the point equidistant from p1, p2 and from p3, p4; null for parallel bisectors */
	private static double[] intersectBisectors(double[] p1, double[] p2, double[] p3, double[] p4) {
		// |x - p1|^2 = |x - p2|^2 is linear: 2 (p2 - p1) . x = |p2|^2 - |p1|^2
		double a1 = 2 * (p2[0] - p1[0]), b1 = 2 * (p2[1] - p1[1]);
		double c1 = p2[0] * p2[0] + p2[1] * p2[1] - p1[0] * p1[0] - p1[1] * p1[1];
		double a2 = 2 * (p4[0] - p3[0]), b2 = 2 * (p4[1] - p3[1]);
		double c2 = p4[0] * p4[0] + p4[1] * p4[1] - p3[0] * p3[0] - p3[1] * p3[1];
		// Cramer's rule; example p1=(0,0), p2=(2,0), p3=(0,0), p4=(0,2) gives a1=4, c1=4, b2=4,
		// c2=4, det=16, so the centre is (1,1).
		double det = a1 * b2 - a2 * b1;
		if (Math.abs(det) < 1e-12) {
			return null;
		}
		return new double[] { (c1 * b2 - c2 * b1) / det, (a1 * c2 - a2 * c1) / det };
	}

	/**
	 * Links the nodes of the points u and v if the Delaunay edge uv is stable enough. w and x are
	 * the corners opposite uv in its two triangles (null outside the hull).
	 */
	private void createEdges(Point<p> u, Point<p> v, Point<p> w, Point<p> x, AttributeInterface nameAttr,
			AttributeInterface<d> stabilityAttr, AttributeInterface<d> toleranceAttr) {
		double[] pu = xy(u), pv = xy(v);
		double opposite = 0;
		if (w != null) {
			opposite += angle(pu, pv, xy(w));
		}
		if (x != null) {
			opposite += angle(pu, pv, xy(x));
		}
		// Example: opposite angles of 60 and 70 degrees give stability 50; a missing corner adds
		// nothing, leaving a larger value.
		double stability = 180 - opposite;
		// The annulus needs all four corners; with either opposite corner missing the tolerance is
		// infinite and only stability can reject the side.
		double tolerance = w != null && x != null ? minimumAnnulusHalfWidth(new double[][] { pu, pv, xy(w), xy(x) })
				: Double.POSITIVE_INFINITY;
		// Failing either threshold drops the side entirely, so no node of u is linked to any node
		// of v.
		if (stability < minimumEdgeStability || tolerance < minimumEdgeTolerance) {
			return;
		}
		// Links each node of u with each node of v, so points holding 2 and 3 nodes yield 6 edges
		// sharing the same stability and tolerance values.
		for (p s : u.getRefObjs()) {
			for (p t : v.getRefObjs()) {
				d e = network.createEdge(s, t, false);
				if (nameAttr != null)
					nameAttr.setBool(e, true);
				if (stabilityAttr != null)
					stabilityAttr.setDouble(e, stability);
				if (toleranceAttr != null)
					toleranceAttr.setDouble(e, tolerance);
			}
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		// Returns false for every call.
		return false;
	}

}
