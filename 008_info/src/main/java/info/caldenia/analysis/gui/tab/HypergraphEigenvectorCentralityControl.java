/*
 * Centrality card for hypergraph eigenvector centrality that adds a link-strength selector, filled
 * from node weight attributes, ahead of the inherited centrality options. Networks without a
 * "Hypergraph Object Type" node attribute are rejected before the superclass checks run. The
 * chosen weight attribute reaches the algorithm through the task's attribute transfer.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.HypergraphEigenvectorCentrality;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.NodeAttributeComboBox;

import java.util.function.Supplier;

public class HypergraphEigenvectorCentralityControl extends CentralityControl<HypergraphEigenvectorCentrality> {

    private NodeAttributeComboBox edgeWeight;

    public HypergraphEigenvectorCentralityControl(String cardName, Mediator mediator,
            Supplier<HypergraphEigenvectorCentrality> algorithmSupplier) {
        super(cardName, mediator, algorithmSupplier);
    }

    @Override
    public void initializePanel() {
        edgeWeight = CollectionComboBoxFactory.getNodeWeightComboBox(mediator);
        addOptionItem(edgeWeight, "link strength");

        affectsOthers(edgeWeight);

        // Called after the selector is added, so link strength is placed before the inherited
        // centrality options.
        super.initializePanel();
    }

    @Override
    public void setParameters(HypergraphEigenvectorCentrality centrality, NetworkAlgorithmTask<HypergraphEigenvectorCentrality> task) {
        super.setParameters(centrality, task);

        // Inherited centrality parameters are set first, then the weight attribute is registered
        // for transfer.
        task.addAttributeTransfer(edgeWeight.getValue(), centrality::setEdgeWeight);
    }

    @Override
    public boolean acceptNetwork(Network network) {
        // The superclass is consulted only for networks that have this attribute.
        if (!network.getNodeAttributeManager().isAttribute("Hypergraph Object Type")) {
            return false;
        }
        return super.acceptNetwork(network);
    }

}
