/*
 * Lets the user pick a size property and a target average length. These are handed, together with
 * a proportionality mode and an exponent, to an AverageSizeAlgorithm that the base card creates
 * through AverageSizeAlgorithm::new.
 */
package info.caldenia.visualization.geometry.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.AbstractVisualizationAlgoCard;
import info.caldenia.visualization.geometry.AverageSizeAlgorithm;
import info.caldenia.visualization.geometry.AverageSizeProperty;

/**
 * An algorithm card that allows to scale objects in a network to a selected
 * average size.
 */
public final class ScaleToAverageSizeCard extends AbstractVisualizationAlgoCard<AverageSizeAlgorithm> {

	private LengthOptionItem avg;
	private DropdownOptionItem<AverageSizeProperty<?>> prop;
	private DropdownOptionItem<AverageSizeAlgorithm.Proportionality> scaleToSize;
	private MultipleLimitDoubleOptionItem scaleExponent;

	public ScaleToAverageSizeCard(String id, Mediator mediator) {
		super(id, mediator, AverageSizeAlgorithm::new);
	}

	@Override
	public void initializePanel() {

		// Only these six properties can be chosen, listed in this order.
		this.prop = new DropdownOptionItem<>(new AverageSizeProperty[] { AverageSizeProperty.NODE_WIDTH, AverageSizeProperty.NODE_HEIGHT,
				AverageSizeProperty.EDGE_WIDTH, AverageSizeProperty.NODE_LABEL, AverageSizeProperty.EDGE_LABEL, AverageSizeProperty.EDGE_LENGTH });
		addOptionItem(this.prop, "property");

		this.avg = new LengthOptionItem(30);
		addOptionItem(this.avg, "average size");

		// Both items are created in every mode but shown only in DEVEL_MODE. setParameters still
		// reads them, so outside that mode the algorithm receives their initial values, such as
		// exponent 0.5.
		this.scaleToSize = new DropdownOptionItem<>(AverageSizeAlgorithm.Proportionality.values());
		this.scaleExponent = new MultipleLimitDoubleOptionItem(0.5, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 0, 1, 0.01, 0.1);

		if (Mediator.DEVEL_MODE) {
			addOptionItem(this.scaleToSize, "mode");
			affectsOthers(scaleToSize);
			addOptionItem(this.scaleExponent, "exponent");
		}

	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// In DEVEL_MODE, where scaleToSize is registered as affecting others, choosing NONE
		// disables the exponent.
		this.scaleExponent.setEnabled(scaleToSize.getValue() != AverageSizeAlgorithm.Proportionality.NONE);
	}

	@Override
	protected boolean setParameters(AverageSizeAlgorithm algorithm, NetworkAlgorithmTask<AverageSizeAlgorithm> task) {
		algorithm.setProperty(this.prop.getValue());
		algorithm.setValue(this.avg.getValue());
		algorithm.setExponent(this.scaleExponent.getValue());
		algorithm.setProportional(this.scaleToSize.getValue());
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
