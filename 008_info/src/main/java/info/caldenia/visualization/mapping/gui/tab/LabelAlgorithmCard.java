/*
 * Provides the label mapping card for a given node or edge scope and adds a label format dropdown
 * to its panel. The dropdown is enabled only when the chosen attribute has the Decimal type. When
 * a task is set up, the dropdown's value is handed to the visualization through a parameter
 * transfer. The card accepts attributes of every category and reports false for both selection
 * options.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.mapping.label.LabelVisualization;

import java.util.function.Supplier;

public class LabelAlgorithmCard<GraphItem, T extends LabelVisualization<GraphItem>> extends AbstractVisualizationAlgorithmCard<GraphItem, T> {
    /**
     * Null until initializePanel runs; attributeChanged and setParameters both dereference it, so
     * initializePanel must come first.
     */
    private DropdownOptionItem<AttributeManager.LabelFormatting> labelFormat;

    public LabelAlgorithmCard(String name, Mediator mediator, AttributeStructure.AttributeScope scope, Supplier<T> visualizationSupplier) {
        super(name, mediator, scope, visualizationSupplier);
    }

    @Override
    public void initializePanel(){
        // The dropdown offers every LabelFormatting constant, in declaration order.
        labelFormat = new DropdownOptionItem<>(AttributeManager.LabelFormatting.values());
        this.addOptionItem(labelFormat, "label format");
    }

    @Override
    protected void attributeChanged(AttributeFactory<AttributeInterface<GraphItem>> chosenFactory) {
        // A null factory disables the dropdown, the same as a factory of any type other than
        // Decimal.
        this.labelFormat.setEnabled(chosenFactory != null && chosenFactory.getType() == AttributeStructure.AttributeType.Decimal);
    }

    @Override
    protected boolean setParameters(T visualization, NetworkAlgorithmTask<T> task) {
        // If the superclass rejects the setup, no label transfer is registered and false is passed
        // on.
        if(!super.setParameters(visualization, task)) {
            return false;
        }
        // The format is read now and kept in a final local. The transfer therefore uses the format
        // chosen at setup, even if the dropdown changes later.
        final AttributeManager.LabelFormatting value = labelFormat.getValue();
        // Registers a step that, given a network, calls changeRepresentation on this visualization
        // with the captured format.
        task.addParameterTransfer(network -> visualization.changeRepresentation(network, value));
        return true;
    }

    @Override
    protected AttributeStructure.AttributeCategory getRequiredAttributeCategory() {
        return AttributeStructure.AttributeCategory.All;
    }

    @Override
    public boolean respectSelectionLegacy() {
        return false;
    }

    @Override
    public boolean respectSelectionEnabled() {
        return false;
    }
}
