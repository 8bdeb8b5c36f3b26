/*
 * Tests an item by reading a value from a PropertySource for the network stored by prepare, then
 * passing that value to a ValueFilter.
 */
package info.caldenia.selection;

import info.caldenia.selection.match.ValueFilter;

public class PropertyComplexSelectionFilter<GraphItem, T, F extends ValueFilter<T>> extends ComplexSelectionFilter<GraphItem> {

    private final F filter;

    private final PropertySource<GraphItem, T> source;

    public PropertyComplexSelectionFilter(F filter, PropertySource<GraphItem, T> source) {
        this.filter = filter;
        this.source = source;
    }

    public boolean accept(GraphItem item) {
        // network is null unless prepare has run first.
        T value = source.getValue(item, network);
        return filter.accept(value);
    }

    public F getFilter() {
        return filter;
    }

    public PropertySource<GraphItem, T> getSource() {
        return source;
    }
}
