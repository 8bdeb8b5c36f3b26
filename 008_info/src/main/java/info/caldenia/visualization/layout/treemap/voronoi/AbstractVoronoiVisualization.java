package info.caldenia.visualization.layout.treemap.voronoi;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.gui.realizer.CaldeniaGroupNodeRealizer;
import info.caldenia.visualization.layout.VoronoiDiagramClusterBusting;
import info.caldenia.visualization.layout.treemap.AbstractTreemapVisualization;
import info.caldenia.visualization.layout.treemap.DRectangle;
import info.caldenia.visualization.layout.treemap.Treemappable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kn.uni.voronoitreemap.interfaces.VoronoiTreemapInterface;
import kn.uni.voronoitreemap.treemap.VoronoiTreemap;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;

/**
 * Voronoi treemap of the group hierarchy: instead of rectangles, every group and node gets a
 * convex cell of the Voronoi treemap (areas by weight as in the other treemaps). Group nodes are
 * drawn as their cell polygons; the other nodes are centred in their cells. The cells start from
 * reference positions: random (seeded), the current drawing, or two node attributes.
 */
public abstract class AbstractVoronoiVisualization extends AbstractTreemapVisualization {

	private final VoronoiTreemapInterface voronoiMap = new VoronoiTreemap();
	private List<double[]> rootPolygon;
	private AttributeInterface<p> referenceX;
	private AttributeInterface<p> referenceY;
	private boolean currentPositions;
	private final Map<p, List<double[]>> polygons = new HashMap<p, List<double[]>>();
	private AttributeInterface<p> order;

	/** the treemap computation, to be configured before the run */
	public VoronoiTreemapInterface getVoronoiMap() {
		return voronoiMap;
	}

	/** the root cell as SVG points ("x1,y1 x2,y2 ..."); empty for the root rectangle */
	public void setRootPolygon(String points) {
		rootPolygon = points == null || points.trim().isEmpty() ? null : VoronoiDiagramClusterBusting
				.parsePolygon(points);
	}

	/**
	 * Start positions of the cells: the two attributes if given, else the current drawing if
	 * asked, else random.
	 */
	public void setReferenceMap(AttributeInterface<p> referenceX, AttributeInterface<p> referenceY,
			boolean currentPositions) {
		this.referenceX = referenceX;
		this.referenceY = referenceY;
		this.currentPositions = currentPositions;
	}

	@Override
	public void setAttributeOrder(AttributeInterface<p> attr) {
		super.setAttributeOrder(attr);
		this.order = attr;
	}

	/** without an order attribute all cells rank alike; their places come from the references */
	@Override
	public int getOrder(p node) {
		return order == null ? 1 : super.getOrder(node);
	}

	@Override
	protected void doLayout(Treemappable[] nodes, DRectangle rect) {
		// the cells are computed for the whole hierarchy at once, see computeChildren
	}

	@Override
	protected void computeChildren(List<p> parents, DRectangle rectangle, Treemappable parent, boolean level) {
		if (!polygons.isEmpty() || parents == null) {
			return;
		}
		p root = null;
		for (Map.Entry<p, Treemappable> entry : mHashNodeTreeItem.entrySet()) {
			if (entry.getValue() == parent) {
				root = entry.getKey();
			}
		}
		if (root == null) {
			return;
		}
		// the tree, root first
		List<p> items = new ArrayList<p>();
		List<Integer> parentIndex = new ArrayList<Integer>();
		items.add(root);
		parentIndex.add(-1);
		for (int k = 0; k < items.size(); k++) {
			LinkedList<p> children = mHashNodeParent.get(items.get(k));
			if (children != null) {
				for (p child : children) {
					items.add(child);
					parentIndex.add(k);
				}
			}
		}
		int n = items.size();
		int[] parentArray = new int[n];
		double[] weights = new double[n];
		double[][] reference = new double[n][];
		V graph = net.getGraph2D();
		for (int k = 0; k < n; k++) {
			p node = items.get(k);
			parentArray[k] = parentIndex.get(k);
			Treemappable item = mHashNodeTreeItem.get(node);
			weights[k] = item != null ? item.getSize() : getWeight(node);
			if (referenceX != null && referenceY != null) {
				reference[k] = new double[] { referenceX.getDouble(node), referenceY.getDouble(node) };
			} else if (currentPositions) {
				reference[k] = new double[] { graph.getCenterX(node), graph.getCenterY(node) };
			}
		}
		if (rootPolygon != null) {
			voronoiMap.setRootPolygon(rootPolygon);
		}
		if (referenceX == null && referenceY == null && !currentPositions) {
			reference = null;
		} else if (referenceX != null && referenceY != null && voronoiMap.getRootPolygon() != null) {
			// attribute values are moved and scaled into the root cell
			double[] box = bounds(voronoiMap.getRootPolygon());
			scaleInto(reference, new DRectangle(box[0], box[1], box[2] - box[0], box[3] - box[1]));
		}
		voronoiMap.setTree(parentArray, weights, reference);
		voronoiMap.compute();
		for (int k = 0; k < n; k++) {
			List<double[]> polygon = voronoiMap.getPolygon(k);
			polygons.put(items.get(k), polygon);
			Treemappable item = mHashNodeTreeItem.get(items.get(k));
			if (item != null && polygon.size() >= 3) {
				double[] box = bounds(polygon);
				item.setRectangle(new DRectangle(box[0], box[1], box[2] - box[0], box[3] - box[1]));
			}
		}
	}

	/** attribute reference positions moved and scaled into the root rectangle */
	private static void scaleInto(double[][] reference, DRectangle rectangle) {
		double[] box = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (double[] point : reference) {
			box[0] = Math.min(box[0], point[0]);
			box[1] = Math.min(box[1], point[1]);
			box[2] = Math.max(box[2], point[0]);
			box[3] = Math.max(box[3], point[1]);
		}
		for (double[] point : reference) {
			point[0] = rectangle.getX() + (box[2] > box[0] ? (point[0] - box[0]) / (box[2] - box[0]) : 0.5)
					* rectangle.getW();
			point[1] = rectangle.getY() + (box[3] > box[1] ? (point[1] - box[1]) / (box[3] - box[1]) : 0.5)
					* rectangle.getH();
		}
	}

	@Override
	protected void doAfterLayout() {
		super.doAfterLayout();
		V graph = net.getGraph2D();
		for (Map.Entry<p, List<double[]>> entry : polygons.entrySet()) {
			List<double[]> polygon = entry.getValue();
			if (polygon.size() < 3) {
				continue;
			}
			bO realizer = graph.getRealizer(entry.getKey());
			if (realizer instanceof CaldeniaGroupNodeRealizer) {
				StringBuilder vertices = new StringBuilder();
				for (double[] point : polygon) {
					if (vertices.length() > 0) {
						vertices.append(CaldeniaGroupNodeRealizer.SEPARATOR_POLYGON_VERTICES);
					}
					vertices.append(point[0]).append(CaldeniaGroupNodeRealizer.SEPARATOR_X_Y_COORDINATES).append(point[1]);
				}
				((CaldeniaGroupNodeRealizer) realizer).setPolygon(vertices.toString(), false);
			} else if (!net.isGroupNode(entry.getKey())) {
				// a square of half the cell's area at its centroid
				double[] c = VoronoiDiagramClusterBusting.centroid(polygon);
				double side = Math.sqrt(Math.abs(VoronoiDiagramClusterBusting.area(polygon)) / 2);
				realizer.setSize(side, side);
				realizer.setCenter(c[0], c[1]);
			}
		}
		polygons.clear();
	}

	@Override
	protected void clear() {
		super.clear();
		polygons.clear();
	}

	private static double[] bounds(List<double[]> polygon) {
		double[] box = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (double[] point : polygon) {
			box[0] = Math.min(box[0], point[0]);
			box[1] = Math.min(box[1], point[1]);
			box[2] = Math.max(box[2], point[0]);
			box[3] = Math.max(box[3], point[1]);
		}
		return box;
	}
}
