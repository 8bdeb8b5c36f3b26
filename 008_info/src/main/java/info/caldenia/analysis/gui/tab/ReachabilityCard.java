/*
 * A reachability card with one checkbox that decides whether edge direction is taken into account;
 * it is on by default and passed to setDirected.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.connectedness.ReachabilityAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class ReachabilityCard extends AbstractAnalysisControl<ReachabilityAlgorithm> {

    /**
     * Package-visible and set only in initializePanel, so setParameters relies on the panel being
     * built first.
     */
    BooleanOptionItem considerDirection;

    public ReachabilityCard(String cardName, Mediator mediator, Supplier<ReachabilityAlgorithm> supplier) {
        super(cardName, mediator, supplier);
    }

    @Override
    public void initializePanel() {
        considerDirection = new BooleanOptionItem();
        considerDirection.setValue(true);
        addOptionItem(considerDirection, "directed");
    }

    @Override
    protected void setParameters(ReachabilityAlgorithm algorithm, NetworkAlgorithmTask<ReachabilityAlgorithm> task) {
        algorithm.setDirected(considerDirection.getValue());
    }
}
