/*
 * Lets a user pick a named filter kind from a dropdown and shows the item that builds that filter.
 * Subclasses register items with a header, and each registration adds the header to the dropdown
 * list. The chosen header and the item's filter are wrapped together as a ComplexSelector, and
 * getCriterion and getInnerValue unwrap one to restore the dropdown and the inner item.
 */
package info.caldenia.selection.gui;

import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.selection.ComplexSelectionFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Option item for a object with a criteria, which depends on a drop down modal.
 *
 * @param <GraphItem> Type of the entity for which the filter filters
 */
public class ComplexSelectorOptionItem<GraphItem>
        extends
        CombinedSwitchingOptionItem<String, ComplexSelectionFilter<GraphItem>, ComplexSelectorOptionItem.ComplexSelector<GraphItem>> {
    private final List<String> items;
    private final DropdownOptionItem<String> dropdown;

    protected ComplexSelectorOptionItem() {
        // Starts with an empty dropdown; entries appear only as subclasses call
        // addInnerOptionItem.
        this(new DropdownOptionItem<String>(new String[0]));
    }

    /**
     * Taking the dropdown as a parameter lets the same instance go to the superclass as the method
     * item and stay here for updating its entries.
     */
    private ComplexSelectorOptionItem(final DropdownOptionItem<String> dropdown) {
        super(dropdown);
        this.items = new ArrayList<String>();
        this.dropdown = dropdown;
    }

    protected void addInnerOptionItem(
            final CaldeniaOptionItem<? extends ComplexSelectionFilter<GraphItem>> optionItem,
            String header) {
        super.addInnerOptionItem(optionItem, header);

        this.items.add(header);
        // The whole header list is set again on each call, so the dropdown shows every header
        // registered so far, in registration order.
        this.dropdown.setItems(this.items);
    }

    @Override
    protected ComplexSelector<GraphItem> createOuterValue(String criterion,
                                                          ComplexSelectionFilter<GraphItem> complexSelectionFilter) {
        return new ComplexSelector<GraphItem>(criterion, complexSelectionFilter);
    }

    @Override
    protected String getCriterion(
            ComplexSelector<GraphItem> complexSelectorComplexSelector) {
        return complexSelectorComplexSelector.getName();
    }

    @Override
    protected ComplexSelectionFilter<GraphItem> getInnerValue(
            ComplexSelector<GraphItem> complexSelectorComplexSelector) {
        return complexSelectorComplexSelector.getFilter();
    }

    @Override
    protected CaldeniaOptionItem<? extends ComplexSelectionFilter<GraphItem>> getInnerOptionItem(
            String s) {
        // The header chosen in the dropdown is the key under which the item was registered through
        // addInnerOptionItem.
        return this.names.getKey(s);
    }

    /**
     * Helper class for the selector.
     *
     * @param <GraphItem> Type of graph element of the corresponding filter.
     */
    static class ComplexSelector<GraphItem> {
        private final String name;
        private final ComplexSelectionFilter<GraphItem> filter;

        ComplexSelector(String name, ComplexSelectionFilter<GraphItem> filter) {
            this.name = name;
            this.filter = filter;
        }

        /**
         * Shows the header name when a selector is printed or listed.
         */
        public String toString() {
            return this.getName();
        }

        public String getName() {
            return this.name;
        }

        public ComplexSelectionFilter<GraphItem> getFilter() {
            return this.filter;
        }
    }
}
