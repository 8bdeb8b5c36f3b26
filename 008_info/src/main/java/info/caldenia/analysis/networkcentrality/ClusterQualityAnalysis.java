package info.caldenia.analysis.networkcentrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;

/**
 * Base class of the indices that rate how well a node partition (the cluster attribute) fits the
 * network. The value is stored as a decimal network attribute under the target name.
 */
public abstract class ClusterQualityAnalysis extends AnalysisAlgorithm {

	private AttributeInterface<?> clusterAttribute;
	private AttributeInterface<d> edgeWeights;
	private String targetAttributeName;

	public void setClusterAttribute(AttributeInterface<?> clusterAttribute) {
		this.clusterAttribute = clusterAttribute;
	}

	public void setEdgeWeights(AttributeInterface<d> edgeWeights) {
		this.edgeWeights = edgeWeights;
	}

	public void setTargetAttributeName(String targetAttributeName) {
		this.targetAttributeName = targetAttributeName;
	}

	/**
	 * Name the card proposes for the result attribute.
	 */
	public abstract String getDefaultAttributeName();

	/**
	 * @param classes
	 *            cluster per node
	 * @param weights
	 *            link weights, or null for 1 each
	 */
	public abstract double computeClusterQuality(V graph, b classes, b weights);

	@Override
	protected void doMainAnalysis() {
		double value = computeClusterQuality(network.getGraph2D(), clusterAttribute.getDataMap(),
				edgeWeights == null ? null : edgeWeights.getDataMap());
		String name = targetAttributeName != null ? targetAttributeName : getDefaultAttributeName();
		NetworkAttribute attribute = network.getNetworkAttributeManager().createAttribute(name,
				AttributeStructure.AttributeType.Decimal);
		attribute.set(value);
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Decimal;
	}
}
