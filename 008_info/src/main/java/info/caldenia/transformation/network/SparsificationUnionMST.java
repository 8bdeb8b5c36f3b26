package info.caldenia.transformation.network;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.transformation.TransformationAlgorithm;
import info.caldenia.transformation.edgeTransformation.UnionFindAlgorithm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;

/**
 * Sparsification by the union of maximum spanning forests: the backbone holds the maximum
 * spanning forest of the whole network and, for each threshold, that of the links at least as
 * strong as the threshold. With cluster labels, the forests of the links inside the clusters are
 * added as well. The backbone links are marked true in a binary link attribute.
 */
public class SparsificationUnionMST extends TransformationAlgorithm {

	public enum ThresholdType {
		Mean, Bins, Manual, Quantile100
	}

	private AttributeInterface<d> edgeWeight;
	private String resultName = "backbone";
	private ThresholdType thresholdType = ThresholdType.Mean;
	private double thresholdValue;
	private int numBins = 5;
	private double numEdges = 0.1;
	private AttributeInterface<org.graphdrawing.graphml.h.p> clusterAttribute;

	public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
		this.edgeWeight = edgeWeight;
	}

	public void setResultName(String resultName) {
		this.resultName = resultName;
	}

	public void setThresholdType(ThresholdType thresholdType) {
		this.thresholdType = thresholdType;
	}

	public void setThresholdValue(Double thresholdValue) {
		this.thresholdValue = thresholdValue;
	}

	public void setNumBins(Integer numBins) {
		this.numBins = numBins;
	}

	/** the fraction of the strongest links above the quantile threshold */
	public void setNumEdges(double numEdges) {
		this.numEdges = numEdges;
	}

	public void setClusterAttribute(AttributeInterface<org.graphdrawing.graphml.h.p> clusterAttribute) {
		this.clusterAttribute = clusterAttribute;
	}

	/** the thresholds for the weights, strongest links first */
	private List<Double> thresholds(List<d> sorted) {
		List<Double> result = new ArrayList<Double>();
		if (sorted.isEmpty()) {
			return result;
		}
		double max = edgeWeight.getDouble(sorted.get(0));
		double min = edgeWeight.getDouble(sorted.get(sorted.size() - 1));
		switch (thresholdType) {
		case Mean:
			double sum = 0;
			for (d edge : sorted) {
				sum += edgeWeight.getDouble(edge);
			}
			result.add(sum / sorted.size());
			break;
		case Manual:
			result.add(thresholdValue);
			break;
		case Bins:
			for (int i = 1; i < numBins; i++) {
				result.add(min + i * (max - min) / numBins);
			}
			break;
		default:
			int count = (int) Math.ceil(numEdges * sorted.size());
			result.add(count == 0 ? Double.POSITIVE_INFINITY : edgeWeight.getDouble(sorted.get(Math.min(count, sorted.size()) - 1)));
		}
		return result;
	}

	/** Kruskal on the links (sorted by decreasing weight) with weight at least the threshold */
	private void addForest(List<d> sorted, double threshold, boolean insideClusters, Set<d> backbone) {
		UnionFindAlgorithm<org.graphdrawing.graphml.h.p> sets = new UnionFindAlgorithm<org.graphdrawing.graphml.h.p>();
		for (d edge : sorted) {
			if (edgeWeight.getDouble(edge) < threshold) {
				break;
			}
			if (insideClusters && !Objects.equals(clusterAttribute.get(edge.c()), clusterAttribute.get(edge.d()))) {
				continue;
			}
			if (sets.find(edge.c()) != sets.find(edge.d())) {
				sets.union(edge.c(), edge.d());
				backbone.add(edge);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doTransformation() {
		List<d> sorted = new ArrayList<d>();
		for (e ec = network.getGraph2D().edges(); ec.ok(); ec.next()) {
			if (!network.isSelfLoop(ec.edge())) {
				sorted.add(ec.edge());
			}
		}
		sorted.sort((a, b) -> Double.compare(edgeWeight.getDouble(b), edgeWeight.getDouble(a)));
		List<Double> levels = new ArrayList<Double>();
		levels.add(Double.NEGATIVE_INFINITY);
		levels.addAll(thresholds(sorted));

		Set<d> backbone = new HashSet<d>();
		for (double level : levels) {
			addForest(sorted, level, false, backbone);
			if (clusterAttribute != null) {
				addForest(sorted, level, true, backbone);
			}
		}
		AttributeInterface<d> result = network.getEdgeAttributeManager().createAttribute(resultName,
				AttributeStructure.AttributeType.Binary);
		for (e ec = network.getGraph2D().edges(); ec.ok(); ec.next()) {
			result.setBool(ec.edge(), backbone.contains(ec.edge()));
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
