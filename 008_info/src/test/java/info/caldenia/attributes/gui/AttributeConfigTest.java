/*
 * Checks how a batch of attribute edits is applied to a network and how the warning for a lossy
 * type change is worded. The first test gives a node attribute a value, hands the configuration
 * two operations and inspects the manager afterwards. The second collects warnings into an
 * AlgorithmParameterWarnings and compares the assembled HTML text.
 */
package info.caldenia.attributes.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;

import java.util.Arrays;
import java.util.Collections;

import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * The configuration card's edits applied to a network: deletes first, then renames and type
 * changes that keep the values.
 */
class AttributeConfigTest {

	@Test
	void deleteThenRenameAndRetypeKeepingValues() {
		@SuppressWarnings("deprecation")
		DefaultNetwork network = new DefaultNetwork();
		p node = network.getGraph2D().createNode();
		AttributeManager<p> nodes = network.getNodeAttributeManager();
		// The node gets size 4, the value that must survive the rename and the type change.
		nodes.createAttribute("size", AttributeType.Integer).set(node, 4);
		// This second attribute already holds the name that size is renamed to, so the result
		// depends on the delete being applied first.
		nodes.createAttribute("weight", AttributeType.Text);

		AttributeConfig<AttributeInterface<p>> config = new AttributeConfig<>(AttributeScope.NODE);
		// the rename comes before the delete of the name it takes
		config.setOperations(Arrays.asList(
				new AttributeConfigOperation(false, "size", "weight", AttributeType.Decimal, null, null, null, false),
				new AttributeConfigOperation(false, "weight", null, null, null, null, null, true)));
		// The delete of weight is listed second, yet the assertions hold only if it is applied
		// before the rename. Afterwards size is gone, and weight is Decimal with 4 converted to
		// 4.0.
		config.applyToNetwork(network);

		assertFalse(nodes.isAttribute("size"));
		assertEquals(AttributeType.Decimal, nodes.getAttribute("weight").getType());
		assertEquals(4.0, nodes.getAttribute("weight").get(node));
	}

	@Test
	void typeChangeWarningShowsTheValueInItsMarkup() {
		@SuppressWarnings("deprecation")
		DefaultNetwork network = new DefaultNetwork();
		network.getNodeAttributeManager().createAttribute("w", AttributeType.Decimal).set(network.getGraph2D().createNode(), 1.5);
		AlgorithmParameterWarnings warnings = new AlgorithmParameterWarnings(Mediator.getInstance());
		// The single node's 1.5 cannot be converted to an Integer, which yields the one warning
		// asserted below.
		new AttributeConfig<>(AttributeScope.NODE).getWarnings(warnings, Collections.singletonList(network), Arrays.asList(
				new AttributeConfigOperation(false, "w", null, AttributeType.Integer, null, null, null, false)));
		// the card asks with this text in a message dialog, which shows HTML as such
		assertEquals("<html>type changes:<br> - change type to Integer (attribute 'w'): cannot convert <em>\"1.5\"</em></html>",
				warnings.assembleWarnings("type changes"));
	}
}
