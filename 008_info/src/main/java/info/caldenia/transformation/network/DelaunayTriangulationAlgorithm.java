package info.caldenia.transformation.network;

import info.caldenia.algorithms.geometry.delaunay_triangulation.DelaunayTriangulation;
import info.caldenia.algorithms.geometry.delaunay_triangulation.Point;
import info.caldenia.algorithms.geometry.delaunay_triangulation.Triangle;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.transformation.TransformationAlgorithm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Adds Delaunay edges between the given nodes. Nodes whose Points are equal are all joined to one
 * another, and to every node of each neighbouring Point.
 */
public class DelaunayTriangulationAlgorithm extends TransformationAlgorithm {

	private AttributeInterface<p> xCoordinates, yCoordinates;
	private AttributeInterface<d> edgeRemovalAttribute;
	private boolean respectSelection;
	private String resultName;

	/**
	 * A null attribute falls back to the graph's centre coordinate. The x and y attributes are
	 * checked separately, so one may be set without the other.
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
					// With respectSelection on, an edge is removed only when both e.c() and e.d()
					// are selected.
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
				// putIfAbsent makes nodes with equal Points share one Point. The triangulation
				// then sees each Point once, and that Point's getRefObjs holds all of its nodes.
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
			// An existing attribute is reused only if it is Binary; otherwise createAttribute is
			// called with the same name. When resultName is null, no edge is marked.
			if (edgeManager.isAttribute(resultName)
					&& ((AttributeInterface) edgeManager
							.getAttribute(resultName)).getType().equals(
							AttributeStructure.AttributeType.Binary)) {
				nameAttr = (AttributeInterface) edgeManager
						.getAttribute(resultName);
			} else {
				nameAttr = (AttributeInterface) edgeManager.createAttribute(
						resultName, AttributeStructure.AttributeType.Binary);
			}
		}

		// make edges already for points with more than one node
		for (Point<p> point : pointsMap.keySet()) {
			List<p> nodes = point.getRefObjs();
			int nrOfNodes = nodes.size();

			// Nodes on one Point form a clique of n(n-1)/2 edges, for example 3 nodes give 3
			// edges. The triangulation never links them because it sees their Point only once.
			for (int j = 0; j < nrOfNodes; j++) {
				p v1 = nodes.get(j);
				for (int k = j + 1; k < nrOfNodes; k++) {
					p v2 = nodes.get(k);
					d e = network.createEdge(v1, v2, false);
					if (nameAttr != null)
						nameAttr.setBool(e, true);
				}
			}
		}

		// make edges in between the triangles
		for (Triangle<p> tri : t) {
			// A shared side yields edges only when the neighbour across it exists and is still
			// unmarked. Each side is therefore handled once, by whichever of its two triangles
			// comes first.
			tri.setMark(true);
			Point<p> a = tri.getA();
			Point<p> b = tri.getB();
			Point<p> c = tri.getC();
			List<p> aObjs = a.getRefObjs();
			List<p> bObjs = b.getRefObjs();
			// When c is null, only the ab side is considered.
			List<p> cObjs = c != null ? c.getRefObjs() : null;
			Triangle<p> ab = tri.getAbTriangle();
			if (ab != null && !ab.isMark()) {
				for (p v : aObjs) {
					for (p w : bObjs) {
						d e = network.createEdge(v, w, false);
						if (nameAttr != null)
							nameAttr.setBool(e, true);
					}
				}
			}
			Triangle<p> bc = tri.getBcTriangle();
			if (c != null && bc != null && !bc.isMark()) {
				for (p v : bObjs) {
					for (p w : cObjs) {
						d e = network.createEdge(v, w, false);
						if (nameAttr != null)
							nameAttr.setBool(e, true);
					}
				}
			}
			Triangle<p> ca = tri.getCaTriangle();
			if (c != null && ca != null && !ca.isMark()) {
				for (p v : cObjs) {
					for (p w : aObjs) {
						d e = network.createEdge(v, w, false);
						if (nameAttr != null)
							nameAttr.setBool(e, true);
					}
				}
			}
		}
		// The mark pass above assumes every triangle starts unmarked, so the marks are cleared
		// again afterwards.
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

}
