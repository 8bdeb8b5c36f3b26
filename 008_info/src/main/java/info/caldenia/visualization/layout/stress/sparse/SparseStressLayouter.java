package info.caldenia.visualization.layout.stress.sparse;

import info.caldenia.visualization.layout.WPCAMDSLayouter;
import info.caldenia.visualization.layout.stress.StressCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * Sparse stress minimization with all its options (development version): pivots by max-min
 * distance, at random or from the selection; exact terms for nodes up to the neighbour distance;
 * pivot terms weighted by their region or not, by inverse squared or inverse distance; node by
 * node or simultaneous updates; start from PivotMDS, WPCA-MDS or the current drawing; the full
 * stress of the result can be logged.
 */
public class SparseStressLayouter extends SparseStress {

	private static final Logger logger = Logger.getLogger(SparseStressLayouter.class);

	/** how the pivots are chosen */
	public enum PIVOT_STYLE {
		MAX_MIN, RANDOM
	}

	/** whether pivot terms count the nodes of their region */
	public enum REGION_INFLUENCE {
		REGION_SIZE, NONE
	}

	/** how pivot terms are weighted by distance */
	public enum PIVOT_INFLUENCE {
		QUADRATIC, LINEAR
	}

	private PIVOT_STYLE pivotStyle = PIVOT_STYLE.MAX_MIN;
	private boolean calcStress = false;
	private boolean useWPCAMDS = false;
	private boolean pivotsFromSelection = false;
	private boolean mds = true;
	private int pivotCount = 200;

	public void setPivotCount(Integer pivotCount) {
		this.pivotCount = pivotCount;
		setNbrPivots(pivotCount);
	}

	public void setNeighborDistance(Integer neighborDistance) {
		this.neighborDistance = neighborDistance;
	}

	/** whether the full stress of the result is computed and logged */
	public void calcStress(Boolean calcStress) {
		this.calcStress = calcStress;
	}

	/** start from a WPCA-MDS layout (if the start is MDS) */
	public void useWPCAMDS(Boolean useWPCAMDS) {
		this.useWPCAMDS = useWPCAMDS;
	}

	/**
	 * whole-layout steps (as a gradient method takes them): every node moves at once from the
	 * positions of the last iteration
	 */
	public void useCG(Boolean useCG) {
		this.simultaneousUpdate = useCG;
	}

	public void setPivotStyle(PIVOT_STYLE pivotStyle) {
		this.pivotStyle = pivotStyle;
	}

	public void setRegionInfluence(REGION_INFLUENCE regionInfluence) {
		this.regionWeights = regionInfluence == REGION_INFLUENCE.REGION_SIZE;
	}

	public void setPivotInfluence(PIVOT_INFLUENCE pivotInfluence) {
		this.weightExponent = pivotInfluence == PIVOT_INFLUENCE.QUADRATIC ? 2 : 1;
	}

	public void setUpdateStyle(StressCore.UPDATE_STYLE updateStyle) {
		this.simultaneousUpdate |= updateStyle == StressCore.UPDATE_STYLE.JACOBI;
	}

	public void usePivotsFromSelection(Boolean pivotsFromSelection) {
		this.pivotsFromSelection = pivotsFromSelection;
	}

	@Override
	public void doMDS(Boolean doMDS) {
		super.doMDS(doMDS);
		this.mds = doMDS;
	}

	@Override
	protected double[][] initialLayout(Q graph, double[] lengths, double meanLength) {
		if (mds && useWPCAMDS) {
			WPCAMDSLayouter wpca = new WPCAMDSLayouter();
			wpca.setNumberOfPivots(Math.min(pivotCount, 50));
			wpca.setNumberOfEigenvalues(Math.min(pivotCount, 50));
			wpca.doLayout(graph);
			return StressCore.getPositions(graph);
		}
		return super.initialLayout(graph, lengths, meanLength);
	}

	@Override
	protected p[] choosePivots(Q graph, int count) {
		List<p> nodes = new ArrayList<p>();
		for (p node : graph.getNodeArray()) {
			if (!pivotsFromSelection || (graph instanceof V && ((V) graph).isSelected(node))) {
				nodes.add(node);
			}
		}
		if (nodes.isEmpty()) {
			for (p node : graph.getNodeArray()) {
				nodes.add(node);
			}
		}
		count = Math.min(count, nodes.size());
		if (pivotStyle == PIVOT_STYLE.RANDOM) {
			Collections.shuffle(nodes, new Random(nodes.size()));
			return nodes.subList(0, count).toArray(new p[0]);
		}
		// max-min by hops
		List<p> pivots = new ArrayList<p>();
		double[] min = new double[graph.nodeCount()];
		java.util.Arrays.fill(min, Double.POSITIVE_INFINITY);
		p next = nodes.get(0);
		while (pivots.size() < count && next != null) {
			pivots.add(next);
			double[] dist = StressCore.shortestPaths(graph, next, null);
			p best = null;
			for (p node : nodes) {
				min[node.d()] = Math.min(min[node.d()], dist[node.d()]);
				if (!pivots.contains(node) && (best == null || min[node.d()] > min[best.d()])) {
					best = node;
				}
			}
			next = best;
		}
		return pivots.toArray(new p[0]);
	}

	@Override
	public void doLayout(Q graph) {
		super.doLayout(graph);
		if (calcStress) {
			double[] lengths = getEdgeLengths(graph);
			double[][] dist = StressCore.shortestPaths(graph, lengths);
			StressCore.replaceInfinite(dist, 1);
			logger.info("stress: " + StressCore.stress(StressCore.getPositions(graph), dist, StressCore.weights(dist, -2)));
		}
	}
}
