/*
 * A card for scale-score centrality that offers a numeric edge-weight attribute, a damping factor
 * and an iteration limit. setParameters passes the weight as a deferred attribute transfer and
 * sets the other two directly. toggleOptionItemsEnabled keeps the damping factor within zero to
 * one.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.networkcentrality.ScaleScore;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;

import java.util.function.Supplier;

public class ScaleScoreControl extends AbstractAnalysisControl<ScaleScore> {

    /**
     * Protected rather than private, so subclasses in the package can read the chosen weight
     * attribute.
     */
    protected EdgeAttributeComboBox inWeight;
    private DoubleOptionItem damp;
    private IntegerOptionItem limit;

    public ScaleScoreControl(String cardName, Mediator mediator,
            Supplier<ScaleScore> supplier) {
        super(cardName, mediator, supplier);
    }

    @Override
    protected void initializePanel() {
        inWeight = new EdgeAttributeComboBox(mediator, true, AttributeStructure.AttributeCategory.Number);
        addOptionItem(inWeight, "weights");

        // Starts at 1.0, the upper end of the range that toggleOptionItemsEnabled allows.
        damp = new DoubleOptionItem(1.0, 0.1);
        affectsOthers(damp);
        addOptionItem(damp, "damping factor");

        limit = new IntegerOptionItem(70, 50, 100);
        addOptionItem(limit, "maximal iteration");
    }

    @Override
    protected void toggleOptionItemsEnabled() {
        // Values outside zero to one reset to 1.0: 1.3 and -0.2 both become 1.0, while 0.5 is
        // kept; this override does not call the base version.
        if (damp.getValue() > 1 || damp.getValue() < 0) {
            damp.setValue(1.0);
        }
    }

    @Override
    protected void setParameters(ScaleScore algorithm, NetworkAlgorithmTask<ScaleScore> task) {
        task.addAttributeTransfer(inWeight.getValue(), algorithm::setWeight);
        algorithm.setDamp(damp.getValue());
        algorithm.setLimit(limit.getValue());
    }
}
