/*
 * Clustering card for the ICC algorithm that adds the shared strength selector and a granularity
 * field, then sets the granularity on the algorithm after the group clustering parameters.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.ICCAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class ICCControl extends GroupClusteringControl<ICCAlgorithm> {

    private DoubleOptionItem granularity;

    public ICCControl(String cardName, Mediator mediator, Supplier<ICCAlgorithm> algorithmSupplier) {
        super(cardName, mediator, algorithmSupplier);
    }

    @Override
    protected void initializePanel() {
        super.initializePanel();
        // Opts in to the shared strength selector that the other clustering cards here do not add.
        this.addWeightComboBox();

        this.granularity = new DoubleOptionItem(0.2, 0.0, 0.5, 0.05);
        this.addOptionItem(this.granularity, "granularity");
    }

    @Override
    protected void setParameters(ICCAlgorithm algorithm, NetworkAlgorithmTask<ICCAlgorithm> task) {
        super.setParameters(algorithm, task);
        // Granularity is the only ICC-specific value set here.
        algorithm.setGranularity(this.granularity.getValue());
    }

}
