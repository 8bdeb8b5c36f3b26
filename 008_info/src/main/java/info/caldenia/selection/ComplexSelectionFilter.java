/*
 * Base for per-item tests: prepare stores the network for subclasses to read in accept, and
 * cleanup clears it.
 */
package info.caldenia.selection;

import info.caldenia.base.Network;

public abstract class ComplexSelectionFilter<GraphItem> {

    protected Network network;

    public abstract boolean accept(GraphItem item);

    public void prepare(Network network) {
        this.network = network;
    }

    public void cleanup(Network network) {
        this.network = null;
    }
}
