/*
 * Clustering card for the GMC algorithm that adds a measure dropdown and a dimension field to the
 * group clustering options, and copies both onto the algorithm when a task is created.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.GMCAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class GMCControl extends GroupClusteringControl<GMCAlgorithm> {

    private DropdownOptionItem<GMCAlgorithm.ClusteringIndex> indices;
    private IntegerOptionItem dimension;

    public GMCControl(String cardName, Mediator mediator, Supplier<GMCAlgorithm> algorithmSupplier) {
        super(cardName, mediator, algorithmSupplier);
    }

    @Override
    protected void initializePanel() {
        super.initializePanel();

        // The dropdown is filled from every ClusteringIndex constant, so added constants appear
        // without changing this card.
        indices = new DropdownOptionItem<>(GMCAlgorithm.ClusteringIndex.values());
        this.addOptionItem(indices, "measure");

        dimension = new IntegerOptionItem(3, 3, 5);
        this.addOptionItem(dimension, "dimension");
    }

    @Override
    protected void setParameters(GMCAlgorithm algorithm, NetworkAlgorithmTask<GMCAlgorithm> task) {
        // The group clustering step runs first, so group-node settings are applied before the
        // GMC-specific values.
        super.setParameters(algorithm, task);

        // Both fields are created in initializePanel, so this needs the panel to have been
        // initialized.
        algorithm.setIndex(this.indices.getValue());
        algorithm.setDimension(this.dimension.getValue());
    }

}
