package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.NodeDistanceAlgorithm;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;

import java.util.function.Supplier;

/**
 * A card for node-distance algorithms that passes an edge-length attribute and the selected nodes
 * as starting points to the algorithm.
 */
public class NodeDistanceControl<T extends NodeDistanceAlgorithm> extends AbstractAnalysisControl<T> {

    private EdgeAttributeComboBox lengthSelection;

    public NodeDistanceControl(String cardName, Mediator mediator, Supplier<T> supplier) {
        super(cardName, mediator, supplier);
    }

    @Override
    public void initializePanel() {
        lengthSelection = new EdgeAttributeComboBox(mediator, true, AttributeStructure.AttributeCategory.Number);
        addOptionItem(lengthSelection, "link length");
    }

    @Override
    protected void setParameters(T algorithm, NetworkAlgorithmTask<T> task) {
        // Both transfers are deferred, so the length attribute and the start nodes are taken from
        // the network the task actually runs on, not read here.
        task.addAttributeTransfer(lengthSelection.getValue(), algorithm::setEdgeLength);
        task.addParameterTransfer(
                (network) -> algorithm.setStartNodes(network.getGraph2D().selectedNodes())
        );
    }

    /**
     * Reports that the card needs a node selection, since the selected nodes are the start points.
     */
    @Override
    public boolean requiresSelection() {
        return true;
    }

}
