package info.caldenia.visualization.layout.backbone;

import java.util.Arrays;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;

/**
 * Chooses the backbone links from their strengths: all links of at least a threshold strength, or
 * the given share of the strongest links; with keep connectivity also the links of the union of
 * maximum spanning forests, so the backbone connects what the network connects.
 */
public class BackboneSparsification {

	/** how the threshold is given */
	public enum ThresholdType {
		Treshold_Value, Percentage
	}

	private ThresholdType thresholdType = ThresholdType.Percentage;
	private double thresholdValue = 0;
	private double percentage = 0.2;
	private boolean keepConnectivity = true;
	private String resultName = "backbone";

	public void setThresholdType(ThresholdType thresholdType) {
		this.thresholdType = thresholdType;
	}

	public void setThresholdValue(double thresholdValue) {
		this.thresholdValue = thresholdValue;
	}

	/** share (0..1) of the links kept */
	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	public void setKeepConnectivity(boolean keepConnectivity) {
		this.keepConnectivity = keepConnectivity;
	}

	public void setResultName(String resultName) {
		this.resultName = resultName;
	}

	public String getResultName() {
		return resultName;
	}

	/**
	 * @param strength strength of each link by edge index
	 * @return whether each link (by edge index) belongs to the backbone
	 */
	public boolean[] sparsify(V graph, double[] strength) {
		d[] edges = graph.getEdgeArray();
		boolean[] backbone = new boolean[strength.length];
		double threshold = thresholdValue;
		if (thresholdType == ThresholdType.Percentage) {
			double[] sorted = strength.clone();
			Arrays.sort(sorted);
			int keep = (int) Math.round(percentage * sorted.length);
			threshold = keep <= 0 ? Double.POSITIVE_INFINITY : sorted[sorted.length - keep];
		}
		for (d edge : edges) {
			backbone[edge.b()] = strength[edge.b()] >= threshold;
		}
		if (keepConnectivity) {
			g weights = graph.createEdgeMap();
			for (d edge : edges) {
				weights.setDouble(edge, strength[edge.b()]);
			}
			g forest = SpanningTrees.MaxMST(graph, weights, true, true);
			for (d edge : edges) {
				backbone[edge.b()] |= forest.getBool(edge);
			}
			graph.disposeEdgeMap(weights);
			graph.disposeEdgeMap(forest);
		}
		return backbone;
	}
}
