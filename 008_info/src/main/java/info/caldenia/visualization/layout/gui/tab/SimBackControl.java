/*
 * Lets the user configure and run a SimBack backbone computation on a network. The supplier passed
 * to the constructor wraps a fresh SimBack module in a SimBackAlgorithm for each run.
 * initializePanel creates every option item, and the other methods dereference those fields, so it
 * has to run first. toggleOptionItemsEnabled enables or disables dependent items from the current
 * checkbox values. setParameters copies the widget values onto the inner SimBack, and the
 * "calculate threshold" button fills the manual threshold field from a clustering-coefficient
 * backbone analysis of the first network in the active set.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.analysis.networkcentrality.ClusteringCoefficientBackbone;
import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.visualization.AbstractVisualizationAlgoCard;
import info.caldenia.visualization.layout.backboneDevel.SimBack;
import info.caldenia.visualization.layout.backboneDevel.SimBackAlgorithm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.graphdrawing.graphml.h.d;

public class SimBackControl extends AbstractVisualizationAlgoCard<SimBackAlgorithm> {


    private EdgeAttributeComboBox weightBox;

    private BooleanOptionItem parameterized, restricted, useEgoAsAlter, doLayout, removeEdges, untilConvergence;
    private IntegerOptionItem minOverlap, maxRanking;
    BooleanOptionItem approxUnionMst;
    DoubleOptionItem approxFactor, approxDelta;
    AttributeStructureComboBox<Attribute<d>> considerEdges;
    BooleanOptionItem mstOnRedundancy, automaticThreshold;
    DoubleOptionItem threshold;
    JButton calculateThreshold;

    public SimBackControl(String uid, Mediator mediator, Supplier<SimBack> newModule) {
        // newModule.get() is called inside the lambda, so a new SimBack is created only when the
        // superclass asks for an algorithm, not when the card is constructed.
        super(uid, mediator, () -> new SimBackAlgorithm(newModule.get()));

    }

    @Override
    protected boolean setParameters(SimBackAlgorithm algorithm, NetworkAlgorithmTask<SimBackAlgorithm> task) {
        final SimBack innerAlgorithm = algorithm.getInnerAlgorithm();
        // Attribute selections are registered with the task together with a setter reference
        // instead of being set directly; the task hands the chosen attribute to
        // setEdgesToConsider.
        task.addAttributeTransfer(considerEdges.getValue(), innerAlgorithm::setEdgesToConsider);
        innerAlgorithm.setMinOverlap(minOverlap.getValue());
        innerAlgorithm.setMaxRanking(maxRanking.getValue());
        innerAlgorithm.setRestricted(restricted.getValue());
        innerAlgorithm.setUseEgoAsAlter(useEgoAsAlter.getValue());
        innerAlgorithm.setParameterized(parameterized.getValue());
        task.addAttributeTransfer(weightBox.getValue(), innerAlgorithm::setEdgeWeight);
        // The ranking flag is the negation of isValueUniform(), so choosing a uniform link
        // strength tells SimBack that no ranking is provided.
        innerAlgorithm.setRankingProvided(!weightBox.isValueUniform());
        innerAlgorithm.setDoLayout(doLayout.getValue());
        innerAlgorithm.setRemoveEdges(removeEdges.getValue());
        innerAlgorithm.setUntilConvergence(untilConvergence.getValue());
        innerAlgorithm.setMstOnRedundancy(mstOnRedundancy.getValue());
        innerAlgorithm.setAutoThreshold(automaticThreshold.getValue());
        // The threshold value is read and forwarded even when toggleOptionItemsEnabled has
        // disabled the field because the MST or automatic option is on.
        innerAlgorithm.setThreshold(threshold.getValue());        
        
        // The approximation factor and delta are also forwarded whether or not approxUnionMst is
        // checked; only their enabled state depends on it.
        innerAlgorithm.setApproxUnionMst(approxUnionMst.getValue());
        innerAlgorithm.setApproxFactor(approxFactor.getValue());
        innerAlgorithm.setApproxDelta(approxDelta.getValue());

        // Always returns true, so no combination of options is rejected at this point.
        return true;
    }

    @Override
    protected void initializePanel() {
        removeEdges = new BooleanOptionItem();
        addOptionItem(removeEdges, "remove edges");
        removeEdges.setValue(false);
        considerEdges = CollectionComboBoxFactory.getComboBoxForAttributeScope(
                mediator, AttributeStructure.AttributeScope.EDGE, true, AttributeStructure.AttributeCategory.Binary);
        addOptionItem(considerEdges, "consid. Edges");

        weightBox = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
        addOptionItem(weightBox, "link strength");

        untilConvergence = new BooleanOptionItem();
        untilConvergence.setValue(true);
        addOptionItem(untilConvergence, "until convergence");

        doLayout = new BooleanOptionItem();
        doLayout.setValue(true);
        addOptionItem(doLayout, "layout");

        mstOnRedundancy = new BooleanOptionItem();
        addOptionItem(mstOnRedundancy, "MST on Redundancy");
        // mstOnRedundancy is registered as an item that affects others because
        // toggleOptionItemsEnabled reads it to disable both threshold items.
        affectsOthers(mstOnRedundancy);

        automaticThreshold = new BooleanOptionItem();
        threshold = new DoubleOptionItem(0.5, 0.1);

        calculateThreshold = new JButton("calculate threshold");

        // Does nothing when the active set holds no networks; otherwise it analyses only network 0
        // and overwrites the manual threshold with the analysis result.
        calculateThreshold.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {

                NetworkSet networkSet = SimBackControl.this.getActiveNetworkSet();
                if (networkSet.getNetworkCount() > 0) {

                    Network nw = networkSet.getNetwork(0);
                    ClusteringCoefficientBackbone backbone = new ClusteringCoefficientBackbone();
                    backbone.setSaveToAttr(false);
                    backbone.setNetwork(nw);
                    // The names array is filled in the same order as this array, so the index
                    // returned by the dialog maps straight back to the chosen attribute object.
                    Object[] edgeAttrs = nw.getEdgeAttributeManager().getAttributes().toArray();

                    String[] names = new String[edgeAttrs.length];
                    for (int i = 0; i < edgeAttrs.length; i++) {
                        names[i] = ((AttributeInterface<?>) edgeAttrs[i]).getName();
                    }

                    // With names as the option buttons, showOptionDialog returns the index of the
                    // clicked name, or a negative value when the dialog is closed.
                    int idx = JOptionPane.showOptionDialog(null, "choose an edge attribute to sort by",
                            "edge attribute",
                            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                            names, names[0]);
                    // dialog closed without a choice
                    if (idx < 0) {
                        return;
                    }

                    backbone.setEdgeAttribute(((AttributeInterface<?>) edgeAttrs[idx]));
                    backbone.doAnalysis();

                    // Only the manual field is changed; the "average" checkbox keeps its state, so
                    // if it is checked the computed value is shown but stays disabled.
                    threshold.setValue(backbone.getSelectedThreshold());
                }
            }
        });

        addHeading("threshold");

        addOptionItem(automaticThreshold, "average");
        addOptionItem(threshold, "manual");

        // Wrapping the button in a dummy option item lets it be placed in the same list of option
        // rows as the real settings.
        DummyCaldeniaOptionItem dummy = new DummyCaldeniaOptionItem(calculateThreshold, mediator);
        dummy.setEnabled(true);

        addDummyOptionItem(dummy);

        affectsOthers(automaticThreshold);

        addHeading("old option");

        parameterized = new BooleanOptionItem();
        affectsOthers(parameterized);
        addOptionItem(parameterized, "parametric");
        minOverlap = new IntegerOptionItem(5, 0, 100);
        addOptionItem(minOverlap, "min overlap");
        maxRanking = new IntegerOptionItem(10, 0, 100);
        addOptionItem(maxRanking, "max ranking");
        restricted = new BooleanOptionItem();
        restricted.setValue(true);
        addOptionItem(restricted, "conditioned");
        useEgoAsAlter = new BooleanOptionItem();
        useEgoAsAlter.setValue(true);
        addOptionItem(useEgoAsAlter, "identified");

        // With parameterized off, toggleOptionItemsEnabled disables min overlap, max ranking and
        // conditioned at startup.
        parameterized.setValue(false);

        // This second assignment overrides the true set a few lines above, so "identified" starts
        // unchecked.
        useEgoAsAlter.setValue(false);

        approxUnionMst = new BooleanOptionItem();

        // The approximation settings added below are enabled only while this checkbox is checked.
        addOptionItem(approxUnionMst, "Delta UnionMST");

        affectsOthers(approxUnionMst);

        approxFactor = new DoubleOptionItem(1.0, 0.1);
        addOptionItem(approxFactor, "factor");
        approxDelta = new DoubleOptionItem(0.1, 0.1);
        addOptionItem(approxDelta, "delta");
    }

    @Override
    protected void toggleOptionItemsEnabled() {

        // parameterized gates the old parametric options: maxRanking, minOverlap and restricted
        // are enabled together and disabled together.
        if (parameterized.getValue()) {
            maxRanking.setEnabled(true);
            minOverlap.setEnabled(true);
            restricted.setEnabled(true);
        } else {
            maxRanking.setEnabled(false);
            minOverlap.setEnabled(false);
            restricted.setEnabled(false);
        }
        
        if ( mstOnRedundancy.getValue()) {
            automaticThreshold.setEnabled(false);
            threshold.setEnabled(false);
        } else {
            automaticThreshold.setEnabled(true);
            threshold.setEnabled(true);
        }
        
        // This check runs after the MST check, so the threshold field stays disabled while either
        // the MST or the automatic option is on.
        if ( automaticThreshold.getValue() || mstOnRedundancy.getValue() ) {
            threshold.setEnabled(false);
        } else {
            threshold.setEnabled(true);
        }
        
        // approxFactor and approxDelta follow the approxUnionMst checkbox as a pair.
        if (approxUnionMst.getValue()) {
            approxFactor.setEnabled(true);
            approxDelta.setEnabled(true);
        } else {
            approxFactor.setEnabled(false);
            approxDelta.setEnabled(false);
        }

    }

    @Override
    public boolean getFitNetwork() {
        // Returns the "layout" checkbox, so the network is fitted only when a layout was
        // requested.
        return doLayout.getValue();
    }
}
