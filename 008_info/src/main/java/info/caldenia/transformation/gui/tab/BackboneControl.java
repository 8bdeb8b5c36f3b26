/*
 * Card for the backbone transformation. It offers an edge-weight combo and a parametric toggle
 * that enables the min overlap, max ranking and conditioned options, plus identified and layout
 * toggles that are always available. setParameters copies every value onto the algorithm and
 * passes the weight through an attribute transfer on the task.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.transformation.BackboneTransformation;

import java.util.function.Supplier;

public class BackboneControl extends AbstractTransformationControl<BackboneTransformation> {

	private EdgeAttributeComboBox weightBox;
	private BooleanOptionItem parameterized;
	private IntegerOptionItem minOverlap;
	private IntegerOptionItem maxRanking;
	private BooleanOptionItem restricted;
	private BooleanOptionItem useEgoAsAlter;
	private BooleanOptionItem doLayout;

	public BackboneControl (String cardName, Mediator mediator, Supplier<BackboneTransformation> supplier, boolean workOnCopyDefault) {
		super(cardName, mediator, supplier, workOnCopyDefault);
	}

	@Override
	protected boolean setParameters(BackboneTransformation t, NetworkAlgorithmTask<BackboneTransformation> task) {
		// All values are read even when their items are disabled, so a non-parametric run still
		// receives the last min overlap, max ranking and conditioned settings.
		t.setMinOverlap(minOverlap.getValue());
		t.setMaxRanking(maxRanking.getValue());
		t.setRestricted(restricted.getValue());
		t.setUseEgoAsAlter(useEgoAsAlter.getValue());
		t.setParameterized(parameterized.getValue());
		// The edge weight reaches setEdgeWeight through the task's attribute transfer rather than
		// a direct call.
		task.addAttributeTransfer(weightBox.getValue(), t::setEdgeWeight);
		// A uniform weight choice marks the ranking as not provided to the algorithm.
		t.setRankingProvided(!weightBox.isValueUniform());
		t.setDoLayout(doLayout.getValue());
		return true;
	}

	@Override
	protected void initializePanel() {
		weightBox = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
		addOptionItem(weightBox, "link strength");
		parameterized = new BooleanOptionItem();
		affectsOthers(parameterized);
		addOptionItem(parameterized, "parametric");
		// Min overlap starts at 5 and max ranking at 10.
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
		doLayout = new BooleanOptionItem();
		doLayout.setValue(true);
		addOptionItem(doLayout, "layout");
		// Parametric is switched on last, after the items it controls have been created.
		parameterized.setValue(true);
	}
	@Override
	protected void toggleOptionItemsEnabled() {
		// Only the three parametric options follow this toggle; the weight box, identified and
		// layout stay as they are.
		if (parameterized.getValue()) {
			maxRanking.setEnabled(true);
			minOverlap.setEnabled(true);
			restricted.setEnabled(true);
		} else {
			maxRanking.setEnabled(false);
			minOverlap.setEnabled(false);
			restricted.setEnabled(false);
		}
	}

}
