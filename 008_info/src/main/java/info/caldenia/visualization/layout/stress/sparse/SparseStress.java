package info.caldenia.visualization.layout.stress.sparse;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.visualization.layout.PivotMDS;
import info.caldenia.visualization.layout.stress.StressCore;
import info.caldenia.visualization.layout.stress.sparse.sampling.SamplingFactory;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Sparse stress minimization: instead of all pairs, each node keeps the stress terms to its
 * neighbours and to a set of pivots; the term to a pivot is weighted by the number of nodes of the
 * pivot's region (nodes closest to that pivot) that it stands for. Starts from a PivotMDS layout
 * or from the current one. Components are laid out apart and then placed next to each other.
 */
public class SparseStress implements X {

	private static final double COMPONENT_GAP_FACTOR = 1.0;

	private int nbrPivots = 200;
	private int numOfIterations = 200;
	private int numOfFeatures = 25;
	private boolean doMDS = true;
	private boolean breakCondition = true;
	private double edgeCosts = 200;
	private AttributeInterface<d> attrEdgeCosts;
	private SamplingFactory.SAMPLE_STYLE sampleStyle = SamplingFactory.SAMPLE_STYLE.K_MEANS_SSSP;

	/** nodes up to this many links away get exact terms (not through a pivot) */
	protected int neighborDistance = 1;
	/** whether a pivot term counts the nodes of the pivot's region it stands for */
	protected boolean regionWeights = true;
	/** the weight of a term is the distance to the power of minus this */
	protected double weightExponent = 2;
	/** all nodes move at once from the positions of the last iteration (else one after the other) */
	protected boolean simultaneousUpdate = false;

	public void setNbrPivots(Integer nbrPivots) {
		this.nbrPivots = nbrPivots;
	}

	public void setNumOfIterations(Integer numOfIterations) {
		this.numOfIterations = numOfIterations;
	}

	public void setNumOfFeatures(int numOfFeatures) {
		this.numOfFeatures = numOfFeatures;
	}

	/** whether to start from a PivotMDS layout (else from the current one) */
	public void doMDS(Boolean doMDS) {
		this.doMDS = doMDS;
	}

	/** whether to stop early when the layout no longer changes */
	public void useBreakCondition(Boolean breakCondition) {
		this.breakCondition = breakCondition;
	}

	/** uniform edge length */
	public void setEdgeCosts(Double edgeCosts) {
		this.edgeCosts = edgeCosts;
	}

	/** edge attribute giving the edge lengths, or null for the uniform length */
	public void setAttrEdgeCosts(AttributeInterface<d> attrEdgeCosts) {
		this.attrEdgeCosts = attrEdgeCosts;
	}

	public void setSampleStyle(SamplingFactory.SAMPLE_STYLE sampleStyle) {
		this.sampleStyle = sampleStyle;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		int n = graph.nodeCount();
		double[] lengths = getEdgeLengths(graph);
		double meanLength = 0;
		for (double length : lengths) {
			meanLength += length / lengths.length;
		}
		if (lengths.length == 0) {
			meanLength = edgeCosts;
		}
		double[][] pos = initialLayout(graph, lengths, meanLength);
		StressCore.setPositions(graph, pos);
		if (n > 1) {
			majorize(graph, pos, lengths, choosePivots(graph, Math.max(1, Math.min(nbrPivots, n))));
		}
		List<List<p>> components = StressCore.components(graph);
		if (components.size() > 1) {
			StressCore.arrangeComponents(pos, components, meanLength * COMPONENT_GAP_FACTOR);
		}
		StressCore.setPositions(graph, pos);
	}

	/** the start positions: PivotMDS, or the current drawing */
	protected double[][] initialLayout(Q graph, double[] lengths, double meanLength) {
		if (doMDS) {
			return PivotMDS.layout(graph, lengths, Math.min(nbrPivots, 50));
		}
		double[][] pos = StressCore.getPositions(graph);
		StressCore.separateCoincidingPoints(pos, meanLength);
		return pos;
	}

	/** the pivots, by the sample style */
	protected p[] choosePivots(Q graph, int count) {
		return SamplingFactory.getSampler(sampleStyle, true, Math.max(1, Math.min(numOfFeatures, graph.nodeCount())))
				.getSamples(count, graph, attrEdgeCosts);
	}

	protected double[] getEdgeLengths(Q graph) {
		if (attrEdgeCosts == null) {
			return StressCore.uniformEdgeLengths(graph, edgeCosts);
		}
		double[] lengths = new double[graph.edgeCount()];
		for (d edge : graph.getEdgeArray()) {
			lengths[edge.b()] = attrEdgeCosts.getDouble(edge);
		}
		return lengths;
	}

	/**
	 * Builds the sparse terms (neighbours and pivots) and majorizes them node by node.
	 */
	private void majorize(Q graph, double[][] pos, double[] lengths, p[] pivots) {
		int n = graph.nodeCount();
		p[] nodes = graph.getNodeArray();
		int k = pivots.length;
		double[][] pivotDist = new double[k][];
		for (int j = 0; j < k; j++) {
			pivotDist[j] = StressCore.shortestPaths(graph, pivots[j], lengths);
		}
		// region of each node: its closest pivot
		int[] region = new int[n];
		for (int i = 0; i < n; i++) {
			for (int j = 1; j < k; j++) {
				if (pivotDist[j][i] < pivotDist[region[i]][i]) {
					region[i] = j;
				}
			}
		}
		List<List<double[]>> terms = new ArrayList<List<double[]>>(n);
		for (int i = 0; i < n; i++) {
			List<double[]> nodeTerms = new ArrayList<double[]>();
			boolean[] neighbour = new boolean[n];
			if (neighborDistance <= 1) {
				for (e edges = nodes[i].j(); edges.ok(); edges.next()) {
					d edge = edges.edge();
					int j = edge.a(nodes[i]).d();
					if (j != i && !neighbour[j] && lengths[edge.b()] > 0) {
						neighbour[j] = true;
						double length = lengths[edge.b()];
						nodeTerms.add(new double[] { j, length, Math.pow(length, -weightExponent) });
					}
				}
			} else {
				// exact terms for the nodes at most neighborDistance links away
				double[] hops = StressCore.shortestPaths(graph, nodes[i], null);
				double[] dist = StressCore.shortestPaths(graph, nodes[i], lengths);
				for (int j = 0; j < n; j++) {
					if (j != i && hops[j] <= neighborDistance && dist[j] > 0) {
						neighbour[j] = true;
						nodeTerms.add(new double[] { j, dist[j], Math.pow(dist[j], -weightExponent) });
					}
				}
			}
			for (int j = 0; j < k; j++) {
				int pivot = pivots[j].d();
				double dist = pivotDist[j][i];
				if (pivot == i || neighbour[pivot] || Double.isInfinite(dist) || dist <= 0) {
					continue;
				}
				// the pivot stands for the nodes of its region that are nearer to it than to i
				int represented = 0;
				for (int m = 0; m < n; m++) {
					if (region[m] == j && pivotDist[j][m] <= dist / 2) {
						represented++;
					}
				}
				double weight = (regionWeights ? Math.max(1, represented) : 1) * Math.pow(dist, -weightExponent);
				nodeTerms.add(new double[] { pivot, dist, weight });
			}
			terms.add(nodeTerms);
		}
		for (int iteration = 0; iteration < numOfIterations; iteration++) {
			double movement = 0;
			double extent = 0;
			double[][] source = pos;
			double[][] target = pos;
			if (simultaneousUpdate) {
				source = new double[n][];
				for (int i = 0; i < n; i++) {
					source[i] = pos[i].clone();
				}
			}
			for (int i = 0; i < n; i++) {
				double x = 0;
				double y = 0;
				double sum = 0;
				for (double[] term : terms.get(i)) {
					int j = (int) term[0];
					double dx = source[i][0] - source[j][0];
					double dy = source[i][1] - source[j][1];
					double norm = Math.hypot(dx, dy);
					double factor = norm > 0 ? term[1] / norm : 0;
					x += term[2] * (source[j][0] + factor * dx);
					y += term[2] * (source[j][1] + factor * dy);
					sum += term[2];
				}
				if (sum > 0) {
					movement += Math.hypot(source[i][0] - x / sum, source[i][1] - y / sum);
					target[i][0] = x / sum;
					target[i][1] = y / sum;
				}
				extent = Math.max(extent, Math.abs(pos[i][0]) + Math.abs(pos[i][1]));
			}
			if (breakCondition && movement <= StressCore.EPSILON * Math.max(extent, 1) * n) {
				break;
			}
		}
	}
}
