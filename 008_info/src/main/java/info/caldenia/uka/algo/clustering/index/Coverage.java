package info.caldenia.uka.algo.clustering.index;

import info.caldenia.uka.algo.clustering.Clustering;
import info.caldenia.uka.algo.clustering.ClusteringReference;

/**
 * This is the simpelst measure of the density of connections inside clusters.
 * It is defined as the fraction of intra cluster edges weights / all edge
 * weights.
 */
public final class Coverage extends ClusteringReference implements Index {

    static final String INDEX_ID = "Coverage";

    Coverage(Clustering c) {
        super(c);
    }

    public static class Factory implements IndexFactory {
        public Index getIndex(Clustering c) {
            return new Coverage(c);
        }

        @Override
        public String toString() {
            return INDEX_ID;
        }
    }

    public double getValue() {
        // One minus the share of weight between clusters. For example, outer weight 3 of overall
        // 12 gives 0.75.
        return 1.0 - clustering.getOuterWeight() / clustering.getOverAllWeight();
    }

    @Override
    public double getUnweightedValue() {
        // The cast forces floating division. With no edges this is 0/0, which is NaN.
        return (double) clustering.getInnerEdgeCount() / clustering.getGraph().edgeCount();
    }

    @Override
    public String toString() {
        return INDEX_ID;
    }

}
