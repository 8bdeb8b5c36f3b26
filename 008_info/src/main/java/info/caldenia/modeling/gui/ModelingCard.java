package info.caldenia.modeling.gui;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.DropdownChooseCard;
import info.caldenia.rSiena.gui.SienaCard;

/**
 * The modelling tab; it holds the stochastic actor-oriented model (Siena) card.
 */
public class ModelingCard extends DropdownChooseCard {

	public ModelingCard(Mediator mediator) {
		super("task", "modeling"); //$NON-NLS-1$ //$NON-NLS-2$
		addCards(new SienaCard(mediator));
		initCardHierarchy();
	}
}
