/*
 * Builds the dropdown card that chooses among the dynamic collection layouts. Four cards are
 * always added, and in DEVEL_MODE a baseline card and a probability card follow them.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.DropdownChooseCard;
import info.caldenia.visualization.layout.stress.dynamic.AggregationGraphLayouter;
import info.caldenia.visualization.layout.stress.dynamic.AnchoredLinkingLayouter;
import info.caldenia.visualization.layout.stress.dynamic.AnchoringLayouter;
import info.caldenia.visualization.layout.stress.dynamic.BaselineLayouter;
import info.caldenia.visualization.layout.stress.dynamic.LinkingLayouter;
import info.caldenia.visualization.layout.stress2.DynamicProbLayouter;

public class CollectionLayoutChooseCard extends DropdownChooseCard {

    public CollectionLayoutChooseCard(Mediator mediator) {
        super("method", "dynamic layout");
        // Each card receives a constructor reference as its supplier, so the card obtains
        // layouters of the matching type itself; the first argument is the card's id.
        AggregationLayoutCard aggCard = new AggregationLayoutCard<>("aggregated layout", mediator, AggregationGraphLayouter::new);
		AnchoringLayoutCard anchorCard = new AnchoringLayoutCard<>("anchored layout", mediator, AnchoringLayouter::new);
		LinkingLayoutCard linkCard = new LinkingLayoutCard<>("linked layout", mediator, LinkingLayouter::new);
		AnchoredLinkingLayoutCard anchorAndLinkCard = new AnchoredLinkingLayoutCard<>("anchored linked layout", mediator, AnchoredLinkingLayouter::new);
		addCards(aggCard, anchorCard, linkCard, anchorAndLinkCard);

		// These two cards are added in a second addCards call, after the four standard cards.
		if (Mediator.DEVEL_MODE) {
			CollectionBaselineLayoutCard baselineCard = new CollectionBaselineLayoutCard<>("baseline layout", mediator, BaselineLayouter::new);
			ProbCard probCard = new ProbCard("probablity layout", mediator, DynamicProbLayouter::new);
			addCards(baselineCard, probCard);
		}
    }
}
