/*
 * Derives one index from two others built on the same clustering, by subtracting or dividing their
 * values. The weighted and unweighted forms each apply the operation to the matching form of both
 * sub-indices. The nested Factory keeps the two sub-factories, so every getIndex call builds fresh
 * sub-indices.
 */
package info.caldenia.uka.algo.clustering.index;

import info.caldenia.uka.algo.clustering.Clustering;
import info.caldenia.uka.algo.clustering.ClusteringReference;

public class OperationIndex extends ClusteringReference implements Index {

    public static enum Operations {
        div,
        sub
    };

    private Index first;
    private Index second;
    private Operations operation;

    /**
     * Both sub-indices are created at once for c, so they measure the same clustering as this
     * index.
     */
    protected OperationIndex(Clustering c, IndexFactory first, IndexFactory second, Operations operation) {
        super(c);
        this.first = first.getIndex(c);
        this.second = second.getIndex(c);
        this.operation = operation;
    }

    public double getValue() {
        switch (operation) {
            case sub:
                return first.getValue() - second.getValue();
            case div:
                // This is double division, so a zero second value gives an infinity or NaN rather
                // than an exception.
                return first.getValue() / second.getValue();
            // Both Operations constants are handled above, so this branch is reached only by a
            // constant not listed there.
            default:
                return 0;
        }
    }

    @Override
    public double getUnweightedValue() {
        switch (operation) {
            case sub:
                return first.getUnweightedValue() - second.getUnweightedValue();
            case div:
                return first.getUnweightedValue() / second.getUnweightedValue();
            default:
                return 0;
        }
    }

    /**
     * A Factory for an <code>OperationIndex</code>.
     */
    public static class Factory implements IndexFactory {

        public Factory(IndexFactory first, IndexFactory second, Operations operation)
        {
            this.first = first;
            this.second = second;
            this.operation = operation;
        }

        private IndexFactory first;
        private IndexFactory second;
        private Operations operation;

        public Index getIndex(Clustering clustering) {
            return new OperationIndex(clustering, first, second, operation);
        }
    }

}
