/*
 * Lets the selection dialog pick links by confirmation state. The state is chosen from a dropdown
 * of the three Confirmation values and compared for equality with the value computed for each
 * link.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;

import org.graphdrawing.graphml.h.d;

/**
 * Selection modal which can filter for the link confirmation.
 */
public class EdgeConfirmationSelector
		extends MultiPropertyComplexSelector.SinglePropertyEqualitySelector<d, EdgeConfirmationSelector.Confirmation> {

	public enum Confirmation {
		CONFIRMED("confirmed"), SENDER("confirmed by sender only"), RECEIVER("confirmed by receiver only");

		private final String name;

		Confirmation(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private static final PropertySource<d, Confirmation> CONFIRMATION = new PropertySource<d, Confirmation>("link") {
		@Override
		public Confirmation getValue(d edge, Network network) {
			// An unconfirmed link is SENDER when isConfirmationSender holds for its source and
			// RECEIVER in every other case, so each link maps to exactly one of the three values.
			if (network.isConfirmed(edge)) {
				return Confirmation.CONFIRMED;
			}
			return network.isConfirmationSender(edge, network.getSource(edge)) ? Confirmation.SENDER : Confirmation.RECEIVER;
		}
	};

	public EdgeConfirmationSelector() {
		super(new DropdownOptionItem<Confirmation>(Confirmation.values()), CONFIRMATION);
	}
}
