/*
 * A selection filter that tests each item by an attribute value. prepare looks up the attribute
 * for the network through the factory, accept passes the item's attribute value to the matcher
 * filter, and cleanup drops the attribute.
 */
package info.caldenia.selection;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.selection.match.AttributeMatcherFilter;

public class AttributeComplexSelectionFilter<GraphItem> extends ComplexSelectionFilter<GraphItem> {

    private final AttributeMatcherFilter<?, ?, ?> filter;

    private final AttributeFactory<AttributeInterface<GraphItem>> attribute;

    /**
     * Set only between prepare and cleanup; accept reads it, so prepare must come first.
     */
    private AttributeInterface<GraphItem> attr;


    public AttributeComplexSelectionFilter(AttributeMatcherFilter<?, ?, ?> filter, AttributeFactory<AttributeInterface<GraphItem>> attribute) {
        this.filter = filter;
        this.attribute = attribute;
    }

    public void prepare(Network network) {
        attr = attribute.getAttribute(network);
        super.prepare(network);
    }

    public boolean accept(GraphItem item) {
        return filter.acceptObject(attr.get(item));
    }

    public void cleanup(Network network) {
        super.cleanup(network);
        attr = null;
    }

    public AttributeMatcherFilter<?, ?, ?> getFilter() {
        return filter;
    }

    public AttributeFactory<AttributeInterface<GraphItem>> getAttribute() {
        return attribute;
    }
}
