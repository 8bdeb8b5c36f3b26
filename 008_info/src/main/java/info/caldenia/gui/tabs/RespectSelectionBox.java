package info.caldenia.gui.tabs;

import info.caldenia.collections.NetworkSet;

import javax.swing.JCheckBox;

/**
 * Check box "selection only": whether the active card works on the selected items only.
 */
public class RespectSelectionBox extends JCheckBox {
	private static final long serialVersionUID = 1L;

	private AbstractAlgorithmCard card;

	public RespectSelectionBox() {
		super("selection only");
		setEnabled(false);
	}

	/**
	 * Enables the box when the card can restrict itself to the selection; a new card sets its
	 * default.
	 */
	public void update(NetworkSet set, AbstractAlgorithmCard card) {
		if (card != this.card) {
			this.card = card;
			setSelected(card != null && card.respectSelectionEnabled() && card.respectSelectionDefault());
		}
		setEnabled(card != null && set != null && card.respectSelectionEnabled() && !card.requiresSelection());
		if (card != null && card.requiresSelection()) {
			setSelected(true);
		}
	}
}
