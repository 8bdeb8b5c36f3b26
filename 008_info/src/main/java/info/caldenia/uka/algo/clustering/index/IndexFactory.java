/*
 * Builds an Index bound to a given Clustering, so composite indices can create their parts for
 * that clustering.
 */
package info.caldenia.uka.algo.clustering.index;

import info.caldenia.uka.algo.clustering.Clustering;

public interface IndexFactory {
    public Index getIndex(Clustering clustering);
}
