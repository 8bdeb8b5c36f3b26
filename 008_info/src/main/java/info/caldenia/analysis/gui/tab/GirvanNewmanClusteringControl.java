/*
 * Deprecated clustering card for the Girvan-Newman algorithm with two tick boxes: one for treating
 * edges as directed and one for cutting the result off at the highest modularity. Their values are
 * copied onto the algorithm after the group clustering parameters.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.GirvanNewmanClustering;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

@Deprecated
public class GirvanNewmanClusteringControl extends GroupClusteringControl<GirvanNewmanClustering> {

    private final BooleanOptionItem directed = new BooleanOptionItem();
    private final BooleanOptionItem modularity = new BooleanOptionItem();

    public GirvanNewmanClusteringControl(String cardName, Mediator mediator, Supplier<GirvanNewmanClustering> algorithmSupplier) {
        super(cardName, mediator, algorithmSupplier);
    }

    @Override
    protected void setParameters(GirvanNewmanClustering algorithm, NetworkAlgorithmTask<GirvanNewmanClustering> task) {
        // Group-node settings from the superclass are applied before the two flags.
        super.setParameters(algorithm, task);

        algorithm.setIsDirected(directed.getValue());
        algorithm.setCutOffByHighestModularity(modularity.getValue());
    }

    @Override
    protected void initializePanel() {
        super.initializePanel();

        // The modularity cut-off starts ticked, and directed keeps the option item's own default.
        modularity.setValue(true);

        this.addOptionItem(directed, "directed");
        this.addOptionItem(modularity, "modularity");
    }

}
