/*
 * Configures a ProcrustesTransformation that runs over a network collection. Two checkboxes allow
 * rotation and scaling, and a dropdown picks either the consecutive reference type or a single
 * chosen reference network. toggleOptionItemsEnabled enables the reference-network picker only in
 * reference mode. createTask refuses to build a task when that reference is absent from the active
 * network set, and setParameters maps the dropdown string onto
 * ProcrustesTransformation.ReferenceType.
 */
package info.caldenia.visualization.geometry.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.visualization.geometry.ProcrustesTransformation;
import info.caldenia.visualization.layout.gui.tab.AbstractCollectionTaskCard;

import javax.swing.JOptionPane;

public class ProcrustesCard extends
		AbstractCollectionTaskCard<ProcrustesTransformation> {

	private static final String ALLOW_ROTATION_LABEL = "allow rotation";
	private static final String ALLOW_DILATION_LABEL = "allow scaling";
	private static final String REF_TYPE_LABEL = "reference type";
	private static final String REF_CONSECUTIVE = "consecutive";
	private static final String REF_REFERENCE = "reference";
	/**
	 * Sets the dropdown order. initializePanel also sets REF_CONSECUTIVE as the initial choice.
	 */
	private static final String[] REF_TYPES = { REF_CONSECUTIVE, REF_REFERENCE };
	private static final String REFERENCE_NETWORK_LABEL = "reference network";

	private BooleanOptionItem useRotation, useDilation;
	private DropdownOptionItem<String> refType;
	private ReferenceNetworkOptionItem referenceNetwork;

	public ProcrustesCard(String id, Mediator mediator) {
		super(id, mediator, ProcrustesTransformation::new);
	}

	@Override
	protected CollectionAlgorithmTask createTask(
			ProcrustesTransformation algo, NetworkCollection collection,
			boolean inPlace) {
		// In reference mode, the selected reference must be non-null and still in the
		// active network set. Otherwise the user gets a message and null is returned, so no task
		// is created.
		final Network reference = referenceNetwork.getValue();
		// Only the exact REF_CONSECUTIVE string skips this check. Any other dropdown value counts
		// as reference mode, which is the same rule setParameters uses.
		if (!refType.getValue().equals(REF_CONSECUTIVE)
				&& (reference == null || !getActiveNetworkSet().contains(reference))) {
			JOptionPane
					.showMessageDialog(mediator.getWindow(),
							"Selected reference network is not included in the selected network collection anymore");
			return null;
		} else {
			return super.createTask(algo, collection, inPlace);
		}
	}

	/**
	 * Returns true in every branch, because a missing reference is caught earlier in createTask
	 * rather than here.
	 */
	@Override
	protected boolean setParameters(ProcrustesTransformation algo,
			CollectionAlgorithmTask task) {
		algo.setDilationAllowed(useDilation.getValue());
		algo.setRotationAllowed(useRotation.getValue());
		if (refType.getValue().equals(REF_CONSECUTIVE)) {
			algo.setReferenceType(ProcrustesTransformation.ReferenceType.CONSECUTIVE);
		} else {
			// The reference is read from the picker again rather than carried over from
			// createTask, so the network handed over is whatever the picker holds when this runs.
			final Network reference = referenceNetwork.getValue();
			algo.setReferenceType(ProcrustesTransformation.ReferenceType.REFERENCE);
			algo.setReferenceNetwork(reference);
		}
		return true;
	}

	@Override
	protected void initializePanel() {
		useRotation = new BooleanOptionItem();
		useRotation.setValue(true);
		addOptionItem(useRotation, ALLOW_ROTATION_LABEL);
		useDilation = new BooleanOptionItem();
		useDilation.setValue(true);
		addOptionItem(useDilation, ALLOW_DILATION_LABEL);
		refType = new DropdownOptionItem<>(REF_TYPES);
		refType.setValue(REF_CONSECUTIVE);
		addOptionItem(refType, REF_TYPE_LABEL);
		// Starts disabled to match the consecutive default. toggleOptionItemsEnabled enables it
		// whenever refType is REF_REFERENCE.
		referenceNetwork = new ReferenceNetworkOptionItem();
		referenceNetwork.setEnabled(false);
		addOptionItem(referenceNetwork, REFERENCE_NETWORK_LABEL);
		affectsOthers(refType);
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		referenceNetwork.setEnabled(refType.getValue().equals(REF_REFERENCE));
	}

	@Override
	public boolean canWorkOnCopy() {
		return true;
	}

	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

	@Override
	public boolean respectSelectionEnabled() {
		return false;
	}
}
