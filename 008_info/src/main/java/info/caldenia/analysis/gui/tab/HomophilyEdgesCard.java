/*
 * Card for the homophily-edges algorithm with a single node attribute box listing attributes of
 * all categories. When a task is created, the chosen attribute is registered with the task, and
 * the callback passes that attribute's data map to the algorithm.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.HomophilyEdges;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.NodeAttributeComboBox;

import java.util.function.Supplier;

public class HomophilyEdgesCard extends AbstractAnalysisControl<HomophilyEdges> {
    /**
     * Package-private; set in initializePanel and null until then.
     */
    NodeAttributeComboBox m_nodeAttComboBox;

    public HomophilyEdgesCard(String cardName, Mediator mediator, Supplier<HomophilyEdges> algorithmSupplier) {
        super(cardName, mediator, algorithmSupplier);
    }

    @Override
    protected void initializePanel() {
        this.m_nodeAttComboBox = new NodeAttributeComboBox(mediator, true, AttributeStructure.AttributeCategory.All);
        this.addOptionItem(this.m_nodeAttComboBox, "node atrribute");
    }

    @Override
    protected void setParameters(HomophilyEdges algorithm, NetworkAlgorithmTask<HomophilyEdges> task) {
        // Only the attribute's data map is handed to the algorithm, not the attribute object.
        task.addAttributeTransfer(this.m_nodeAttComboBox.getValue(),
                attribute -> algorithm.setNodeAttribute(attribute.getDataMap()));
    }

}
