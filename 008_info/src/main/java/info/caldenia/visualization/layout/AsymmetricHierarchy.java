/*
 * Gives each node a level from the link weights, maps it to a target y coordinate or radius
 * between 0 and the largest graph distance, then runs stress majorization that keeps that
 * coordinate. Settings live in fields set before doLayout. When a network is set, its level
 * background is replaced afterwards.
 */
package info.caldenia.visualization.layout;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.visualization.layout.stress.StressCore;
import info.caldenia.visualization.mapping.polar.PolarBackgroundDrawable;
import info.caldenia.visualization.mapping.status.LevelsBackgroundDrawable;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Layout of the hierarchy given by asymmetric (directed, weighted) links: a node's level is the
 * weight it receives minus the weight it sends, so nodes that receive more than they give rank
 * higher. VERTICAL puts higher levels further up, RADIAL further in; within that the nodes are
 * placed by stress majorization of the graph distances. The levels can be drawn as background.
 */
public class AsymmetricHierarchy implements X {

	/** vertical levels or concentric circles */
	public enum LayoutType {
		RADIAL, VERTICAL;

		@Override
		public String toString() {
			return this == RADIAL ? "radial" : "vertical";
		}
	}

	private static final String BACKGROUND_NAME = "asymmetric hierarchy";
	/**
	 * Uniform link length for the graph distances, also used for unreachable pairs, coinciding
	 * points and the background margin.
	 */
	private static final double LINK_LENGTH = 100;
	private static final int ITERATIONS = 250;
	private static final int RINGS = 4;

	private Network network;
	private AttributeInterface<d> weight;
	private LayoutType mode = LayoutType.VERTICAL;
	private boolean drawBG = true;

	public void setNetwork(Network network) {
		this.network = network;
	}

	public void setWeight(AttributeInterface<d> weight) {
		this.weight = weight;
	}

	public void setMode(LayoutType mode) {
		this.mode = mode;
	}

	public void setDrawBG(Boolean drawBG) {
		this.drawBG = drawBG;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		int n = graph.nodeCount();
		// Indexed by each node's d() value, so those values must run from 0 to n-1; without a
		// weight attribute every link counts 1.
		double[] level = new double[n];
		for (d edge : graph.getEdgeArray()) {
			double w = weight == null ? 1 : weight.getDouble(edge);
			level[edge.d().d()] += w;
			level[edge.c().d()] -= w;
		}
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (double value : level) {
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		double[][] dist = StressCore.shortestPaths(graph, StressCore.uniformEdgeLengths(graph, LINK_LENGTH));
		StressCore.replaceInfinite(dist, LINK_LENGTH);
		// The extent is the largest distance entry but at least one link length, so a graph
		// without links still spans 100.
		double extent = 0;
		for (double[] row : dist) {
			for (double value : row) {
				extent = Math.max(extent, value);
			}
		}
		extent = Math.max(extent, LINK_LENGTH);
		final double[] target = new double[n];
		for (int i = 0; i < n; i++) {
			// Example: levels from -3 to 5 and a node at 1 give ratio 0.5, so with extent 300 the
			// target is 150; equal levels put every node at half the extent.
			double ratio = max > min ? (level[i] - min) / (max - min) : 0.5;
			// vertical: y from the top (highest level) down; radial: radius from the centre
			target[i] = (1 - ratio) * extent;
		}
		double[][] pos = StressCore.getPositions(graph);
		StressCore.separateCoincidingPoints(pos, LINK_LENGTH);
		boolean[][] fixed = null;
		StressCore.IterationListener constraint;
		// Vertical: each y starts at its target and is flagged fixed in the second coordinate for
		// majorize, so no per-iteration constraint is used.
		if (mode == LayoutType.VERTICAL) {
			fixed = new boolean[n][2];
			for (int i = 0; i < n; i++) {
				pos[i][1] = target[i];
				fixed[i][1] = true;
			}
			constraint = null;
		} else {
			// Radial: after each iteration every point is set at its target distance from the
			// origin, in its direction from the current centroid; a point on the centroid goes
			// onto the positive x axis.
			constraint = (iteration, current) -> {
				double cx = 0;
				double cy = 0;
				for (double[] point : current) {
					cx += point[0] / current.length;
					cy += point[1] / current.length;
				}
				for (int i = 0; i < current.length; i++) {
					double dx = current[i][0] - cx;
					double dy = current[i][1] - cy;
					double length = Math.hypot(dx, dy);
					current[i][0] = length > 0 ? dx / length * target[i] : target[i];
					current[i][1] = length > 0 ? dy / length * target[i] : 0;
				}
			};
		}
		StressCore.majorize(pos, dist, StressCore.weights(dist, -2), ITERATIONS, StressCore.UPDATE_STYLE.GAUSS_SEIDEL,
				true, fixed, constraint);
		StressCore.setPositions(graph, pos);
		// Without a network only positions change; otherwise the background of this name is
		// removed even when drawBG is off, so turning it off clears the old one.
		if (network != null) {
			network.removeVisualizationBGDrawable(BACKGROUND_NAME);
			if (drawBG) {
				drawBackground(pos, target, extent);
			}
		}
	}

	private void drawBackground(double[][] pos, double[] target, double extent) {
		if (mode == LayoutType.VERTICAL) {
			double minX = Double.MAX_VALUE;
			double maxX = -Double.MAX_VALUE;
			List<Double> levels = new ArrayList<Double>();
			for (int i = 0; i < pos.length; i++) {
				minX = Math.min(minX, pos[i][0]);
				maxX = Math.max(maxX, pos[i][0]);
				// Boxed targets compare by exact value, so nodes with equal levels share one line.
				if (!levels.contains(target[i])) {
					levels.add(target[i]);
				}
			}
			// Spans the x range plus one link length per side, and y from 0 to the extent like the
			// vertical targets.
			network.addVisualizationBGDrawable(new LevelsBackgroundDrawable(BACKGROUND_NAME, new Rectangle(
					(int) (minX - LINK_LENGTH), 0, (int) (maxX - minX + 2 * LINK_LENGTH), (int) extent),
					new ArrayList<Double>(), levels), true);
		} else {
			// Rounding up keeps the outermost target radius inside the square around the origin.
			int radius = (int) Math.ceil(extent);
			network.addVisualizationBGDrawable(new PolarBackgroundDrawable(BACKGROUND_NAME, new Rectangle(-radius,
					-radius, 2 * radius, 2 * radius), new Point2D.Double(0, 0), true, RINGS, false, 0,
					new ArrayList<Integer>(), extent), true);
		}
	}
}
