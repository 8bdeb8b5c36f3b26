/*
 * Builds the "geometry" dropdown card that offers the affine transformation, Procrustes analysis
 * and scaling cards, all sharing one mediator, and adds the average-size scaling card only when
 * Mediator.DEVEL_MODE is set.
 */
package info.caldenia.visualization.geometry.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.DropdownChooseCard;

public class GeometryChooseCard extends DropdownChooseCard {
	
	private static final String CARD_NAME = "geometry";
	
	public GeometryChooseCard(Mediator mediator){
		super("type", CARD_NAME);
		GeometryCard geo = new GeometryCard("affine transformations", mediator);
		ProcrustesCard procrustes = new ProcrustesCard("procrustes analysis", mediator);
		ScaleCard scale = new ScaleCard("scaling", mediator);
		addCards(geo, procrustes, scale);
		if (Mediator.DEVEL_MODE) {
			ScaleToAverageSizeCard scaleAverage = new ScaleToAverageSizeCard("scale to average size", mediator);
			addCards(scaleAverage);
		}
	}
	
}
