/*
 * Builds the option panel for the thresholding union-MST backbone analysis and copies the chosen
 * options into the analysis before it runs. initializePanel creates a link-weight box, a
 * threshold-type dropdown, one input for each threshold kind and a connectivity switch.
 * toggleOptionItemsEnabled then enables only the input that matches the selected type.
 * setParameters forwards every value on each run, whatever the type, and passes the type along so
 * the analysis can pick among them.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.sparsification.ThresholdingUnionMST;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.PercentageOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;

import java.util.function.Supplier;

public class ThresholdingUnionMSTCard extends AbstractAnalysisControl<ThresholdingUnionMST> {

	EdgeAttributeComboBox mEdgeWeight;
	DropdownOptionItem<ThresholdTypeExt> thresholdType;
	BooleanOptionItem keepConnectivity;
	DoubleOptionItem mThresholdValue;
	IntegerOptionItem mNumBins;
	PercentageOptionItem mPercentEdges;
	
	public ThresholdingUnionMSTCard(String name, Mediator mediator, Supplier<ThresholdingUnionMST> analysisRef) {
		super(name, mediator, analysisRef);
	}

	/**
	 * Threshold kinds offered in the dropdown; toString gives the lower-case constant name, so the
	 * entries read percentage, manual and bins.
	 */
	public enum ThresholdTypeExt {
		Percentage, Manual, Bins;

		@Override
		public String toString() {
			switch (this) {
			case Manual:
				return ThresholdTypeExt.Manual.name().toLowerCase();
			case Percentage:
				return ThresholdTypeExt.Percentage.name().toLowerCase();
			case Bins:
				return ThresholdTypeExt.Bins.name().toLowerCase();
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	@Override
	protected void initializePanel() {
		mEdgeWeight = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
		addOptionItem(mEdgeWeight, "link weight");

		// set default result name
		resultAttribute.setValue("backbone");

		addHeading("parameters");

		thresholdType = new DropdownOptionItem<ThresholdTypeExt>(ThresholdTypeExt.values());
		addOptionItem(thresholdType, "threshold");
		// Marked as affecting the other items, because the threshold type decides which of the
		// three inputs below are enabled.
		affectsOthers(thresholdType);

		mPercentEdges = new PercentageOptionItem(0.2, 0, 1);
		addOptionItem(mPercentEdges, "percentage");

		mThresholdValue = new DoubleOptionItem(.5, .1);
		addOptionItem(mThresholdValue, "value", false);

		// At least two bins are required; the default is five.
		mNumBins = new IntegerOptionItem(5, 2, Integer.MAX_VALUE);
		addOptionItem(mNumBins, "num. bins");

		keepConnectivity = new BooleanOptionItem("maintain");
		keepConnectivity
				.setToolTip("maintains the connectivity using the union of all maximum spanning trees on the given link weight.");
		addOptionItem(keepConnectivity, "connectivity");

	}

	@Override
	protected void setParameters(ThresholdingUnionMST mst, NetworkAlgorithmTask<ThresholdingUnionMST> task) {
		// The link weight is not set directly but handed to the task as an attribute transfer into
		// the sparsifyer's setEdgeWeight, unlike the plain values set below.
		task.addAttributeTransfer(mEdgeWeight.getValue(), mst.getSparsifyer()::setEdgeWeight);
		mst.setResultName(resultAttribute.getValue());
		mst.setThresholdType(thresholdType.getValue());
		mst.getSparsifyer().setThresholdValue(mThresholdValue.getValue());
		mst.setNumBins(mNumBins.getValue());
		mst.getSparsifyer().setPercentage(mPercentEdges.getValue());
		mst.getSparsifyer().setKeepConnectivity(keepConnectivity.getValue());
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		super.toggleOptionItemsEnabled();
		// Exactly one threshold input is enabled: Manual enables the value, Percentage the
		// fraction and Bins the bin count.
		switch (thresholdType.getValue()) {
		case Manual:
			mThresholdValue.setEnabled(true);
			mNumBins.setEnabled(false);
			mPercentEdges.setEnabled(false);
			break;
		case Percentage:
			mThresholdValue.setEnabled(false);
			mNumBins.setEnabled(false);
			mPercentEdges.setEnabled(true);
			break;
		case Bins:
			mThresholdValue.setEnabled(false);
			mNumBins.setEnabled(true);
			mPercentEdges.setEnabled(false);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}
}
