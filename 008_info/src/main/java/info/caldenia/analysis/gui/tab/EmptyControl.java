/*
 * Builds analysis tasks from a supplied algorithm factory. Each createTask call gets an algorithm
 * from the supplier and wraps it in an AnalysisAlgorithmTask for the working network and
 * collection. It then passes both to the setParameters hook, where subclasses copy option values
 * onto the algorithm. The panel adds no options of its own, and the card always accepts working on
 * a copy.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.AnalysisAlgorithmTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.tasks.Task;

import java.util.function.Supplier;

/**
 *
 *  This generic control creates tasks for a given @link{AnalysisAlgorithm}
 *
 *  DEPRECATED!!
 */
@Deprecated
public final class EmptyControl<T extends AnalysisAlgorithm> extends AbstractAlgorithmTaskCard {

    /**
     * Asked for an algorithm on every createTask call, so whatever it returns becomes that task's
     * algorithm.
     */
    private final Supplier<T> algorithmSupplier;

    @Deprecated
    public EmptyControl(String cardName, Mediator mediator, Supplier<T> algorithmSupplier) {
        super(cardName, mediator);
        this.algorithmSupplier = algorithmSupplier;
    }

    @Override
    protected void initializePanel() {
    }

    protected Supplier<T> getAlgorithmSupplier() {
        return algorithmSupplier;
    }

    /**
     *  Create a new AnalysisAlgorithmTask with the current parameter set.
     */
    @Override
    protected Task createTask(Network workingNetwork, NetworkCollection networkCollection) {
        AnalysisAlgorithm algorithm = this.algorithmSupplier.get();

        AnalysisAlgorithmTask task = new AnalysisAlgorithmTask<>(algorithm,
                workingNetwork, null, this.workOnCopy, getCardName(),
                this.isRespectSelection() // GUI element visible?
                        && this.respectSelectionLegacy() // legacy, not global action?
                        && this.respectSelectionEnabled(), // option selected?
                mediator, networkCollection);
        // The unchecked cast holds because the algorithm came from the Supplier<T>; parameters are
        // applied after the task exists and before it is returned.
        this.setParameters((T) algorithm, task);

        return task;
    }

    /**
     * Empty hook that subclasses override to push option values onto the algorithm or register
     * transfers on the task.
     */
    protected void setParameters(T algorithm, NetworkAlgorithmTask<T> task) {
    }

    @Override
    public boolean canWorkOnCopy() {
        return true;
    }
}
