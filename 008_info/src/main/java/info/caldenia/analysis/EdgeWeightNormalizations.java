package info.caldenia.analysis;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Normalizes link weights, as done for co-occurrence networks: the weight w of a link between i
 * and j is related to the weighted degrees s_i and s_j of its end nodes (the sums of the weights
 * of their links, self-loops included), or to the largest or total weight. A zero denominator
 * gives 0.
 */
public class EdgeWeightNormalizations extends AnalysisAlgorithm {

	public enum OperationType {
		/** w / max w */
		MAXIMUM("maximum"),
		/** w / sum of all w */
		SUM("sum"),
		/** w / (s_i s_j) */
		ASSOCIATION_STRENGTH("association strength"),
		/** w / sqrt(s_i s_j) */
		COSINE("cosine"),
		/** w / min(s_i, s_j) */
		INCLUSION("inclusion"),
		/** w / (s_i + s_j - w) */
		JACCARD("jaccard");

		private final String label;

		OperationType(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	private OperationType operationType = OperationType.MAXIMUM;
	private AttributeInterface<d> edgeWeight;

	public void setOperationType(OperationType operationType) {
		this.operationType = operationType;
	}

	public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
		this.edgeWeight = edgeWeight;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		d[] edges = graph.getEdgeArray();
		double[] strength = new double[graph.N()];
		double max = 0;
		double sum = 0;
		for (d edge : edges) {
			double w = Helper4Algorithms.getLength(edgeWeight, edge);
			strength[edge.c().d()] += w;
			if (!edge.e()) {
				strength[edge.d().d()] += w;
			}
			max = Math.max(max, w);
			sum += w;
		}
		edgeResult = graph.createEdgeMap();
		for (d edge : edges) {
			double w = Helper4Algorithms.getLength(edgeWeight, edge);
			double si = strength[edge.c().d()];
			double sj = strength[edge.d().d()];
			double denominator;
			switch (operationType) {
			case SUM:
				denominator = sum;
				break;
			case ASSOCIATION_STRENGTH:
				denominator = si * sj;
				break;
			case COSINE:
				denominator = Math.sqrt(si * sj);
				break;
			case INCLUSION:
				denominator = Math.min(si, sj);
				break;
			case JACCARD:
				denominator = si + sj - w;
				break;
			default:
				denominator = max;
			}
			edgeResult.setDouble(edge, denominator == 0 ? 0 : w / denominator);
		}
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Decimal;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
