package info.caldenia.visualization.layout.stress2;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.visualization.layout.stress.StressCore;
import info.caldenia.visualization.layout.stress2.interfaces.OrthogonalConstrainsCaller;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationCaller;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationLayouter;
import info.caldenia.visualization.layout.stress2.manager.TermManager;
import info.caldenia.visualization.layout.stress2.terms.AbstractTerm;
import info.caldenia.visualization.layout.stress2.terms.StressTermObject;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Stress majorization over a set of terms. The terms and their stability per iteration (pull to
 * the initial positions, 0..1) are either handed in, or built from the term list of the caller
 * (shortest-path distances with the caller's link lengths). Only the selected nodes move if some
 * are selected; the caller may fix the x or y coordinates and ask for a Procrustes alignment with
 * the initial drawing; with an orthogonal constraints caller set, the x and y order of the nodes is
 * kept.
 */
public class StressMajorization implements X {

	private Point2D.Double[] initialPositions;
	private Map<AbstractTerm, double[]> terms;
	private StressMajorizationCaller caller;
	private OrthogonalConstrainsCaller orthogonalCaller;

	public StressMajorization() {
	}

	/**
	 * @param initialPositions start positions by node index
	 * @param terms the terms, each with its stability for every iteration
	 */
	public StressMajorization(Point2D.Double[] initialPositions, HashMap<AbstractTerm, double[]> terms,
			StressMajorizationCaller caller) {
		this.initialPositions = initialPositions;
		this.terms = terms;
		this.caller = caller;
	}

	public void setStressInterface(StressMajorizationCaller caller) {
		this.caller = caller;
	}

	public void setOrthogonalInterface(OrthogonalConstrainsCaller orthogonalCaller) {
		this.orthogonalCaller = orthogonalCaller;
	}

	public void removeOrthogonalInterface() {
		this.orthogonalCaller = null;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0 && caller != null;
	}

	@Override
	public void doLayout(Q graph) {
		int n = graph.nodeCount();
		double[][] pos;
		if (initialPositions != null) {
			pos = new double[n][2];
			for (int i = 0; i < n && i < initialPositions.length; i++) {
				if (initialPositions[i] != null) {
					pos[i][0] = initialPositions[i].x;
					pos[i][1] = initialPositions[i].y;
				}
			}
		} else {
			pos = StressCore.getPositions(graph);
		}
		double[][] initial = new double[n][];
		for (int i = 0; i < n; i++) {
			initial[i] = pos[i].clone();
		}
		Map<AbstractTerm, double[]> activeTerms = terms != null ? terms : createTerms(graph);
		int iterations = caller.getNumberOfIterations();
		StressCore.separateCoincidingPoints(pos, 1);
		boolean[] moves = new boolean[n];
		boolean selection = false;
		if (graph instanceof V) {
			for (p node : graph.getNodeArray()) {
				selection |= ((V) graph).isSelected(node);
			}
		}
		for (p node : graph.getNodeArray()) {
			moves[node.d()] = !selection || ((V) graph).isSelected(node);
		}
		int[][] orders = orthogonalCaller != null ? orders(initial) : null;
		for (int iteration = 0; iteration < iterations; iteration++) {
			double stability = 0;
			for (double[] values : activeTerms.values()) {
				if (values != null && iteration < values.length) {
					stability = Math.max(stability, values[iteration]);
				}
			}
			stability = Math.max(0, Math.min(1, stability));
			for (int i = 0; i < n; i++) {
				if (!moves[i]) {
					continue;
				}
				double[] acc = new double[3];
				for (AbstractTerm term : activeTerms.keySet()) {
					term.addContribution(i, pos, acc);
				}
				if (acc[2] <= 0) {
					continue;
				}
				double x = (1 - stability) * acc[0] / acc[2] + stability * initial[i][0];
				double y = (1 - stability) * acc[1] / acc[2] + stability * initial[i][1];
				if (!caller.hasFixedXCoords()) {
					pos[i][0] = x;
				}
				if (!caller.hasFixedYCoords()) {
					pos[i][1] = y;
				}
			}
			if (orders != null) {
				keepOrder(pos, orders[0], moves, 0);
				keepOrder(pos, orders[1], moves, 1);
			}
		}
		if (caller.useProcrustes() && !caller.hasFixedXCoords() && !caller.hasFixedYCoords()) {
			StressMajorizationLayouter.alignTo(pos, initial);
		}
		for (p node : graph.getNodeArray()) {
			graph.setCenter(node, pos[node.d()][0], pos[node.d()][1]);
		}
	}

	/** terms from the caller's term list */
	private Map<AbstractTerm, double[]> createTerms(Q graph) {
		Map<AbstractTerm, double[]> created = new HashMap<AbstractTerm, double[]>();
		List<StressTermObject> list = caller.getTermList();
		if (list == null) {
			return created;
		}
		double[] lengths = edgeLengths(graph);
		for (StressTermObject object : list) {
			double[] stability = new double[caller.getNumberOfIterations()];
			Arrays.fill(stability, object.getStability());
			created.put(TermManager.createShortestPathTerm(graph, lengths, object.getWeightType(), object.getExponent()),
					stability);
		}
		return created;
	}

	/** link lengths by edge index, from the caller */
	private double[] edgeLengths(Q graph) {
		AttributeInterface<d> attribute = caller.getAttributeInterface();
		double[] lengths = new double[graph.edgeCount()];
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (d edge : graph.getEdgeArray()) {
			lengths[edge.b()] = attribute == null ? caller.getUniformEdgeCosts() : attribute.getDouble(edge);
			min = Math.min(min, lengths[edge.b()]);
			max = Math.max(max, lengths[edge.b()]);
		}
		if (attribute != null && caller.interpolateMinMax()) {
			for (int k = 0; k < lengths.length; k++) {
				double ratio = max > min ? (lengths[k] - min) / (max - min) : 0.5;
				lengths[k] = caller.getMinInterpolationValue() + ratio
						* (caller.getMaxInterpolationValue() - caller.getMinInterpolationValue());
			}
		}
		return lengths;
	}

	/** node indices sorted by initial x and by initial y */
	private static int[][] orders(double[][] initial) {
		int[][] orders = new int[2][];
		for (int axis = 0; axis < 2; axis++) {
			final int a = axis;
			List<Integer> order = new ArrayList<Integer>();
			for (int i = 0; i < initial.length; i++) {
				order.add(i);
			}
			order.sort((x, y) -> Double.compare(initial[x][a], initial[y][a]));
			orders[axis] = order.stream().mapToInt(Integer::intValue).toArray();
		}
		return orders;
	}

	/** gives the moving nodes their coordinates on the axis again in the initial order */
	private static void keepOrder(double[][] pos, int[] order, boolean[] moves, int axis) {
		List<Integer> moving = new ArrayList<Integer>();
		for (int i : order) {
			if (moves[i]) {
				moving.add(i);
			}
		}
		double[] values = new double[moving.size()];
		for (int k = 0; k < values.length; k++) {
			values[k] = pos[moving.get(k)][axis];
		}
		Arrays.sort(values);
		for (int k = 0; k < values.length; k++) {
			pos[moving.get(k)][axis] = values[k];
		}
	}
}
