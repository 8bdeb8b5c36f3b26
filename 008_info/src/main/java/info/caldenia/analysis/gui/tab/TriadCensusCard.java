package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.TriadCensusAlgorithmWrapper;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.tasks.Task;

/**
 * A card that runs the triad census algorithm in the GUI.
 * 
 */
public final class TriadCensusCard extends AbstractAlgorithmTaskCard {

	/**
	 * Create a new TriadCensusCard.
	 * 
	 * @param cardName
	 *            the name of the card
	 * @param mediator
	 *            the {@link Mediator}
	 */
	public TriadCensusCard(String cardName, Mediator mediator) {
		super(cardName, mediator);
	}

	/**
	 * This card has no options of its own, so the panel stays empty.
	 */
	@Override
	protected void initializePanel() {
	}

	@Override
	protected Task createTask(Network network, NetworkCollection nc) {
		// Each apply builds a fresh wrapper and task. Selection is respected only when all three
		// selection checks hold.
		return new NetworkAlgorithmTask<TriadCensusAlgorithmWrapper>(new TriadCensusAlgorithmWrapper(), network,
				workOnCopy, getCardName(), respectSelectionEnabled() && respectSelectionLegacy() && isRespectSelection(),
				mediator, nc);
	}

	@Override
	public String getApplyText() {
		return "analyze";
	}

	@Override
	public boolean canWorkOnCopy() {
		return true;
	}
}
