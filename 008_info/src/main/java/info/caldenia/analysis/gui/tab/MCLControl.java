/*
 * A Markov clustering card that adds only the inherited edge-weight selector, placed after the
 * base group-clustering options, to the panel.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.MarkovClusteringAlgorithm;
import info.caldenia.base.Mediator;

import java.util.function.Supplier;

public class MCLControl extends GroupClusteringControl<MarkovClusteringAlgorithm> {
    
    public MCLControl(String cardName, Mediator mediator, Supplier<MarkovClusteringAlgorithm> supplier) {
        super(cardName, mediator, supplier);
    }
    
    @Override
    protected void initializePanel() {
        super.initializePanel();
        addWeightComboBox();
    }
}
