package info.caldenia.analysis.centrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.uka.algo.utils.Helper4Maps;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.q;

/**
 * Base class of the centrality indices. A subclass computes its raw values into nodeResult (or
 * edgeResult) in {@link #doCentralityAnalysis()}; this class then turns them into percentages of
 * their sum, or standardizes them by the largest value the index can take on a graph of the same
 * size, as the card asks.
 * <p>
 * Link lengths and strengths are only read when the subclass enables them; a missing map counts
 * every link as 1.
 */
public abstract class CentralityAlgorithm extends AnalysisAlgorithm {

	protected AttributeInterface<d> edgeLength;
	protected AttributeInterface<d> edgeStrength;

	/** Values as percentages of their sum. */
	private boolean percentage = false;
	/** Values divided by the index's maximum on a graph of the same size. */
	private boolean standardize = false;

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Decimal;
	}

	public boolean isAbsoluteValueEnabled() {
		return true;
	}

	public boolean isStandardizeEnabled() {
		return false;
	}

	public boolean isEdgeLengthEnabled() {
		return false;
	}

	public boolean isEdgeStrengthEnabled() {
		return false;
	}

	/**
	 * @param percentage
	 *            true to give each value as a percentage of the sum of all values
	 */
	public void setAbsoluteValue(boolean percentage) {
		this.percentage = percentage;
	}

	public void setStandardize(boolean standardize) {
		this.standardize = standardize;
	}

	public void setEdgeLength(AttributeInterface<d> edgeLength) {
		this.edgeLength = edgeLength;
	}

	public void setEdgeStrength(AttributeInterface<d> edgeStrength) {
		this.edgeStrength = edgeStrength;
	}

	protected abstract void doCentralityAnalysis();

	@Override
	protected void doMainAnalysis() {
		doCentralityAnalysis();
		if (!isAbsoluteValueEnabled()) {
			return;
		}
		if (nodeResult != null) {
			normalize(nodeResult, network.getGraph2D().nodes(), null);
		}
		if (edgeResult != null) {
			normalize(edgeResult, null, network.getGraph2D().edges());
		}
	}

	/**
	 * The largest value the index can take on a graph with the given numbers of nodes; the
	 * standardized value is the value divided by it. Only called when standardizing is enabled.
	 */
	protected double getMaximumValue(int nodeCount) {
		return 1.0;
	}

	/**
	 * Strength of a link, 1 if no strength attribute is given.
	 */
	protected double strength(d edge) {
		return edgeStrength == null ? 1.0 : edgeStrength.getDouble(edge);
	}

	/**
	 * Length of a link, 1 if no length attribute is given.
	 */
	protected double length(d edge) {
		return edgeLength == null ? 1.0 : edgeLength.getDouble(edge);
	}

	private void normalize(b map, q nodes, e edges) {
		if (percentage) {
			double sum = 0;
			for (q it = nodes; it != null && it.ok(); it.next()) {
				sum += map.getDouble(it.node());
			}
			for (e it = edges; it != null && it.ok(); it.next()) {
				sum += map.getDouble(it.edge());
			}
			// All values zero: there is nothing to share out.
			if (sum == 0) {
				return;
			}
			scale(map, nodes, edges, 100.0 / sum);
		} else if (standardize && isStandardizeEnabled()) {
			double max = getMaximumValue(network.getGraph2D().N());
			if (max > 0) {
				scale(map, nodes, edges, 1.0 / max);
			}
		}
	}

	private static void scale(b map, q nodes, e edges, double factor) {
		if (nodes != null) {
			Helper4Maps.scale(nodes, map, factor);
		}
		if (edges != null) {
			Helper4Maps.scale(edges, map, factor);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
