/*
 * Shared base for clustering cards that adds result-attribute and group-node options on top of the
 * analysis control. A tick box decides whether a result attribute is written: when it is unticked,
 * getTargetAttributeName returns null and the attribute field is disabled. A second tick box and a
 * text field control group-node creation and the name given to group nodes. Both are built in the
 * constructor but placed on the panel only in insertToAttribute. setParameters copies the
 * group-node settings to the algorithm, and the subclasses shown here call it before setting their
 * own values.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.GroupClusteringAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;

import java.util.function.Supplier;

public abstract class GroupClusteringControl<T extends GroupClusteringAlgorithm> extends AbstractAnalysisControl<T> {

    /**
     * Starts unticked, so group nodes are off unless the user ticks it.
     */
    private BooleanOptionItem createGroupNodeCheckBox;
    /**
     * Set only by addWeightComboBox, so it stays null for subclasses that never call it.
     */
    private EdgeAttributeComboBox strengthSelection;
    protected TextOptionItem groupAttributeName;

    /**
     * Starts ticked, so a result attribute is written unless the user clears it.
     */
    protected final BooleanOptionItem createResultAttribute = new BooleanOptionItem();

    public GroupClusteringControl(String cardName, Mediator mediator, Supplier<T> algorithmSupplier) {
        super(cardName, mediator, algorithmSupplier);

        this.createResultAttribute.setValue(true);
        // Reacts to ticking and unticking; resultAttribute is enabled or disabled to match the
        // box.
        this.createResultAttribute.addValueChangeListener(new ValueChangeListener() {
            @Override
            public void valueChanged(boolean value) {
                if (value) {
                    toggleOptionCreateAttribute();
                    return;
                }
                toggleOptionCreateAttribute();
            }
        });

        // Order matters: the text field reads its initial enabled state from the group-node box,
        // which must already exist.
        this.addCreateGroupNodeCheckBox();
        this.addGroupNodeAttributeTextField();
    }

    @Override
    public String getTargetAttributeName() {
        // Null here signals that no result attribute should be created.
        if (this.createResultAttribute.getValue()) {
            return super.getTargetAttributeName();
        } else {
            return null;
        }
    }

    public void toggleOptionCreateAttribute() {
        // resultAttribute belongs to the superclass; its enabled state mirrors the box.
        this.resultAttribute.setEnabled(this.createResultAttribute.getValue());
    }

    protected void addWeightComboBox() {
        // Subclasses opt in by calling this from initializePanel, as ICCControl does.
        this.strengthSelection = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
        this.addOptionItem(this.strengthSelection, "strength");
    }

    private void addCreateGroupNodeCheckBox() {
        this.createGroupNodeCheckBox = new BooleanOptionItem();
        this.createGroupNodeCheckBox.setValue(false);
    }

    private void addGroupNodeAttributeTextField() {
        this.groupAttributeName = new TextOptionItem();
        this.groupAttributeName.setValue("group name");
        this.groupAttributeName.setEnabled(this.createGroupNodeCheckBox.getValue());
    }

    @Override
    protected void toggleOptionItemsEnabled() {
        this.groupAttributeName.setEnabled(this.createGroupNodeCheckBox.getValue());
    }

    @Override
    protected void insertToAttribute() {
        // Added before the superclass's attribute items, so the to-attribute box comes ahead of
        // them.
        this.addOptionItem(this.createResultAttribute, "to attribute");

        super.insertToAttribute();

        // The null checks skip the group-node items if this runs before the constructor has
        // created them.
        if (this.createGroupNodeCheckBox != null) {
            this.addOptionItem(this.createGroupNodeCheckBox, "<html>create group nodes</html>");
        }

        if (this.groupAttributeName != null) {
            this.addOptionItem(this.groupAttributeName, "<html>group node name</html>");
            // Registering the box lets toggleOptionItemsEnabled refresh the name field when the
            // box changes.
            this.affectsOthers(this.createGroupNodeCheckBox);
        }
    }

    @Override
    protected void initializePanel() {
        // NOP
    }

    @Override
    protected void setParameters(T algorithm, NetworkAlgorithmTask<T> task) {
        // The group-node flag is always passed, but the name only when it has text.
        algorithm.setCreateGroupNodes(this.createGroupNodeCheckBox.getValue());

        String groupNodeAttr = this.groupAttributeName.getValue();
        // A null or empty name leaves the algorithm's group attribute name untouched; for example,
        // clearing the field to "" keeps whatever name the algorithm already holds.
        if (groupNodeAttr != null && !groupNodeAttr.isEmpty()) {
            algorithm.setGroupAttributeName(this.groupAttributeName.getValue());
        }
    }
}
