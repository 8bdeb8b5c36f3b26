/*
 * A card for pairwise node connectivity that has no options of its own, so it only adds its help
 * page name to the inherited analysis control.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.NodeConnectivityPairwise;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class NodeConnectivityPairwiseCard extends AbstractAnalysisControl<NodeConnectivityPairwise> {

    public NodeConnectivityPairwiseCard(String cardName, Mediator mediator,
            Supplier<NodeConnectivityPairwise> supplier) {
        super(cardName, mediator, supplier);
    }

    @Override
    protected void initializePanel() {
    }

    @Override
    protected void setParameters(NodeConnectivityPairwise algorithm, NetworkAlgorithmTask<NodeConnectivityPairwise> task) {
    }

    @Override
    public String getURL() {
        return "Node_Connectivity";
    }
}
