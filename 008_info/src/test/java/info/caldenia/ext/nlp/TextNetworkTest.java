/*
 * Checks two text features. The first splits a network holding a text and node text positions into
 * sentences and words. The second turns a bracketed parse tree string into a network. Both work on
 * a dummy network from a fresh mediator.
 */
package info.caldenia.ext.nlp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.SimpleMediator;
import info.caldenia.ext.NetworkUtil;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;
import org.junit.jupiter.api.Test;

class TextNetworkTest {

	@Test
	void textIsLaidOutBySentencesAndNodesFoundByTheirWords() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		DefaultNetwork network = mediator.createDummyNetwork();
		p cat = network.getGraph2D().createNode();
		p dog = network.getGraph2D().createNode();
		network.initializeNetwork();
		// The text has two lines, each a sentence whose words are separated by spaces.
		NetworkUtil.createNetworkAttribute(network, TextNetworkUtil.TEXT, "The cat sat .\nA dog barks .", "source text");
		AttributeInterface<p> positions = network.getNodeAttributeManager().createAttribute(TextNetworkUtil.TEXT_POSITIONS,
				AttributeType.Text);
		// The first number of each pair is the sentence index, as the counts below show. Cat is
		// only in sentence 0 and dog is in both, so sentence 0 has two nodes and sentence 1 has
		// one, and dog has two positions.
		positions.set(cat, "0:1");
		positions.set(dog, "1:1 0:3");

		TextUtilMap map = new TextUtilMap();
		// The sentences are joined after a leading space, so the first begins at 1. " The cat sat
		// ." has 14 characters and one space follows it, so the second begins at 15.
		assertEquals(" The cat sat . A dog barks .", map.getResultText(network));
		assertArrayEquals(new int[] { 1, 15 }, map.getSentenceBeginnings(network));
		// Word offsets are relative to their sentence: The at 0, cat at 4, sat at 8, the period at
		// 12.
		assertArrayEquals(new int[] { 0, 4, 8, 12 }, map.getWordBeginnings(network)[0]);
		r second = map.getNodesInSentence(network, 1);
		assertEquals(1, second.size());
		assertEquals(2, map.getNodesInSentence(network, 0).size());
		assertEquals(2, ((java.util.List<?>) TextNetworkUtil.getTextPositions(network).get(dog)).size());
	}

	@Test
	void pennTreeStringBecomesATree() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		DefaultNetwork network = mediator.createDummyNetwork();
		PennTreeAlgorithm algorithm = new PennTreeAlgorithm();
		algorithm.setNetwork(network);
		algorithm.setPennString("(S (NP (DT the) (NN cat)) (VP (VBD sat)))");
		// The algorithm is driven in the order prepare, run, cleanup.
		algorithm.prepare();
		algorithm.run();
		algorithm.cleanup();
		// Start, S, NP, DT, the, NN, cat, VP, VBD, sat
		assertEquals(10, network.numberOfNodes());
		assertEquals(9, network.getGraph2D().getEdgeArray().length);
		java.util.Set<Object> tags = new java.util.HashSet<>();
		for (p node : network.getGraph2D().getNodeArray()) {
			tags.add(network.getNodeAttributeManager().getAttribute("tag").get(node));
		}
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Start", "S", "NP", "DT", "the", "NN", "cat", "VP",
				"VBD", "sat")), tags);
	}
}
