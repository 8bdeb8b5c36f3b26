package info.caldenia.generators;

/**
 * Random graphs from a stochastic block model: how the edges of a block are drawn.
 */
public class RandomGraphSBM {

	/** the edge distribution within a block */
	public enum GenerationType {
		/** each dyad is an edge with the block's probability */
		Bernoulli,
		/** the block's number of edges, on dyads chosen uniformly */
		ConfigurationUniform,
		/** each dyad gets a Poisson-distributed number of edges with the block's mean */
		Poisson
	}

	private RandomGraphSBM() {
	}
}
