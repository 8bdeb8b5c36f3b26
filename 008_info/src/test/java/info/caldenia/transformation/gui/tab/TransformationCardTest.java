/*
 * Checks the menu of the transformation choose card, built with a fake mediator. Its top level
 * must hold exactly three groups, and each group must hold exactly the listed transformations. The
 * names are compared as sets, so order is ignored but any extra or missing entry fails.
 */
package info.caldenia.transformation.gui.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.caldenia.base.FakeMediator;
import info.caldenia.gui.tabs.AbstractChooseCard;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The transformation tab offers every transformation of its three groups.
 */
class TransformationCardTest {

	/**
	 * Looks up a group by name and returns the names of that group's own child cards; the cast
	 * fails if the group is not itself a choose card.
	 */
	private static Set<String> children(AbstractChooseCard card, String name) {
		return ((AbstractChooseCard) card.getChildCards().get(name)).getChildCards().keySet();
	}

	@Test
	void groupsHoldTheirTransformations() {
		TransformationCard card = new TransformationCard(new FakeMediator());
		assertEquals(Set.of("nodes", "links", "network"), card.getChildCards().keySet());
		// Some names, such as merge, selection to attribute and delete selected, recur in several
		// groups; each group keeps its own card under that key.
		assertEquals(Set.of("merge", "group by", "attribute to node", "selection to attribute", "attribute to node image",
				"delete selected"), children(card, "nodes"));
		assertEquals(Set.of("simplify", "split", "merge", "direction", "confirmation", "selection to attribute",
				"combine node attributes", "loop to node attribute", "transitive reduction", "delete selected"),
				children(card, "links"));
		assertEquals(Set.of("link graph", "two-mode", "dyad graph", "merge", "compare", "Simmelian backbone", "tree to hierarchy",
				"Delaunay triangulation", "SBM sampling", "positional dominance"), children(card, "network"));
	}
}
