package info.caldenia.analysis.gui.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.gui.tabs.AbstractChooseCard;
import info.caldenia.gui.tabs.AbstractTabCard;

import org.junit.jupiter.api.Test;

/**
 * The analysis tab: every card below it builds its options from its algorithm.
 */
class AnalysisCardTest {

	/** Opens the options of every card below the given one; returns how many there are. */
	private static int open(AbstractTabCard card) {
		if (card instanceof AbstractChooseCard) {
			int count = 0;
			for (AbstractTabCard child : ((AbstractChooseCard) card).getChildCards().values()) {
				count += open(child);
			}
			return count;
		}
		assertNotNull(((AbstractAlgorithmCard) card).getParameterPanel(), card.toString());
		return 1;
	}

	@Test
	void everyAnalysisCardOpens() {
		assumeFalse(Mediator.DEVEL_MODE);
		AnalysisCard card = new AnalysisCard(Mediator.getInstance());
		// indices: 16 node centralities, node density, 8 node distances, hierarchy level, 11 link
		// centralities, 2 link embeddedness, thresholding, 5 network indices, link weight
		// normalization; grouping: 6 clusterings, 7 cohesiveness, 4 connectedness, 3 roles
		assertEquals(66, open(card));
	}
}
