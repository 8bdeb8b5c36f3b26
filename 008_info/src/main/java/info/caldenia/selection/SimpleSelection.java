/*
 * Applies an explicitly supplied item set in REPLACE mode, so the graph's selection becomes
 * exactly those supplied items that exist in the graph.
 */
package info.caldenia.selection;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;

import java.util.HashSet;
import java.util.Set;

public class SimpleSelection<GraphItem> extends Selection<GraphItem> {

    private HashSet<GraphItem> newSelectedItems;


    public SimpleSelection(AttributeStructure.AttributeScope scope) {
        super(scope);
    }

    @Override
    protected ApplyMode getApplyMode() {
        return ApplyMode.REPLACE;
    }

    public void setNewSelectedItems(HashSet<GraphItem> newSelectedItems) {
        this.newSelectedItems = newSelectedItems;
    }

    @Override
    protected Set<GraphItem> getNewSelectedItems(Network network, Set<GraphItem> all) {
        // Copies the supplied set and keeps only items in all, which under REPLACE is every graph
        // item, so unknown items are dropped and the stored set is left unchanged.
        // setNewSelectedItems must be called first.
        HashSet<GraphItem> result = new HashSet<GraphItem>(newSelectedItems);
        result.retainAll(all);
        return result;
    }

    @Override
    public void applyToNetwork(Network network) {
        super.applyToNetwork(network);
    }

}
