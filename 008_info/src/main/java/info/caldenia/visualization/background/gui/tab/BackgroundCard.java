/*
 * Groups the background cards under a "type" dropdown in the "background" tab. There is one card
 * to set a color, one to load an SVG vector image, and one to clear the background. The SVG card
 * receives a factory, so each task gets a fresh BackgroundSVGManager.
 */
package info.caldenia.visualization.background.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.DropdownChooseCard;
import info.caldenia.visualization.background.BackgroundSVGManager;

public class BackgroundCard extends DropdownChooseCard {

	private static final String FIRST_LEVEL_LAYOUT_NAME = "type";
	private static final String TAB_NAME = "background";

	public BackgroundCard(Mediator mediator) {
		super(FIRST_LEVEL_LAYOUT_NAME, TAB_NAME);
		final BackgroundColorCard color = new BackgroundColorCard(mediator);
		final BackgroundSVGCard svg = new BackgroundSVGCard("vector image", mediator, BackgroundSVGManager::new);
		final RemoveBackgroundCard removeBackground = new RemoveBackgroundCard(mediator);

		addCards(color, svg);
		addCards(removeBackground);
	}
}
