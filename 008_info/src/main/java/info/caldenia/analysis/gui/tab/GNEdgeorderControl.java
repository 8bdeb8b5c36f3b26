/*
 * Clustering card for the GNC edge-order algorithm with three options: whether to store the order
 * of edge removal in an attribute, that attribute's name, and whether to build the full hierarchy.
 * The name field is meant to be enabled only while the attribute box is ticked;
 * toggleOptionItemsEnabled ties them together once affectsOthers has registered the box.
 * setParameters pushes all three values to the algorithm after the group clustering settings.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.GNCEdgeOrder;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class GNEdgeorderControl extends GroupClusteringControl<GNCEdgeOrder> {

    private final BooleanOptionItem createEdgeOrderAttr = new BooleanOptionItem();
    private final TextOptionItem edgeAttributeName = new TextOptionItem();

    private final BooleanOptionItem makeHierarchy = new BooleanOptionItem();

    public GNEdgeorderControl(String cardName, Mediator mediator, Supplier<GNCEdgeOrder> algorithmSupplier) {
        super(cardName, mediator, algorithmSupplier);

        createEdgeOrderAttr.setValue(false);
        createEdgeOrderAttr.setToolTip("store the order of edge removal into an attribute");

        edgeAttributeName.setValue("GNC-edge order");
        edgeAttributeName.setToolTip("name of edge order attribute");
        // Disabled to match the unticked default set just above.
        edgeAttributeName.setEnabled(false);

        makeHierarchy.setValue(false);
        makeHierarchy.setToolTip("create the full hierarchy or only a locally optimal flat clustering");
    }

    @Override
    protected void toggleOptionItemsEnabled() {
        super.toggleOptionItemsEnabled();
        // The name field follows the tick box, and the superclass step handles the group-node name
        // field.
        edgeAttributeName.setEnabled(createEdgeOrderAttr.getValue());
    }

    @Override
    protected void setParameters(GNCEdgeOrder edgeOrder, NetworkAlgorithmTask<GNCEdgeOrder> task) {
        super.setParameters(edgeOrder, task);

        // The name is passed together with the flag even when the box is unticked.
        edgeOrder.setCreateEdgeOrderAttr(this.createEdgeOrderAttr.getValue(),
                this.edgeAttributeName.getValue());

        edgeOrder.setHierarchy(this.makeHierarchy.getValue());
    }

    @Override
    protected void initializePanel() {
        super.initializePanel();

        // Replaces the false set in the constructor, so a built panel starts with the attribute
        // box ticked.
        createEdgeOrderAttr.setValue(true);

        addOptionItem(this.makeHierarchy, "complete hierarchy");
        addOptionItem(this.createEdgeOrderAttr, "edge order attribute");
        addOptionItem(this.edgeAttributeName, "attribute name");

        // Marks the box as affecting other items, linking it to the name field's enabled state set
        // in toggleOptionItemsEnabled.
        this.affectsOthers(createEdgeOrderAttr);
    }
}
