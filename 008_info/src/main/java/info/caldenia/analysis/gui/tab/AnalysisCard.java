/*
 * Dropdown card titled "analysis" that offers the indices card and the grouping card, building its
 * hierarchy once both are added.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.DropdownChooseCard;

public class AnalysisCard extends DropdownChooseCard {

	public AnalysisCard(Mediator mediator) {
		super("task", "analysis"); //$NON-NLS-1$ //$NON-NLS-2$
		addCards(new IndicesCard(mediator));
		addCards(new GroupingCard(mediator));
		initCardHierarchy();
	}
}
