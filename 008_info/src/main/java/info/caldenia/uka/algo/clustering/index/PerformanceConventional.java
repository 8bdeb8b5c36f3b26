package info.caldenia.uka.algo.clustering.index;

import info.caldenia.uka.algo.clustering.Clustering;

public final class PerformanceConventional extends Performance {

    static final String INDEX_ID = "Conventional_Performance";

    protected PerformanceConventional(Clustering c) {
        super(c);
    }

    public static class Factory implements IndexFactory {
        public Index getIndex(Clustering c) {
            return new PerformanceConventional(c);
        }

        @Override
        public String toString() {
            return INDEX_ID;
        }
    }

    /**
     * A higher Performance refers to a better Clustering.
     *
     * @param unit
     *            the worth of a connected pair of nodes. As all absolute
     *            values will be re-normalized, this value will only change
     *            intermediate results.
     * @return the performance of the clustering
     */
    public double getValue(double unit) {
        // Alpha = beta = 1 means edges between clusters count with their own weight and edges
        // inside clusters subtract their own weight. unit is used only for the cluster-pair term
        // and the normalization.
        return weightPerformance(unit,1,1);
    }

    @Override
    public double getUnweightedValue() {
        return unweightedPerformance(1);
    }

    public double getValue() {
        // The largest edge weight is used as the unit. A graph with no positive weight makes it 0,
        // and the division gives NaN or Infinity.
        return getValue(getMaxWeight());
    }

    @Override
    public String toString() {
        return INDEX_ID;
    }
}
