package info.caldenia.analysis.networkcentrality;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.p;

public class BorgattiPearson extends ClusterQualityAnalysis {

	/**
	 * Correlates, over all ordered node pairs including the diagonal, a same-class matrix with an
	 * adjacency matrix. The result ranges from -1 to 1.
	 */
	@Override
	public double computeClusterQuality(V graph, b classes, b weights) {
		V nodeGraph = graph;
		// auxiliary weight map - 1 if the nodes are connected, 0 otherwise:
		int[][] weightUsed = new int[nodeGraph.nodeCount()][nodeGraph.nodeCount()];
		// 1 if the nodes are in the same class, 0 otherwise:
		int[][] weightByFunction = new int[nodeGraph.nodeCount()][nodeGraph.nodeCount()];

		p[] nodeArr = nodeGraph.getNodeArray();

		// t-values
		double tu = 0; // the total weight of connections in the data (sum)
		double tf = 0; // the total weight of connections if the blocks
						// replicated the structure perfectly (sum)

		// denominator components
		double pi = 0;
		double pj = 0;

		// numerator component
		double xuf = 0;

		// initialise the structure vectors for U and F
		for (int i = 0; i < weightByFunction.length; i++)
			for (int j = 0; j < weightByFunction.length; j++) {
				p a = nodeArr[i];
				p b = nodeArr[j];
				// Every diagonal pair shares its class, so tf counts at least one per node.
				if (classes.get(a).equals(classes.get(b))) {
					weightByFunction[i][j] = 1;
					tf += 1;
				}
			}

		for (int i = 0; i < weightUsed.length; i++)
			for (int j = 0; j < weightUsed.length; j++) {
				if (i == j) {
					weightUsed[i][j] = 1;
					tu += 1;
				} else {
					p a = nodeArr[i];
					p b = nodeArr[j];
					// Link direction is ignored: an edge either way marks the pair as connected.
					if (nodeGraph.containsEdge(a, b) || nodeGraph.containsEdge(b, a)) {
						weightUsed[i][j] = 1;
						tu += 1;
					}
				}
			}

		// mean values, normalised by the number of ordered pairs including the diagonal
		double pi_const = tf / ((double) weightByFunction.length * weightByFunction.length);
		double pj_const = tu / ((double) weightUsed.length * weightUsed.length);

		for (int i = 0; i < weightUsed.length; i++)
			for (int j = 0; j < weightUsed.length; j++) {
				double deviationByFunction = weightByFunction[i][j] - pi_const;
				double deviationUsed = weightUsed[i][j] - pj_const;
				xuf += deviationByFunction * deviationUsed;
				pi += deviationByFunction * deviationByFunction;
				pj += deviationUsed * deviationUsed;
			}

		// With fewer than two nodes the result is not finite.
		return xuf / (Math.sqrt(pi) * Math.sqrt(pj));
	}

	@Override
	public String getDefaultAttributeName() {
		return "Borgatti's η";
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
