/*
 * A generic card for analysis algorithms that need no options: both hooks are empty, so the
 * algorithm runs with its own settings.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class SimpleAnalysisControl<T extends AnalysisAlgorithm> extends AbstractAnalysisControl<T> {

    public SimpleAnalysisControl(String cardName, Mediator mediator, Supplier<T> supplier) {
        super(cardName, mediator, supplier);
    }

    @Override
    protected void initializePanel() {
    }

    @Override
    protected void setParameters(T algorithm, NetworkAlgorithmTask<T> task) {
    }
}
