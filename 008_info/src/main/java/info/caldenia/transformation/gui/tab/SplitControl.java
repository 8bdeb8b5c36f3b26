/*
 * Shows the options for the Split edge transformation and copies them onto a Split before it runs.
 * The options are three checkboxes and a chooser for an integer edge attribute. useMult is
 * registered through affectsOthers, and toggleOptionItemsEnabled enables the chooser whenever
 * useMult is checked. The chosen attribute reaches the algorithm only through the task's attribute
 * transfer, and only when multiplicity is on.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.transformation.edgeTransformation.Split;

import java.util.function.Supplier;

public class SplitControl extends AbstractTransformationControl<Split> {

	private static final String MULTIPLICITY_ATTRIBUTE = "multiplicity attribute";
	private static final String USE_MULTIPLICITY = "use multiplicity";
	private static final String UNCONFIRMED_TO_CONFIRMED = "unconfirmed to confirmed";
	private static final String UNDIRECTED_TO_DIRECTED = "undirected to directed";

	private BooleanOptionItem undirToDir, unconfToConf, useMult;
	private EdgeAttributeComboBox multCombo;

	public SplitControl(String id, Mediator mediator, Supplier<Split> source) {
		super(id, mediator, source, false);
	}


	@Override
	protected void initializePanel() {
		undirToDir = new BooleanOptionItem();
		unconfToConf = new BooleanOptionItem();
		useMult = new BooleanOptionItem();
		multCombo = new EdgeAttributeComboBox(mediator, false, AttributeStructure.AttributeType.Integer);
		addOptionItem(undirToDir, UNDIRECTED_TO_DIRECTED);
		addOptionItem(unconfToConf, UNCONFIRMED_TO_CONFIRMED);
		addOptionItem(useMult, USE_MULTIPLICITY);
		addOptionItem(multCombo, MULTIPLICITY_ATTRIBUTE);
		// Starts disabled; toggleOptionItemsEnabled later sets it from the useMult value.
		multCombo.setEnabled(false);
		affectsOthers(useMult);
	}


	@Override
	protected void toggleOptionItemsEnabled() {
		multCombo.setEnabled(useMult.getValue());
	}


	@Override
	protected boolean setParameters(Split algorithm, NetworkAlgorithmTask<Split> parent) {
		algorithm.setUndirectdToDirected(undirToDir.getValue());
		algorithm.setConfirmedToUnconfirmed(unconfToConf.getValue());
		algorithm.setMultiplicity(useMult.getValue());
		// When multiplicity is off, no transfer is registered, so setAttr is not called for that
		// run.
		if (useMult.getValue()) {
			parent.addAttributeTransfer(multCombo.getValue(), algorithm::setAttr);
		}
		// Always accepts; no combination of these options is rejected here.
		return true;
	}

}
