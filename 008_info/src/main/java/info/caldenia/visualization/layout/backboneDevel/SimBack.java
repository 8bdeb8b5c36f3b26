package info.caldenia.visualization.layout.backboneDevel;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;
import info.caldenia.visualization.layout.backbone.SpanningTrees;
import info.caldenia.visualization.layout.stress.StressCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.p;

/**
 * Simmelian backbone (development version): every considered link is ranked at both ends by its
 * embeddedness (common neighbours, or the given link strength), and its strength is the overlap of
 * the top-ranked neighbourhoods of its ends (as count, or parameterized as share). Links of at
 * least the threshold strength (automatic: the median) and the minimal overlap form the backbone,
 * optionally with the union of maximum spanning forests on the strengths (approximate: strengths
 * equal up to the relative delta count as ties); until convergence, the backbone is computed again
 * on itself until it no longer changes. The result is stored as edge attribute "simback"; the
 * network can be laid out on the backbone and the other links removed.
 */
public class SimBack {

	private static final String RESULT = "simback";
	private static final double LINK_LENGTH = 100;
	private static final int ITERATIONS = 250;

	private AttributeInterface<d> edgesToConsider;
	private AttributeInterface<d> edgeWeight;
	private int minOverlap = 0;
	private int maxRanking = Integer.MAX_VALUE;
	private boolean restricted = false;
	private boolean useEgoAsAlter = false;
	private boolean parameterized = true;
	private boolean rankingProvided = false;
	private boolean doLayout = true;
	private boolean removeEdges = false;
	private boolean untilConvergence = false;
	private boolean mstOnRedundancy = false;
	private boolean autoThreshold = false;
	private double threshold = 0.5;
	private boolean approxUnionMst = false;
	private double approxFactor = 1;
	private double approxDelta = 0;

	public void setEdgesToConsider(AttributeInterface<d> edgesToConsider) {
		this.edgesToConsider = edgesToConsider;
	}

	public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
		this.edgeWeight = edgeWeight;
	}

	public void setMinOverlap(Integer minOverlap) {
		this.minOverlap = minOverlap;
	}

	public void setMaxRanking(Integer maxRanking) {
		this.maxRanking = maxRanking;
	}

	/** only triangles of considered links count */
	public void setRestricted(Boolean restricted) {
		this.restricted = restricted;
	}

	public void setUseEgoAsAlter(Boolean useEgoAsAlter) {
		this.useEgoAsAlter = useEgoAsAlter;
	}

	public void setParameterized(Boolean parameterized) {
		this.parameterized = parameterized;
	}

	/** the link strength attribute gives the ranking */
	public void setRankingProvided(boolean rankingProvided) {
		this.rankingProvided = rankingProvided;
	}

	public void setDoLayout(Boolean doLayout) {
		this.doLayout = doLayout;
	}

	public void setRemoveEdges(Boolean removeEdges) {
		this.removeEdges = removeEdges;
	}

	public void setUntilConvergence(Boolean untilConvergence) {
		this.untilConvergence = untilConvergence;
	}

	public void setMstOnRedundancy(Boolean mstOnRedundancy) {
		this.mstOnRedundancy = mstOnRedundancy;
	}

	public void setAutoThreshold(Boolean autoThreshold) {
		this.autoThreshold = autoThreshold;
	}

	public void setThreshold(Double threshold) {
		this.threshold = threshold;
	}

	public void setApproxUnionMst(Boolean approxUnionMst) {
		this.approxUnionMst = approxUnionMst;
	}

	public void setApproxFactor(Double approxFactor) {
		this.approxFactor = approxFactor;
	}

	public void setApproxDelta(Double approxDelta) {
		this.approxDelta = approxDelta;
	}

	public void run(Network network) {
		V graph = network.getGraph2D();
		int m = graph.edgeCount();
		boolean[] considered = new boolean[m];
		for (d edge : graph.getEdgeArray()) {
			considered[edge.b()] = edgesToConsider == null || edgesToConsider.getBool(edge);
		}
		boolean[] backbone = backbone(graph, considered);
		while (untilConvergence) {
			boolean[] next = backbone(graph, backbone);
			if (Arrays.equals(next, backbone)) {
				break;
			}
			backbone = next;
		}
		AttributeInterface<d> result = network.getEdgeAttributeManager().createAttribute(RESULT,
				AttributeStructure.AttributeType.Binary, false);
		for (d edge : graph.getEdgeArray()) {
			result.setBool(edge, backbone[edge.b()]);
		}
		if (doLayout) {
			double[] lengths = new double[m];
			for (d edge : graph.getEdgeArray()) {
				lengths[edge.b()] = backbone[edge.b()] ? LINK_LENGTH : Double.POSITIVE_INFINITY;
			}
			double[][] dist = StressCore.shortestPaths(graph, lengths);
			StressCore.replaceInfinite(dist, LINK_LENGTH);
			double[][] pos = StressCore.getPositions(graph);
			StressCore.separateCoincidingPoints(pos, LINK_LENGTH);
			StressCore.majorize(pos, dist, StressCore.weights(dist, -2), ITERATIONS, StressCore.UPDATE_STYLE.GAUSS_SEIDEL,
					true, null, null);
			StressCore.setPositions(graph, pos);
		}
		if (removeEdges) {
			List<d> remove = new ArrayList<d>();
			for (d edge : graph.getEdgeArray()) {
				if (!backbone[edge.b()]) {
					remove.add(edge);
				}
			}
			for (d edge : remove) {
				graph.removeEdge(edge);
			}
		}
	}

	/** the backbone among the considered links (by edge index) */
	private boolean[] backbone(V graph, boolean[] considered) {
		int m = graph.edgeCount();
		double[] embeddedness = new double[m];
		for (d edge : graph.getEdgeArray()) {
			if (considered[edge.b()]) {
				embeddedness[edge.b()] = rankingProvided && edgeWeight != null ? edgeWeight.getDouble(edge) : embeddedness(
						edge, considered);
			}
		}
		double[] strength = new double[m];
		int[] overlap = new int[m];
		for (d edge : graph.getEdgeArray()) {
			if (!considered[edge.b()]) {
				continue;
			}
			Set<p> a = top(edge.c(), embeddedness, considered);
			Set<p> b = top(edge.d(), embeddedness, considered);
			Set<p> both = new HashSet<p>(a);
			both.retainAll(b);
			Set<p> any = new HashSet<p>(a);
			any.addAll(b);
			overlap[edge.b()] = both.size();
			strength[edge.b()] = parameterized ? (any.isEmpty() ? 0 : both.size() / (double) any.size()) : both.size();
		}
		double limit = threshold;
		if (autoThreshold) {
			List<Double> values = new ArrayList<Double>();
			for (d edge : graph.getEdgeArray()) {
				if (considered[edge.b()]) {
					values.add(strength[edge.b()]);
				}
			}
			values.sort(null);
			limit = values.isEmpty() ? 0 : values.get(values.size() / 2);
		}
		boolean[] backbone = new boolean[m];
		for (d edge : graph.getEdgeArray()) {
			backbone[edge.b()] = considered[edge.b()] && strength[edge.b()] >= limit && overlap[edge.b()] >= minOverlap;
		}
		if (mstOnRedundancy) {
			g weights = graph.createEdgeMap();
			double max = 0;
			for (double value : strength) {
				max = Math.max(max, value);
			}
			double bucket = approxUnionMst && approxDelta > 0 ? approxFactor * approxDelta * Math.max(max, 1e-12) : 0;
			for (d edge : graph.getEdgeArray()) {
				double value = considered[edge.b()] ? strength[edge.b()] : -1;
				weights.setDouble(edge, bucket > 0 ? Math.floor(value / bucket) : value);
			}
			g forest = SpanningTrees.MaxMST(graph, weights, true, true);
			for (d edge : graph.getEdgeArray()) {
				backbone[edge.b()] |= considered[edge.b()] && forest.getBool(edge);
			}
			graph.disposeEdgeMap(weights);
			graph.disposeEdgeMap(forest);
		}
		return backbone;
	}

	/** embeddedness of a link: its common neighbours (over considered links if restricted) */
	protected double embeddedness(d edge, boolean[] considered) {
		Set<p> common = neighbours(edge.c(), restricted ? considered : null);
		common.retainAll(neighbours(edge.d(), restricted ? considered : null));
		return common.size();
	}

	/** the maxRanking neighbours of the node with the most embedded links (and itself if asked) */
	private Set<p> top(p node, double[] embeddedness, boolean[] considered) {
		List<d> edges = new ArrayList<d>();
		for (e cursor = node.j(); cursor.ok(); cursor.next()) {
			d edge = cursor.edge();
			if (considered[edge.b()] && edge.a(node) != node) {
				edges.add(edge);
			}
		}
		edges.sort((x, y) -> Double.compare(embeddedness[y.b()], embeddedness[x.b()]));
		Set<p> result = new HashSet<p>();
		for (int k = 0; k < edges.size() && k < maxRanking; k++) {
			result.add(edges.get(k).a(node));
		}
		if (useEgoAsAlter) {
			result.add(node);
		}
		return result;
	}

	/** neighbours of the node (over the considered links, or all links if null) */
	protected static Set<p> neighbours(p node, boolean[] considered) {
		Set<p> result = new HashSet<p>();
		for (e edges = node.j(); edges.ok(); edges.next()) {
			d edge = edges.edge();
			if ((considered == null || considered[edge.b()]) && edge.a(node) != node) {
				result.add(edge.a(node));
			}
		}
		return result;
	}
}
