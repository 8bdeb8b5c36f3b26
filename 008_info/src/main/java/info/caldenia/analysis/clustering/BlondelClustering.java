package info.caldenia.analysis.clustering;

import org.graphdrawing.graphml.h.b;

/**
 * The Louvain method under its authors' name (Blondel et al.), with a starting clustering and
 * link weights; only the clustering is written.
 */
public class BlondelClustering extends LouvainClustering {

	public BlondelClustering() {
		setOutputModularity(false);
	}

	public void setClustering(b clustering) {
		setInitialClusters(clustering);
	}

	public void setEdgeWeights(b weights) {
		setInitialEdgeWeight(weights);
	}
}
