/*
 * A selection that chooses the items passing every filter in its list, a logical AND.
 * Selection.applyToNetwork calls getNewSelectedItems with the candidate set for the configured
 * apply mode, and the filters are prepared, run over every candidate, then cleaned up.
 */
package info.caldenia.selection;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ComplexSelection<GraphItem> extends Selection<GraphItem> {

    /**
     * Null until setFilters is called; getNewSelectedItems iterates this list directly.
     */
    private List<ComplexSelectionFilter<GraphItem>> filters;

    /**
     * Returned by getApplyMode, which Selection.applyToNetwork switches on.
     */
    private ApplyMode applyMode;

    public ComplexSelection(AttributeStructure.AttributeScope scope) {
        super(scope);
    }

    protected List<GraphItem> getNewSelectedItems(Network network, Set<GraphItem> all) {
        List<GraphItem> newSelectedItems = new LinkedList<GraphItem>();

        // The finally block runs cleanup on every filter even if a prepare or accept call throws,
        // so attribute-backed filters release their per-network state.
        try {
            for (ComplexSelectionFilter<GraphItem> filter : filters) {
                filter.prepare(network);
            }

            for (GraphItem item : all) {
                // Stops at the first rejecting filter. With an empty filter list, every item in
                // all is selected.
                boolean select = true;
                for (ComplexSelectionFilter<GraphItem> filter : filters) {
                    if (!filter.accept(item)) {
                        select = false;
                        break;
                    }
                }
                if (select) {
                    newSelectedItems.add(item);
                }
            }
        } finally {
            for (ComplexSelectionFilter<GraphItem> filter : filters) {
                filter.cleanup(network);
            }
        }

        return newSelectedItems;
    }

    public List<ComplexSelectionFilter<GraphItem>> getFilters() {
        return filters;
    }

    public void setFilters(List<ComplexSelectionFilter<GraphItem>> filters) {
        this.filters = filters;
    }

    public ApplyMode getApplyMode() {
        return applyMode;
    }

    public void setApplyMode(ApplyMode applyMode) {
        this.applyMode = applyMode;
    }

}
