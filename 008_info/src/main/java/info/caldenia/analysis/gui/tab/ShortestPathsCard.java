package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.ShortestPathsAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

/**
 * A shortest-paths card that adds a directed checkbox, on by default, to the inherited centrality
 * options.
 */
public class ShortestPathsCard extends CentralityControl<ShortestPathsAlgorithm> {

    BooleanOptionItem considerDirection;

    public ShortestPathsCard(String cardName, Mediator mediator, Supplier<ShortestPathsAlgorithm> supplier) {
        super(cardName, mediator, supplier);
    }

    @Override
    public void initializePanel() {
        // The base options are added first, so the directed checkbox appears below them.
        super.initializePanel();
        considerDirection = new BooleanOptionItem();
        considerDirection.setValue(true);
        addOptionItem(considerDirection, "directed");
    }

    @Override
    public void setParameters(ShortestPathsAlgorithm algorithm, NetworkAlgorithmTask<ShortestPathsAlgorithm> task) {
        // The base parameters are set first, then the direction flag.
        super.setParameters(algorithm, task);

        algorithm.setDirected(considerDirection.getValue());
    }
}
