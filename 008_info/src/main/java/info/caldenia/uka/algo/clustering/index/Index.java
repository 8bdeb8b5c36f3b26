/*
 * Contract for a clustering quality value, in a weighted and an unweighted form.
 */
package info.caldenia.uka.algo.clustering.index;

public interface Index {
    public double getValue();
    public double getUnweightedValue();
}
