package info.caldenia.visualization.layout.stress2.manager;

import info.caldenia.visualization.layout.stress.StressCore;
import info.caldenia.visualization.layout.stress2.terms.QualityStressTerm;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;
import org.graphdrawing.graphml.o.Q;

/**
 * Builds stress terms from their description.
 */
public final class TermManager {

	/** the kind of term */
	public enum STRESS_TYPE {
		QUALITY
	}

	/**
	 * The weights of the pairs: the desired distance to the power of minus the exponent
	 * (LOCALIZED), those scaled to mean 1 (MEAN), or scaled so each node's weights sum to 1
	 * (LINE_SUM).
	 */
	public enum WEIGHT_TYPE {
		MEAN, LINE_SUM, LOCALIZED
	}

	/** where the desired distances come from */
	public enum DISTANCE_TYPE {
		SHORTEST_PATH
	}

	private TermManager() {
	}

	/** weights of the desired distances (by array position) */
	public static double[][] weights(double[][] distances, WEIGHT_TYPE type, double exponent) {
		double[][] weights = StressCore.weights(distances, -exponent);
		int n = weights.length;
		if (type == WEIGHT_TYPE.MEAN) {
			double sum = 0;
			int count = 0;
			for (double[] row : weights) {
				for (double w : row) {
					if (w > 0) {
						sum += w;
						count++;
					}
				}
			}
			double mean = count > 0 ? sum / count : 1;
			for (double[] row : weights) {
				for (int j = 0; j < n; j++) {
					row[j] /= mean;
				}
			}
		} else if (type == WEIGHT_TYPE.LINE_SUM) {
			for (double[] row : weights) {
				double sum = 0;
				for (double w : row) {
					sum += w;
				}
				for (int j = 0; j < n && sum > 0; j++) {
					row[j] /= sum;
				}
			}
		}
		return weights;
	}

	/**
	 * The quality stress term of the whole graph: shortest-path distances for the given edge
	 * lengths (by edge index), connected per component (pairs in different components do not
	 * count).
	 */
	public static QualityStressTerm createShortestPathTerm(Q graph, double[] edgeLengths, WEIGHT_TYPE weightType,
			double exponent) {
		p[] nodes = graph.getNodeArray();
		double[][] distances = StressCore.shortestPaths(graph, edgeLengths);
		double[][] weights = weights(distances, weightType, exponent);
		for (double[] row : distances) {
			for (int j = 0; j < row.length; j++) {
				if (Double.isInfinite(row[j])) {
					row[j] = 0;
				}
			}
		}
		return new QualityStressTerm(null, nodes, distances, weights, new r[] { new r(nodes) });
	}
}
