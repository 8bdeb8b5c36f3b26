/*
 * A card for overlapping clustering that lets the user pick a numeric edge attribute as weight and
 * set a cut-off threshold. setParameters passes the chosen attribute through a deferred transfer
 * on the task. It sets the threshold on the algorithm directly.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.clustering.OverlappingClustering;
import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.d;

public class OverlappingClusteringCard extends AbstractAnalysisControl<OverlappingClustering> {

    /**
     * Its first constructor argument, 0.14, is the threshold value used until the user changes it.
     */
    DoubleOptionItem m_threshold;
    private AttributeStructureComboBox<Attribute<d>> m_edgeAttr;

    public OverlappingClusteringCard(String cardName, Mediator mediator,
                                     Supplier<OverlappingClustering> supplier) {
        super(cardName, mediator, supplier);
    }

    @Override
    protected void setParameters(OverlappingClustering algorithm, NetworkAlgorithmTask<OverlappingClustering> task) {
        task.addAttributeTransfer(m_edgeAttr.getValue(),
                x -> algorithm.setEdgeWeight((AttributeInterface) x));

        algorithm.setThresholdValue(m_threshold.getValue());
    }

    @Override
    protected void initializePanel() {
        // Lists only numeric edge attributes in the current scope.
        m_edgeAttr = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator,
                AttributeStructure.AttributeScope.EDGE, false,
                AttributeStructure.AttributeCategory.Number);
        m_threshold = new DoubleOptionItem(0.14, 0.1);
        addOptionItem(m_edgeAttr, "edge attribute");
        // The html tags let Swing break this label onto two lines.
        addOptionItem(m_threshold, "<html>cut off value <br> threshold</html>");
    }
}
