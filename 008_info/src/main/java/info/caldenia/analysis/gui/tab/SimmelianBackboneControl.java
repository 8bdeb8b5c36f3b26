package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.backbone.AbstractSimmelianBackbone;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

/**
 * A Simmelian backbone card that adds a ranking-method dropdown to the centrality options. The
 * inherited strength selector is enabled, and an edge weight passed on, only when the method is
 * ATTRIBUTE. The result attribute name follows the chosen method.
 */
public class SimmelianBackboneControl extends CentralityControl<AbstractSimmelianBackbone> {

    DropdownOptionItem<AbstractSimmelianBackbone.RankingType> rankingType;

    public SimmelianBackboneControl(String name, Mediator mediator, Supplier<AbstractSimmelianBackbone> supplier) {
        super(name, mediator, supplier);
    }

    @Override
    public void setParameters(AbstractSimmelianBackbone algorithm, NetworkAlgorithmTask<AbstractSimmelianBackbone> task) {
        super.setParameters(algorithm, task);
        algorithm.setRankingType(rankingType.getValue());
        // The base call may set an edge weight; for any other method it is cleared afterwards, so
        // only ATTRIBUTE ranking uses one.
        if (rankingType.getValue() != AbstractSimmelianBackbone.RankingType.ATTRIBUTE) {
            algorithm.setEdgeWeight(null);
        }
    }

    @Override
    public void initializePanel() {
        // Added before the base options so the dropdown sits at the top of the panel.
        rankingType = new DropdownOptionItem<>(AbstractSimmelianBackbone.RankingType.values());
        addOptionItem(rankingType, "ranking method");

        super.initializePanel();
        affectsOthers(rankingType);

        // This initial name is replaced with one built from the ranking type whenever
        // toggleOptionItemsEnabled runs.
        setTargetAttributeName("Simmelian (quadrilateral)");
    }

    @Override
    protected void toggleOptionItemsEnabled() {
        if (rankingType.getValue() == AbstractSimmelianBackbone.RankingType.ATTRIBUTE) {
            strengthSelection.setEnabled(true);
        } else {
            strengthSelection.setEnabled(false);
        }

        // For example, a ranking type whose label is X gives the name "redundancy (X)".
        setTargetAttributeName("redundancy" + " (" + rankingType.getValue().toString() + ")");
    }

}
