package info.caldenia.analysis.sparsification;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.gui.tab.ThresholdingUnionMSTCard.ThresholdTypeExt;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.visualization.layout.backbone.BackboneSparsification;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Link sparsification by thresholding: a link belongs to the backbone (1, else 0) if its weight
 * reaches the threshold, given by hand, as the share of strongest links to keep, or as the lower
 * end of the highest of a number of equally wide bins of the weight range. To maintain
 * connectivity the links of the union of maximum spanning forests are kept as well.
 */
public class ThresholdingUnionMST extends AnalysisAlgorithm {

	/**
	 * The sparsification with the link weight it works on.
	 */
	public static class Sparsifier extends BackboneSparsification {
		private AttributeInterface<d> edgeWeight;

		public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
			this.edgeWeight = edgeWeight;
		}
	}

	private final Sparsifier sparsifier = new Sparsifier();
	private ThresholdTypeExt thresholdType = ThresholdTypeExt.Percentage;
	private int numBins = 5;

	public Sparsifier getSparsifyer() {
		return sparsifier;
	}

	public void setResultName(String name) {
		sparsifier.setResultName(name);
	}

	public void setThresholdType(ThresholdTypeExt thresholdType) {
		this.thresholdType = thresholdType;
	}

	public void setNumBins(Integer numBins) {
		this.numBins = numBins;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		d[] edges = graph.getEdgeArray();
		double[] strength = new double[edges.length];
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (d edge : edges) {
			strength[edge.b()] = sparsifier.edgeWeight == null ? 1.0 : sparsifier.edgeWeight.getDouble(edge);
			min = Math.min(min, strength[edge.b()]);
			max = Math.max(max, strength[edge.b()]);
		}
		switch (thresholdType) {
		case Manual:
			sparsifier.setThresholdType(BackboneSparsification.ThresholdType.Treshold_Value);
			break;
		case Bins:
			sparsifier.setThresholdType(BackboneSparsification.ThresholdType.Treshold_Value);
			sparsifier.setThresholdValue(edges.length == 0 ? 0 : max - (max - min) / numBins);
			break;
		default:
			sparsifier.setThresholdType(BackboneSparsification.ThresholdType.Percentage);
		}
		boolean[] backbone = sparsifier.sparsify(graph, strength);
		edgeResult = graph.createEdgeMap();
		for (d edge : edges) {
			edgeResult.setInt(edge, backbone[edge.b()] ? 1 : 0);
		}
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
