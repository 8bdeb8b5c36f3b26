/*
 * Builds the analysis tab and its cards directly and exercises them without a visible window.
 * open() walks the card tree, summing over the children of choose cards and requiring every other
 * card to be an algorithm card with a parameter panel. Two cases run single cards on a small
 * mediator-created network after setting an option by its label, and check which attribute name
 * results. The last case checks that hiding a dropdown card also hides its chosen child.
 */
package info.caldenia.analysis.gui.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import info.caldenia.analysis.clustering.GNCEdgeOrder;
import info.caldenia.analysis.networkcentrality.WeightedClusteringCoefficient;
import info.caldenia.analysis.networkcentrality.WeightedClusteringCoefficient.Coefficient;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.gui.tabs.AbstractChooseCard;
import info.caldenia.gui.tabs.AbstractTabCard;
import info.caldenia.gui.tabs.DropdownChooseCard;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;

import java.util.Map;

import javax.swing.JPanel;

import org.graphdrawing.graphml.h.p;

import org.junit.jupiter.api.Test;

/**
 * The analysis tab: every card below it builds its options from its algorithm.
 */
class AnalysisCardTest {

	/** Opens the options of every card below the given one; returns how many there are. */
	private static int open(AbstractTabCard card) {
		// Any card that is not a choose card is cast to AbstractAlgorithmCard, so another card
		// type fails with a ClassCastException.
		if (card instanceof AbstractChooseCard) {
			int count = 0;
			for (AbstractTabCard child : ((AbstractChooseCard) card).getChildCards().values()) {
				count += open(child);
			}
			return count;
		}
		// The card's toString names the failing card in the message.
		assertNotNull(((AbstractAlgorithmCard) card).getParameterPanel(), card.toString());
		return 1;
	}

	@Test
	void everyAnalysisCardOpens() {
		// The test is skipped, not failed, in development mode.
		assumeFalse(Mediator.DEVEL_MODE);
		AnalysisCard card = new AnalysisCard(Mediator.getInstance());
		// indices: 16 node centralities, node density, 8 node distances, hierarchy level, 11 link
		// centralities, 2 link embeddedness, thresholding, 5 network indices, link weight
		// normalization; grouping: 6 clusterings, 7 cohesiveness, 4 connectedness, 3 roles
		assertEquals(66, open(card));
	}

	@Test
	@SuppressWarnings("unchecked")
	void girvanNewmanNamesTheEdgeOrderAttributeAsTyped() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		// One link between two fresh nodes is enough for the card to run.
		Network net = mediator.createNetwork();
		p a = net.getGraph2D().createNode();
		net.createEdge(a, net.getGraph2D().createNode(), false);
		GNEdgeorderControl card = new GNEdgeorderControl("girvan newman (GNC)", mediator, GNCEdgeOrder::new);
		// The panel is built before the options map is read below.
		card.getParameterPanel();
		// the card's second "attribute name", the one of the edge order
		for (Map.Entry<CaldeniaOptionItem<?>, String> entry : card.getOptionsMap().entrySet()) {
			// Two options share the label "attribute name"; the edge-order one is told apart by
			// its current value.
			if ("attribute name".equals(entry.getValue()) && "GNC-edge order".equals(entry.getKey().getValue())) {
				((CaldeniaOptionItem<String>) entry.getKey()).setValue("removal order");
			}
		}
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		// The run works on the network itself, so its attribute appears on net.
		card.setWorkOnCopy(false);
		assertTrue(card.doRun());
		assertNotNull(net.getEdgeAttributeManager().getAttribute("removal order"));
	}

	@Test
	@SuppressWarnings("unchecked")
	void weightedClusteringNamesEachRunAfterItsCoefficient() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		Network net = mediator.createNetwork();
		p a = net.getGraph2D().createNode();
		net.createEdge(a, net.getGraph2D().createNode(), false);
		WeightedClusteringCoefficientControl card = new WeightedClusteringCoefficientControl(
				"weighted clustering coefficient", mediator, WeightedClusteringCoefficient::new);
		card.getParameterPanel();
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		card.setWorkOnCopy(false);
		// Two runs on one card; each must create an attribute whose name ends with that
		// coefficient's toString.
		for (Coefficient coefficient : new Coefficient[] { Coefficient.COEFFICIENT, Coefficient.COEFFICIENT_B }) {
			for (Map.Entry<CaldeniaOptionItem<?>, String> entry : card.getOptionsMap().entrySet()) {
				if ("coefficient type".equals(entry.getValue())) {
					((CaldeniaOptionItem<Coefficient>) entry.getKey()).setValue(coefficient);
				}
			}
			assertTrue(card.doRun());
			assertNotNull(net.getNodeAttributeManager().getAttribute("weighted clustering coefficient " + coefficient),
					coefficient.toString());
		}
	}

	@Test
	void choosingTheShownCardAgainKeepsItShown() {
		// A one-element array, so the anonymous card can record its visibility.
		boolean[] shown = new boolean[1];
		AbstractTabCard child = new AbstractTabCard("child") {
			@Override
			protected void fillPanel(JPanel parent) {
			}

			@Override
			protected void doApply() {
			}

			@Override
			public void becomesVisible() {
				shown[0] = true;
			}

			@Override
			public void becomesInvisible() {
				shown[0] = false;
			}
		};
		DropdownChooseCard card = new DropdownChooseCard("choose", "cards");
		card.addCards(child);
		card.initCardHierarchy();
		// Choosing the child shows it; hiding the dropdown card must hide the child as well.
		card.selectionChanged(child);
		assertTrue(shown[0]);
		card.becomesInvisible();
		assertFalse(shown[0]);
	}
}
