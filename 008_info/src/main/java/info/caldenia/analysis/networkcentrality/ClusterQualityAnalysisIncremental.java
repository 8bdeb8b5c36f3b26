package info.caldenia.analysis.networkcentrality;

import info.caldenia.attributes.AttributeInterface;

import java.util.ArrayList;

import org.graphdrawing.graphml.N.u;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;

/**
 * A network index followed while links are removed one after the other (weakest first); each
 * step worth recording becomes a {@link FilterPosition}.
 */
public abstract class ClusterQualityAnalysisIncremental extends ClusterQualityAnalysis {

	/** Link strength that orders the removal. */
	protected AttributeInterface<d> edgeStrength;

	/**
	 * One recorded step: the index value with the given number of links left, all links weaker
	 * than the threshold removed.
	 */
	public static class FilterPosition {
		public final String method;
		public final int numEdges;
		public final double value;
		public final double thresholdValue;

		public FilterPosition(String method, int numEdges, double value, double thresholdValue) {
			this.method = method;
			this.numEdges = numEdges;
			this.value = value;
			this.thresholdValue = thresholdValue;
		}

		@Override
		public String toString() {
			return method + ": " + value + " (" + numEdges + " links, threshold " + thresholdValue + ")";
		}
	}

	/**
	 * The index of the graph as it is now.
	 */
	abstract double computeClusterQuality(V graph, b classes);

	/**
	 * Removes links step by step and records the index.
	 */
	public abstract ArrayList<FilterPosition> computeClusterQualityIncremental();

	@Override
	public double computeClusterQuality(V graph, b classes, b weights) {
		return computeClusterQuality(graph, classes);
	}

	/**
	 * Hides the link; subclasses also update their running statistics.
	 */
	public void removeEdgeStatistics(u hider, d edge) {
		hider.hide(edge);
	}
}
