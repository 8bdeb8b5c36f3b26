/*
 * Provides a selection panel that holds a growable list of filter rows and an apply-mode radio
 * group. initializePanel builds both widgets. When the selection runs, setParameters copies the
 * apply mode and every row's filter, in row order, into the ComplexSelection made for this card's
 * scope. Subclasses only supply the row item through createOptionItem.
 */
package info.caldenia.selection.gui;

import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.gui.AttributeManagerViewMode;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.ListOptionItem;
import info.caldenia.gui.tabs.option.RadioOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.selection.ComplexSelection;
import info.caldenia.selection.ComplexSelectionFilter;
import info.caldenia.selection.Selection.ApplyMode;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectionCard that uses a single modal with multiple filters and a switch
 * for, whether the selection should add nodes.
 *
 * @param <GraphItem> Type of the entity for which the filter filters
 */
public abstract class ComplexSelectionCard<GraphItem>
        extends SelectionPanel<GraphItem, ComplexSelection<GraphItem>> {
    private RadioOptionItem<ApplyMode> applyMode;
    private ListOptionItem<ComplexSelectorOptionItem.ComplexSelector<GraphItem>> selectors;

    protected ComplexSelectionCard(Mediator mediator, AttributeScope scope) {
        // The supplier creates a new ComplexSelection for this card's scope each time it is
        // called.
        super(mediator, scope, AttributeManagerViewMode.COMPLEX_SELECTION,
                () -> new ComplexSelection<GraphItem>(scope));
    }

    @Override
    protected void initializePanel() {
        // Each new row comes from the card's abstract createOptionItem, so the concrete subclass
        // decides which filters a row offers.
        selectors = new ListOptionItem<ComplexSelectorOptionItem.ComplexSelector<GraphItem>>(false) {
            @Override
            protected ComplexSelectorOptionItem<GraphItem> createOptionItem() {
                return ComplexSelectionCard.this.createOptionItem();
            }
        };

        this.addWideOptionItem(this.selectors, "filters");

        this.applyMode = new RadioOptionItem<ApplyMode>(ApplyMode.values());
        this.addWideOptionItem(this.applyMode, "apply", false);
    }

    @Override
    protected void setParameters(ComplexSelection<GraphItem> selection,
                                 NetworkAlgorithmTask<?> task) {
        selection.setApplyMode(this.applyMode.getValue());

        // With no rows the selection receives an empty filter list; otherwise the filters keep the
        // rows' order.
        final List<ComplexSelectionFilter<GraphItem>> list = new ArrayList<ComplexSelectionFilter<GraphItem>>();
        for (final ComplexSelectorOptionItem.ComplexSelector<GraphItem> selector : this.selectors
                .getValue()) {
            list.add(selector.getFilter());
        }

        selection.setFilters(list);
    }

    @Override
    public String getApplyText() {
        return "select";
    }

    protected abstract ComplexSelectorOptionItem<GraphItem> createOptionItem();
}
