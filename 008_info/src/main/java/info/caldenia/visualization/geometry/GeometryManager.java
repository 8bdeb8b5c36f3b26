package info.caldenia.visualization.geometry;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.view.Zoomer;
import info.caldenia.util.Helper4Graphs;

import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.ad;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;
import org.graphdrawing.graphml.i.m;
import org.graphdrawing.graphml.o.X;
import org.graphdrawing.graphml.o.aq;

/**
 * Must run on the main thread.
 */
public class GeometryManager implements NetworkAlgorithm {
	private V graph;

	private boolean center;
	private double translateX;
	private double translateY;
	private double rotationAngle;
	private boolean bestScaling;
	private double scaleFactor;
	private int mirrorAxis;

	private Network network;

	private Mediator mediator;

	public void setNetwork(Network n) {
		network = n;
		if (n == null) {
			graph = null;
		}
		else
			graph = n.getGraph2D();
	}

	/**
	 * Does all the geometric nodes operations in sequence:
	 * <ul>
	 * <li>Moves the selectedNodeSet to the center</li>
	 * <li>Moves the selectedNodeSet by translateX, translateY</li>
	 * <li>Rotates the selectedNodeSet by rotationAngle</li>
	 * <li>Zooms in s.t. the selectedNodeSet fills the current view</li>
	 * <li>Applies the scaleFactor value</li>
	 * <li>Mirrors the selectedNodeSet along vertical/horizontal axis</li>
	 * </ul>
	 * 
	 */
	public void doGeometryVisualization() {
		// Without a network the whole run is skipped.
		if (graph == null) {
			return;
		}

		s selectedNodes = graph.createNodeMap();

		// Registered for the duration of the run and removed only after the last step.
		graph.addDataProvider(X.e_3,
				Helper4Graphs.createSelectionNodeMap(graph, true));

		// a copy for a new tab has no view yet
		as view = (as) graph.getCurrentView();

		aq ql = new aq();
		ad runner = new ad((byte) 1);
		GraphTranslater trans;
		if (center) {
			// Center selected nodes
			m newGraphCenter = getNewGraphCenter();
			if (newGraphCenter != null && view != null) {
				// Offset that moves the midpoint of the nodes' bounding box onto view.w().
				double dx = view.w().getX() - newGraphCenter.a();
				double dy = view.w().getY() - newGraphCenter.b();
				trans = new GraphTranslater(dx, dy);
			}
			else {
				trans = new GraphTranslater(0.0, 0.0);
			}
		}
		else {
			// Move selected nodes
			trans = new GraphTranslater(translateX, translateY);
		}
		ql.setCoreLayouter(trans);
		runner.a(graph, ql);

		ql.setCoreLayouter(new GraphRotater(rotationAngle));
		runner.a(graph, ql);

		// Fit-to-view replaces scaleFactor, which is then ignored; a copy has no view yet to fit.
		if (bestScaling && view != null) {
			Zoomer zoomHelper = new Zoomer(mediator.getWindow());
			zoomHelper.setActiveView(view);
			zoomHelper.doFitContent(network);
		}
		else if (!bestScaling) {
			ql.setCoreLayouter(new GraphScaler(scaleFactor));
			runner.a(graph, ql);
		}

		// Mirroring comes last, after translation, rotation and scaling.
		ql.setCoreLayouter(new GraphMirrorer(mirrorAxis));
		runner.a(graph, ql);
		graph.removeDataProvider(X.e_3);
		graph.disposeNodeMap(selectedNodes);
		// Both are cleared, so setNetwork must be called again before the next run.
		network = null;
		graph = null;
	}

	/**
	 * Midpoint of the bounding box of node centers, using the selected nodes, or all nodes if none
	 * are selected. Example: x centers 10 and 50 give 30. With no nodes the bounds never change
	 * and the result is not finite.
	 */
	private m getNewGraphCenter() {
		// without a selection, take all nodes
		List<p> nodeList = network.getNodeAttributeManager()
				.getSelectedItems();
		if (nodeList.isEmpty()) {
			nodeList = network.getNodeAttributeManager()
					.getAllItems();
		}
		double lowX = Double.MAX_VALUE;
		double lowY = Double.MAX_VALUE;
		double highX = -Double.MAX_VALUE;
		double highY = -Double.MAX_VALUE;

		for (p node : nodeList) {
			if (graph.getCenter(node).a() < lowX) {
				lowX = graph.getCenter(node).a();
			}
			if (graph.getCenter(node).b() < lowY) {
				lowY = graph.getCenter(node).b();
			}
			if (graph.getCenter(node).a() > highX) {
				highX = graph.getCenter(node).a();
			}
			if (graph.getCenter(node).b() > highY) {
				highY = graph.getCenter(node).b();
			}
		}

		return new m(lowX + ((highX - lowX)) / 2, lowY
				+ ((highY - lowY)) / 2);
	}

	public void setCenter(boolean b) {
		center = b;
	}

	public void setTranslation(double x, double y) {
		translateX = x;
		translateY = y;
	}

	public void setRotate(double angle) {
		rotationAngle = angle;
	}

	public void setFitToView(boolean b) {
		bestScaling = b;
	}

	public void setScaleFactor(double scale) {
		scaleFactor = scale;
	}

	public void setMirror(int axis) {
		mirrorAxis = axis;
	}

	public void setMediator(Mediator mediator) {
		this.mediator = mediator;
	}

	public void prepare() {
	}

	public void run() {
		doGeometryVisualization();
	}

	public void cleanup() {
	}

	public boolean mustRunOnMainThread() {
		return true;
	}

}
