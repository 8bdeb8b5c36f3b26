package info.caldenia.uka.algo.clustering.index;

import info.caldenia.uka.algo.clustering.Cluster;
import info.caldenia.uka.algo.clustering.Clustering;
import info.caldenia.uka.algo.clustering.ClusteringReference;
import info.caldenia.uka.algo.util.GYCursor;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;

/**
 * Base for performance indices. It records the largest edge weight once, at construction, for use
 * as the default pair unit.
 */
public abstract class Performance extends ClusteringReference implements Index {

    double maxWeight = 0.0;

    public double getMaxWeight() {
		return maxWeight;
	}

	protected Performance(Clustering c) {
        super(c);
        e cur = c.getGraph().edges();
        // If the graph has no edges, or no positive weight, maxWeight stays 0. Weight changes made
        // later are not seen here.
        maxWeight = 0.0;
        while (cur.ok()) {
            d current = cur.edge();
            double weight = c.getInterpretation().getWeight(current);
            if (maxWeight < weight) {
                maxWeight = weight;
            }
            cur.next();
        }
    }

    /**
     * Calculates a weighted performance with the given parameters.
     * The return value can be described as <code>1 -
     * (f*(outerCount*u*(1-alpha) + weightedOuter*alpha - weightedInner*beta) + weightedClusterSum)/(normalizing*u)</code>,
     * where
     * <ul>
     * <li><code>u</code> is the parameter <code>weight</code>.
     * <li><code>outerCount</code> is the number of edges between clusters.
     * <li><code>weightedInner</code> is the weight of all edges inside a
     * cluster.
     * <li><code>weightedOuter</code> is the weight of all edges between
     * clusters.
     * <li><code>f</code> is 1 for directed and 2 for undirected graphs.
     * <li><code>weightedClusterSum</code> is the sum of values of all clusters:
     * each cluster generates a value of <code>s*(s-1)*u</code>, where
     * <code>s</code> is size of the cluster.
     * <li><code>normalizing</code> is
     * <code>getGraph().nodeCount * (getGraph().nodeCount() - 1)</code>.
     * </ul>
     *
     * @param weight
     *            a positiv value that determine the worth of a connected pair
     *            of nodes
     * @param alpha
     *            blends edges between clusters from being counted with
     *            <code>weight</code> each (zero) to being counted with their
     *            own weights (one).
     * @param beta
     *            a factor for the weight of the edges inside clusters.
     * @return normalized weighted value of the performance using the given
     *         parameters
     */
    public double weightPerformance(double weight, double alpha, double beta) {
        // the edges outside clusters can be counted...
        double unw = (1 - alpha) * weight * clustering.getOuterEdgeCount();
        double w = clustering.getOuterWeight() * alpha;
        // ... and subtracted from all kinds of pairs.
        double weightedClusterSum = w - clustering.getInnerWeight() * beta + unw;
        // An undirected edge stands for two ordered node pairs, so the edge terms are doubled. The
        // cluster term s*(s-1) already counts ordered pairs.
        if (!clustering.getInterpretation().isDirected()) {
            // if not directed, all values should be doubled!
            weightedClusterSum *= 2;
        }
        GYCursor<Cluster> cur = clustering.clusters();
        while (cur.ok()) {
            Cluster c = cur.active();
            weightedClusterSum += (long) c.size() * (c.size() - 1) * weight;
            cur.next();
        }
        // A long keeps cn*(cn-1) from overflowing int. With fewer than two nodes, or weight 0, the
        // denominator is 0.
        long cn = clustering.getGraph().nodeCount();
        // Example: undirected, 4 nodes in clusters {a,b} and {c,d}, edges a-b, c-d, b-c of weight
        // 1, and weight = alpha = beta = 1. Then 2*(1 - 2) + 2 + 2 = 2, giving 1 - 2/12, about
        // 0.833.
        return 1 - weightedClusterSum / (cn * (cn - 1) * weight);
    }

    /**
     * Calculates an unweighted performance with the given parameter.
     * The return value can be described as <code>1 -
     * (f*(outgoing - incoming*beta) + clusterSum)/normalizing</code>, where
     * <ul>
     * <li><code>outgoing</code> is the count of all edges between clusters.
     * <li><code>incoming</code> is the count of all edges inside clusters.
     * <li><code>f</code> is 1 for directed and 2 for undirected graphs.
     * <li><code>clusterSum</code> is the sum of values of all clusters:
     * each cluster generates a value of <code>s*(s-1)</code>, where
     * <code>s</code> is size of the cluster.
     * <li><code>normalizing</code> is
     * <code>getGraph().nodeCount * (getGraph().nodeCount() - 1)</code>.
     * </ul>
     *
     * @param beta
     *            a factor for the count of the edges inside clusters.
     * @return normalized value of the performance using the given parameter
     *         <code>beta</code>
     */
    public double unweightedPerformance(double beta) {
        double outgoing = clustering.getOuterEdgeCount() - clustering.getInnerEdgeCount() * beta;
        if (!clustering.getInterpretation().isDirected()) {
            // if not directed, all values should be doubled!
            outgoing *= 2;
        }
        GYCursor<Cluster> cur = clustering.clusters();
        while (cur.ok()) {
            Cluster c = cur.active();
            outgoing += (long) c.size() * (c.size() - 1);
            cur.next();
        }
        long cn = clustering.getGraph().nodeCount();
        // outgoing is a double, so this divides in floating point. The example above gives the
        // same 0.833 here.
        return 1 - outgoing / (cn * (cn - 1));
    }

}
