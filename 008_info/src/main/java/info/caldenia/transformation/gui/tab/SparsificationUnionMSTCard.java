/*
 * Builds the options card for SparsificationUnionMST. The user chooses an edge weight, the name of
 * the result attribute, a threshold type with its related value, and an optional cluster
 * attribute. toggleOptionItemsEnabled enables only the control that the selected threshold type
 * uses. setParameters passes every value, with the edge weight and cluster attribute going through
 * attribute transfers on the task.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.PercentageOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.transformation.network.SparsificationUnionMST;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.p;

public class SparsificationUnionMSTCard extends AbstractTransformationControl<SparsificationUnionMST> {

	// Controls
	EdgeAttributeComboBox mEdgeWeight;
	/**
	 * These fields have package access and are created in initializePanel, which must run before
	 * setParameters or toggleOptionItemsEnabled.
	 */
	AttributeNameOptionItem mResultAtt;
	DropdownOptionItem<SparsificationUnionMST.ThresholdType> mThresholdType;
	DoubleOptionItem mThresholdValue;
	IntegerOptionItem mNumBins;
	PercentageOptionItem mPercentEdges;
	
	AttributeStructureComboBox<AttributeInterface<p>> clusterAttribute;

	public SparsificationUnionMSTCard(String taskName, Mediator mediator, Supplier<SparsificationUnionMST> algorithm,
			boolean allowWorkOnCopy) {
		super(taskName, mediator, algorithm, allowWorkOnCopy);
	}

	@Override
	protected boolean setParameters(SparsificationUnionMST algorithm,
			NetworkAlgorithmTask<SparsificationUnionMST> task) {
		// The edge weight reaches the algorithm through the task's transfer mechanism, with
		// setEdgeWeight as the receiver.
		task.addAttributeTransfer(mEdgeWeight.getValue(), algorithm::setEdgeWeight);
		algorithm.setResultName(mResultAtt.getValue());
		algorithm.setThresholdType(mThresholdType.getValue());
		algorithm.setThresholdValue(mThresholdValue.getValue());
		algorithm.setNumBins(mNumBins.getValue());
		// All three threshold values are passed whatever threshold type is chosen; disabling a
		// control does not keep its value from the algorithm.
		algorithm.setNumEdges(mPercentEdges.getValue());
		
		// A uniform value in the cluster box clears the cluster attribute with null; otherwise the
		// chosen attribute is transferred through the task.
		if (clusterAttribute.isValueUniform())
			algorithm.setClusterAttribute(null);
		else
			task.addAttributeTransfer(clusterAttribute.getValue(), algorithm::setClusterAttribute);
		
		return true;		
	}

	@Override
	protected void initializePanel() {		
		this.mEdgeWeight = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
		addOptionItem(mEdgeWeight, "edge weight");
		
		this.mResultAtt = new AttributeNameOptionItem(AttributeStructure.AttributeScope.EDGE, mediator);
		mResultAtt.setValue("backbone");
		addOptionItem(mResultAtt, "result name");
		
		addHeading("sparsification parameters");
		
		this.mThresholdType = new DropdownOptionItem<SparsificationUnionMST.ThresholdType>(SparsificationUnionMST.ThresholdType.values());
		addOptionItem(mThresholdType, "threshold");
		// A change of threshold type triggers toggleOptionItemsEnabled below.
		affectsOthers(mThresholdType);
		
		this.mThresholdValue = new DoubleOptionItem(.5, .1);
		addOptionItem(mThresholdValue, "value");
		
		this.mNumBins = new IntegerOptionItem(5, 2, Integer.MAX_VALUE);
		addOptionItem(mNumBins, "num bins");
		
		this.mPercentEdges = new PercentageOptionItem(.1, 0., 1.);
		addOptionItem(mPercentEdges, "100-quantile");
		
		// The true flag and the All category allow node attributes of any category as cluster
		// labels.
		this.clusterAttribute = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeStructure.AttributeScope.NODE, true, AttributeStructure.AttributeCategory.All);		
		addOptionItem(clusterAttribute, "cluster labels");
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// The base class's enabling logic runs first, then this card's threshold controls are
		// adjusted.
		super.toggleOptionItemsEnabled();
		
		// Exactly one threshold control is enabled for each type: Bins enables num bins, Manual
		// enables value, and Quantile100 enables the percentage. Mean enables none, so for example
		// choosing Mean greys out all three.
		switch(mThresholdType.getValue()) {
		case Mean:
			mThresholdValue.setEnabled(false);
			mNumBins.setEnabled(false);
			mPercentEdges.setEnabled(false);
			break;
		case Bins:
			mThresholdValue.setEnabled(false);
			mNumBins.setEnabled(true);
			mPercentEdges.setEnabled(false);
			break;
		case Manual:
			mThresholdValue.setEnabled(true);
			mNumBins.setEnabled(false);
			mPercentEdges.setEnabled(false);
			break;
		case Quantile100:
			mThresholdValue.setEnabled(false);
			mNumBins.setEnabled(false);
			mPercentEdges.setEnabled(true);
			break;
		default:
			// Reached only for a ThresholdType constant not listed above.
			throw new IllegalArgumentException();
		}
	}

}
