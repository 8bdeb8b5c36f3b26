package info.caldenia.visualization.layout.stress.dynamic;

/**
 * Aggregated layout: one layout of the union of all networks, from the mean distance of each
 * pair of nodes over the networks, used for every network; so every node has the same place in
 * all networks.
 */
public class AggregationGraphLayouter extends CollectionLayouter {

	/** weights of the aggregated distances: 1/d^2, or lowered by the variance of the distance */
	public enum AGG_WEIGHT_OPTION {
		MEAN, MEAN_AND_VARIANCE
	}

	@Override
	protected void layout() {
		aggregate = computeAggregate();
		for (int t = 0; t < distances.getNetworkCount(); t++) {
			copyFromUnion(t, aggregate);
		}
	}
}
