/*
 * Lays out the graph by stress majorization, with the options kept in fields that the setters fill
 * before doLayout runs. doLayout gets link lengths by edge index, passes them to StressCore for
 * shortest-path distances, and weights those distances with exponent -2. It then majorizes a copy
 * of the current positions, with per-axis fixed flags and a listener that applies anchoring and
 * order keeping after each iteration. Afterwards it optionally interpolates with the start
 * drawing, arranges components and aligns by Procrustes before writing the positions back.
 */
package info.caldenia.visualization.layout.stress2.interfaces;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.visualization.layout.stress.StressCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Stress minimization (majorization) on the graph distances, with link lengths uniform or from
 * an edge attribute (optionally interpolated between a minimum and a maximum length). Options:
 * stability (anchoring the nodes to their current place), keeping x or y coordinates, keeping the
 * order of the nodes along an axis, aligning the result with the current drawing (Procrustes), and
 * laying out the components separately.
 */
public class StressMajorizationLayouter implements X {

	/** where the link lengths come from */
	public enum LinkScheme {
		UNIFORM, ATTRIBUTE_VALUE;

		@Override
		public String toString() {
			return this == UNIFORM ? "uniform" : "attribute value";
		}
	}

	/**
	 * How the current drawing is kept: not at all, by interpolating the new layout with it, or by
	 * anchoring each node to its place during the minimization.
	 */
	public enum OnlineMethod {
		NONE, INTERPOLATION, ANCHORING;

		@Override
		public String toString() {
			switch (this) {
			case NONE:
				return "none";
			case INTERPOLATION:
				return "interpolation";
			default:
				return "anchoring";
			}
		}
	}

	/** whether the stability stays the same or grows from the initial to the maximal one */
	public enum ChangingStabilities {
		NONE, INTERPOLATE;

		@Override
		public String toString() {
			return this == NONE ? "constant" : "increasing";
		}
	}

	public static final LinkScheme DEFAULT_LINK_LENGTH_SCHEME = LinkScheme.UNIFORM;
	public static final OnlineMethod DEFAULT_ONLINE_METHOD = OnlineMethod.NONE;
	public static final ChangingStabilities DEFAULT_STABILITY_VALUES = ChangingStabilities.NONE;

	private Network network;
	/**
	 * Takes effect only when the graph has more than one component, neither axis is kept and the
	 * online method is NONE.
	 */
	private boolean componentsSeparately = true;
	private LinkScheme linkScheme = DEFAULT_LINK_LENGTH_SCHEME;
	/**
	 * Also used as the mean link length when the graph has no edges.
	 */
	private double linkLength = 200;
	private AttributeFactory<AttributeInterface<d>> linkAttribute;
	private boolean interpolateLengths = false;
	private double minLength = 20;
	private double maxLength = 300;
	/**
	 * In INTERPOLATION this is the weight of the start drawing, and in ANCHORING it is the start
	 * weight. maxStability is reached only with ChangingStabilities.INTERPOLATE.
	 */
	private double minStability = 0;
	private double maxStability = 1;
	private ChangingStabilities changingStabilities = DEFAULT_STABILITY_VALUES;
	private OnlineMethod onlineMethod = DEFAULT_ONLINE_METHOD;
	private boolean keepX = false;
	private boolean keepY = false;
	private int maxIterations = 250;
	private boolean holdX = false;
	private boolean holdY = false;
	/**
	 * The partial and ordering factories are resolved against the network at layout time, and with
	 * no network they are ignored.
	 */
	private AttributeFactory<AttributeInterface<p>> partialX;
	private AttributeFactory<AttributeInterface<p>> partialY;
	private AttributeFactory<AttributeInterface<p>> orderingX;
	private AttributeFactory<AttributeInterface<p>> orderingY;
	private boolean procrustes = false;

	public void setNetwork(Network network) {
		this.network = network;
	}

	public void setLayoutComponentsSeparately(Boolean componentsSeparately) {
		this.componentsSeparately = componentsSeparately;
	}

	/**
	 * The boxed parameters here and in the other setters are unboxed into primitive fields, so a
	 * null argument throws NullPointerException.
	 */
	public void setLinkLengthScheme(LinkScheme linkScheme, Double linkLength,
			AttributeFactory<AttributeInterface<d>> linkAttribute) {
		this.linkScheme = linkScheme;
		this.linkLength = linkLength;
		this.linkAttribute = linkAttribute;
	}

	public void setInterpolateEdgeLengths(Boolean interpolate, Double minLength, Double maxLength) {
		this.interpolateLengths = interpolate;
		this.minLength = minLength;
		this.maxLength = maxLength;
	}

	public void setStability(double minStability, double maxStability, ChangingStabilities changingStabilities) {
		this.minStability = minStability;
		this.maxStability = maxStability;
		this.changingStabilities = changingStabilities;
	}

	public void setKeep(Boolean keepX, Boolean keepY) {
		this.keepX = keepX;
		this.keepY = keepY;
	}

	public void setMaxIterations(Integer maxIterations) {
		this.maxIterations = maxIterations;
	}

	/** whether the order of nodes along the x or y axis is kept */
	public void setHold(Boolean holdX, Boolean holdY) {
		this.holdX = holdX;
		this.holdY = holdY;
	}

	/** binary node attributes choosing the nodes whose order is kept (null or uniform: all) */
	public void setPartialAttributes(AttributeFactory<AttributeInterface<p>> partialX,
			AttributeFactory<AttributeInterface<p>> partialY) {
		this.partialX = partialX;
		this.partialY = partialY;
	}

	/** numerical node attributes defining the kept orders (null: the current coordinates) */
	public void setOrderingAttributes(AttributeFactory<AttributeInterface<p>> orderingX,
			AttributeFactory<AttributeInterface<p>> orderingY) {
		this.orderingX = orderingX;
		this.orderingY = orderingY;
	}

	public void setOnlineMethod(OnlineMethod onlineMethod) {
		this.onlineMethod = onlineMethod;
	}

	public void setProcrustes(Boolean procrustes) {
		this.procrustes = procrustes;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		int n = graph.nodeCount();
		double[] lengths = getLinkLengths(graph);
		double[][] dist = StressCore.shortestPaths(graph, lengths);
		// Each length is divided before it is added. With no edges the loop never runs and the
		// override below replaces the zero.
		double meanLength = 0;
		for (double length : lengths) {
			meanLength += length / lengths.length;
		}
		if (lengths.length == 0) {
			meanLength = linkLength;
		}
		List<List<p>> components = StressCore.components(graph);
		// Separate layout needs all four conditions, so keeping an axis or any online method
		// forces one joint layout of all components.
		boolean separately = componentsSeparately && components.size() > 1 && !keepX && !keepY
				&& onlineMethod == OnlineMethod.NONE;
		// Only the joint path passes infinite distances to replaceInfinite with the mean length.
		// The separate path keeps them and leaves the placing of components to arrangeComponents.
		if (!separately) {
			StressCore.replaceInfinite(dist, meanLength);
		}
		double[][] weights = StressCore.weights(dist, -2);
		// initial is the reference for anchoring, interpolation, the order ranks and Procrustes,
		// while pos is the array that is majorized.
		final double[][] initial = StressCore.getPositions(graph);
		double[][] pos = StressCore.getPositions(graph);
		StressCore.separateCoincidingPoints(pos, meanLength);

		// Every node gets the same pair of flags, where index 0 is x and index 1 is y.
		boolean[][] fixed = new boolean[n][2];
		for (boolean[] row : fixed) {
			row[0] = keepX;
			row[1] = keepY;
		}
		// Ranks are computed once from the start drawing, so every iteration restores the same
		// order.
		final List<int[]> xOrder = holdX ? getOrder(graph, partialX, orderingX, initial, 0) : null;
		final List<int[]> yOrder = holdY ? getOrder(graph, partialY, orderingY, initial, 1) : null;
		// Runs after each majorization iteration. For example, with stability 0.25, current x 100
		// and initial x 20, anchoring gives 0.75*100 + 0.25*20 = 80.
		StressCore.IterationListener listener = (iteration, current) -> {
			if (onlineMethod == OnlineMethod.ANCHORING) {
				double stability = getStability(iteration);
				for (int i = 0; i < current.length; i++) {
					current[i][0] = (1 - stability) * current[i][0] + stability * initial[i][0];
					current[i][1] = (1 - stability) * current[i][1] + stability * initial[i][1];
				}
			}
			// Order keeping comes after anchoring, so the mix with the start drawing cannot leave
			// the chosen nodes out of order.
			keepOrder(current, xOrder, 0);
			keepOrder(current, yOrder, 1);
		};
		StressCore.majorize(pos, dist, weights, maxIterations, StressCore.UPDATE_STYLE.GAUSS_SEIDEL, true, fixed,
				listener);
		// Uses minStability only. A value of 0.5 puts each node midway between the result and its
		// start place.
		if (onlineMethod == OnlineMethod.INTERPOLATION) {
			for (int i = 0; i < n; i++) {
				pos[i][0] = (1 - minStability) * pos[i][0] + minStability * initial[i][0];
				pos[i][1] = (1 - minStability) * pos[i][1] + minStability * initial[i][1];
			}
		}
		if (separately) {
			StressCore.arrangeComponents(pos, components, meanLength);
		}
		// Skipped when an axis is kept, because rotating would move the coordinates that were
		// meant to stay.
		if (procrustes && !keepX && !keepY) {
			alignTo(pos, initial);
		}
		StressCore.setPositions(graph, pos);
	}

	private double getStability(int iteration) {
		// With one iteration or fewer the progress formula would divide by zero or go negative, so
		// the constant value is used.
		if (changingStabilities == ChangingStabilities.NONE || maxIterations <= 1) {
			return minStability;
		}
		// For example, with maxIterations 5, min 0 and max 1, iteration 1 gives 0, iteration 3
		// gives 0.5 and iteration 5 gives 1. Progress is capped at 1.
		double progress = Math.min(1, (iteration - 1) / (double) (maxIterations - 1));
		return minStability + progress * (maxStability - minStability);
	}

	/** link lengths by edge index */
	private double[] getLinkLengths(Q graph) {
		// The attribute is used only when the scheme is ATTRIBUTE_VALUE and both the factory and
		// the network are set. Otherwise all lengths are uniform.
		AttributeInterface<d> attribute = linkScheme == LinkScheme.ATTRIBUTE_VALUE && linkAttribute != null
				&& network != null ? linkAttribute.getAttribute(network) : null;
		if (attribute == null) {
			return StressCore.uniformEdgeLengths(graph, linkLength);
		}
		double[] lengths = new double[graph.edgeCount()];
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (d edge : graph.getEdgeArray()) {
			lengths[edge.b()] = attribute.getDouble(edge);
			min = Math.min(min, lengths[edge.b()]);
			max = Math.max(max, lengths[edge.b()]);
		}
		if (interpolateLengths) {
			for (int i = 0; i < lengths.length; i++) {
				// For example, attribute values 10, 30 and 50 with minLength 20 and maxLength 300
				// become 20, 160 and 300. If all values are equal, every length becomes the
				// midpoint, 160.
				double ratio = max > min ? (lengths[i] - min) / (max - min) : 0.5;
				lengths[i] = minLength + ratio * (maxLength - minLength);
			}
		}
		return lengths;
	}

	/**
	 * The nodes whose order along the axis is kept, as pairs {node index, rank}; ranked by the
	 * ordering attribute or by the current coordinate.
	 */
	private List<int[]> getOrder(Q graph, AttributeFactory<AttributeInterface<p>> partial,
			AttributeFactory<AttributeInterface<p>> ordering, double[][] initial, int axis) {
		// With no network, both attributes count as absent: all nodes are chosen and they are
		// ranked by their start coordinate on the axis.
		AttributeInterface<p> partialAttribute = partial == null || network == null ? null : partial.getAttribute(network);
		AttributeInterface<p> orderAttribute = ordering == null || network == null ? null : ordering.getAttribute(network);
		List<p> chosen = new ArrayList<p>();
		for (p node : graph.getNodeArray()) {
			if (partialAttribute == null || partialAttribute.getBool(node)) {
				chosen.add(node);
			}
		}
		// List.sort is stable, so nodes with equal keys keep their node-array order and get
		// consecutive ranks.
		chosen.sort((a, b) -> Double.compare(orderAttribute == null ? initial[a.d()][axis] : orderAttribute.getDouble(a),
				orderAttribute == null ? initial[b.d()][axis] : orderAttribute.getDouble(b)));
		List<int[]> order = new ArrayList<int[]>();
		for (int rank = 0; rank < chosen.size(); rank++) {
			// Each pair stores the node index and the node's rank among the chosen nodes only, so
			// unchosen nodes never take part.
			order.add(new int[] { chosen.get(rank).d(), rank });
		}
		return order;
	}

	/** gives the chosen nodes their coordinates on the axis again in the kept order */
	private static void keepOrder(double[][] pos, List<int[]> order, int axis) {
		// With fewer than two nodes there is no order to restore.
		if (order == null || order.size() < 2) {
			return;
		}
		double[] values = new double[order.size()];
		// The chosen nodes' coordinates are collected and sorted, and the k-th smallest goes to
		// the node of rank k. For example, if rank 0 is at x 50 and rank 1 is at x 10, they swap
		// to 10 and 50. The set of values stays the same.
		for (int k = 0; k < values.length; k++) {
			values[k] = pos[order.get(k)[0]][axis];
		}
		Arrays.sort(values);
		for (int[] entry : order) {
			pos[entry[0]][axis] = values[entry[1]];
		}
	}

	/** rotates (or reflects) and moves pos so it fits the reference best (least squares) */
	public static void alignTo(double[][] pos, double[][] reference) {
		int n = pos.length;
		// A single point has no rotation to fit, and an empty array has none either.
		if (n < 2) {
			return;
		}
		double[] c = centroid(pos);
		double[] r = centroid(reference);
		double best = Double.POSITIVE_INFINITY;
		double[][] bestPos = null;
		// Both the plain and the y-mirrored layout are tried, and the one with the smaller squared
		// error is kept.
		for (int reflect = 0; reflect < 2; reflect++) {
			double sxx = 0;
			double sxy = 0;
			for (int i = 0; i < n; i++) {
				double x = pos[i][0] - c[0];
				double y = (pos[i][1] - c[1]) * (reflect == 0 ? 1 : -1);
				double u = reference[i][0] - r[0];
				double v = reference[i][1] - r[1];
				// sxx sums the dot products and sxy the cross products of the centred points, so
				// atan2(sxy, sxx) is the rotation angle with the least squared distance.
				sxx += x * u + y * v;
				sxy += x * v - y * u;
			}
			double angle = Math.atan2(sxy, sxx);
			double cos = Math.cos(angle);
			double sin = Math.sin(angle);
			double[][] aligned = new double[n][2];
			double error = 0;
			for (int i = 0; i < n; i++) {
				double x = pos[i][0] - c[0];
				double y = (pos[i][1] - c[1]) * (reflect == 0 ? 1 : -1);
				aligned[i][0] = cos * x - sin * y + r[0];
				aligned[i][1] = sin * x + cos * y + r[1];
				error += Math.pow(aligned[i][0] - reference[i][0], 2) + Math.pow(aligned[i][1] - reference[i][1], 2);
			}
			// The comparison is strict, so on equal error the unreflected fit from the first pass
			// wins.
			if (error < best) {
				best = error;
				bestPos = aligned;
			}
		}
		for (int i = 0; i < n; i++) {
			pos[i][0] = bestPos[i][0];
			pos[i][1] = bestPos[i][1];
		}
	}

	private static double[] centroid(double[][] pos) {
		double[] c = new double[2];
		for (double[] point : pos) {
			// Each coordinate is divided by the count before it is summed. An empty array returns
			// the origin.
			c[0] += point[0] / pos.length;
			c[1] += point[1] / pos.length;
		}
		return c;
	}
}
