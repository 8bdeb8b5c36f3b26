package info.caldenia.visualization.layout.stress.sparse.sampling;

/**
 * Creates the node samplers that choose the pivots of the sparse layouts.
 */
public final class SamplingFactory {

	/** share of the pivots that k-means chooses in K_MEANS_PLUS_MIN_MAX; the rest by distance */
	private static final double K_MEANS_SHARE = 0.5;

	/**
	 * The pivot strategies: k-means on shortest-path features, k-means on the current layout, and
	 * k-means on the layout completed by max-min distance sampling.
	 */
	public enum SAMPLE_STYLE {
		K_MEANS_SSSP, K_MEANS_LAYOUT, K_MEANS_PLUS_MIN_MAX;

		@Override
		public String toString() {
			switch (this) {
			case K_MEANS_SSSP:
				return "k-means (shortest paths)";
			case K_MEANS_LAYOUT:
				return "k-means (layout)";
			default:
				return "k-means + max-min";
			}
		}
	}

	private SamplingFactory() {
	}

	/**
	 * @param numOfFeatures number of shortest-path features of K_MEANS_SSSP
	 */
	public static AbstractNodeSampler getSampler(SAMPLE_STYLE style, boolean useSeed, int numOfFeatures) {
		switch (style) {
		case K_MEANS_LAYOUT:
			return new KMeansLayout(useSeed);
		case K_MEANS_PLUS_MIN_MAX:
			return new KMeansPlusMinMaxSampling(useSeed, K_MEANS_SHARE);
		default:
			return new KMeansSPSS(useSeed, numOfFeatures);
		}
	}
}
