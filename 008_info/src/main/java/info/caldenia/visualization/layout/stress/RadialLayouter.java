package info.caldenia.visualization.layout.stress;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.window.CaldeniaWindow;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Centrality layout (radial): the more central a node (by the chosen node attribute), the closer
 * it is to the centre; the most central node sits in the middle, the least central on the outer
 * circle. Within these circles the nodes are placed by stress majorization on the graph distances,
 * each iteration followed by moving every node back onto its circle.
 */
public class RadialLayouter implements X {

	private final Mediator mediator;
	private Network network;
	private AttributeInterface<p> attr;
	private double edgeLength = 200;
	private int numOfIter = 250;
	private double offset = 20;
	private boolean componentsSeparately = true;

	public RadialLayouter(Mediator mediator) {
		this.mediator = mediator;
	}

	public void setNetwork(Network network) {
		this.network = network;
	}

	/** the centrality of the nodes */
	public void setAttr(AttributeInterface<p> attr) {
		this.attr = attr;
	}

	public void setEdgeLength(Double edgeLength) {
		this.edgeLength = edgeLength;
	}

	public void setNumOfIter(Integer numOfIter) {
		this.numOfIter = numOfIter;
	}

	/** minimal gap between components laid out separately */
	public void setOffset(Double offset) {
		this.offset = offset;
	}

	public void setLayoutComponentsSeparately(Boolean componentsSeparately) {
		this.componentsSeparately = componentsSeparately;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		List<List<p>> components = StressCore.components(graph);
		double[][] dist = StressCore.shortestPaths(graph, StressCore.uniformEdgeLengths(graph, edgeLength));
		double[][] pos = StressCore.getPositions(graph);
		StressCore.separateCoincidingPoints(pos, edgeLength);
		if (componentsSeparately && components.size() > 1) {
			for (List<p> component : components) {
				layout(component, dist, pos);
			}
			StressCore.arrangeComponents(pos, components, offset);
		} else {
			StressCore.replaceInfinite(dist, edgeLength);
			List<p> all = new ArrayList<p>();
			for (p node : graph.getNodeArray()) {
				all.add(node);
			}
			layout(all, dist, pos);
		}
		StressCore.setPositions(graph, pos);
		CaldeniaWindow window = mediator == null ? null : mediator.getWindow();
		if (window != null && network != null) {
			window.setStatus("hint: the most central nodes are in the middle");
		}
	}

	/** radial layout of the nodes (a component) around the origin */
	private void layout(List<p> nodes, double[][] allDist, double[][] pos) {
		int n = nodes.size();
		double[][] dist = new double[n][n];
		double[][] local = new double[n][2];
		double diameter = 0;
		for (int i = 0; i < n; i++) {
			int a = nodes.get(i).d();
			local[i] = pos[a].clone();
			for (int j = 0; j < n; j++) {
				dist[i][j] = allDist[a][nodes.get(j).d()];
				diameter = Math.max(diameter, dist[i][j]);
			}
		}
		// the radius of each node: centrality from high (centre) to low (outer circle)
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (p node : nodes) {
			double value = centrality(node);
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		final double[] radius = new double[n];
		double outer = Math.max(diameter / 2, edgeLength);
		for (int i = 0; i < n; i++) {
			double ratio = max > min ? (max - centrality(nodes.get(i))) / (max - min) : 0;
			radius[i] = ratio * outer;
		}
		double[] c = new double[2];
		for (double[] point : local) {
			c[0] += point[0] / n;
			c[1] += point[1] / n;
		}
		for (double[] point : local) {
			point[0] -= c[0];
			point[1] -= c[1];
		}
		project(local, radius);
		StressCore.majorize(local, dist, StressCore.weights(dist, -2), numOfIter, StressCore.UPDATE_STYLE.GAUSS_SEIDEL,
				true, null, (iteration, current) -> project(current, radius));
		for (int i = 0; i < n; i++) {
			pos[nodes.get(i).d()] = local[i];
		}
	}

	private double centrality(p node) {
		return attr == null ? 0 : attr.getDouble(node);
	}

	/** moves each point onto its circle around the origin, keeping its direction */
	private static void project(double[][] pos, double[] radius) {
		for (int i = 0; i < pos.length; i++) {
			double length = Math.hypot(pos[i][0], pos[i][1]);
			if (length > 0) {
				pos[i][0] *= radius[i] / length;
				pos[i][1] *= radius[i] / length;
			} else {
				pos[i][0] = radius[i];
				pos[i][1] = 0;
			}
		}
	}
}
