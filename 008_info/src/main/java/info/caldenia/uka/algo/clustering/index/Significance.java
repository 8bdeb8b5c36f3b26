/*
 * Pairs an observed index, Coverage or PerformanceConventional, with a factory for its expected
 * value, ECoverage or EPerformance. The OperationIndex superclass then compares the two by
 * subtraction or division. The chosen Indizes constant and operation are kept only to build the id
 * string. That string is shared by the instance and its Factory, so both print alike.
 */
package info.caldenia.uka.algo.clustering.index;

import info.caldenia.uka.algo.clustering.Clustering;
import info.caldenia.uka.algo.clustering.index.exspectation.ECoverage;
import info.caldenia.uka.algo.clustering.index.exspectation.EPerformance;

/**
 * This Index compares an observed value of coverage or performance, by
 * difference or ratio, to the value one can expect for a random clustering.
 */
public class Significance extends OperationIndex {

    public static enum Indizes {
        coverage,
        performance
    };

    private Indizes index;
    private OperationIndex.Operations op;

    protected Significance(Clustering c, Indizes index, OperationIndex.Operations operation) {
        // The helper factories are static because they are evaluated as arguments to super, before
        // this object exists.
        super(c, getIndex(index), getExspectation(index), operation);
        this.index = index;
        this.op = operation;
    }

    /**
     * Returns the expected-value factory that matches the observed one chosen by getIndex for the
     * same constant.
     */
    private static IndexFactory getExspectation(Indizes i) {
        switch (i) {
            case coverage:
                return new ECoverage.Factory();
            case performance:
                return new EPerformance.Factory();
        }
        return null;
    }

    private static IndexFactory getIndex(Indizes i) {
        switch (i) {
            case coverage:
                return new Coverage.Factory();
            case performance:
                return new PerformanceConventional.Factory();
        }
        return null;
    }

    public static class Factory implements IndexFactory {
        private Indizes index;
        private OperationIndex.Operations operation;

        public Factory(Indizes index, Operations operation) {
            this.index = index;
            this.operation = operation;
        }

        public Index getIndex(Clustering clustering) {
            return new Significance(clustering, index, operation);
        }

        @Override
        public String toString() {
            return id(index, operation);
        }
    }

    @Override
    public String toString() {
        return id(index, op);
    }

    /**
     * For example, coverage with div gives Significance(coverage, div).
     */
    public static String id(Indizes index, Operations operation)
    {
        return "Significance(" + index + ", " + operation + ")";
    }
}
