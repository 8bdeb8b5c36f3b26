/*
 * Builds the top-level visualization category as a dropdown of sub-cards: layout, mapping,
 * geometry, background, and a nested "appearance to attribute" dropdown. That nested dropdown
 * holds one coordinates-to-attribute control. The children are passed to addCards in that order.
 */
package info.caldenia.visualization;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.DropdownChooseCard;
import info.caldenia.transformation.gui.tab.CoordinatesToAttributeControl;
import info.caldenia.transformation.nodeTransformation.CoordinatesToAttribute;
import info.caldenia.visualization.background.gui.tab.BackgroundCard;
import info.caldenia.visualization.geometry.gui.tab.GeometryChooseCard;
import info.caldenia.visualization.layout.gui.tab.LayoutCard;
import info.caldenia.visualization.mapping.gui.tab.MappingCard;

public class VisualizationCard extends DropdownChooseCard {

	
	public VisualizationCard(Mediator mediator) {
		super("category", "visualization");
		
		final LayoutCard layout = new LayoutCard(mediator);
		final MappingCard mapping = new MappingCard(mediator);
		final GeometryChooseCard size = new GeometryChooseCard(mediator);
		final BackgroundCard background = new BackgroundCard(mediator);
		final DropdownChooseCard appearance = new DropdownChooseCard("type", "appearance to attribute");		
		appearance.addCards(new CoordinatesToAttributeControl("coordinates", mediator, CoordinatesToAttribute::new, false));
		
		addCards(layout, mapping, size, background, appearance);
		// Runs after addCards, so every child card is already in place when the hierarchy is
		// initialized.
		initCardHierarchy();

	}

}
