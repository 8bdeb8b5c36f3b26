/*
 * Builds four nodes in two groups of two and lays them out first with three treemap algorithms
 * called directly, then once through the slice-and-dice card. The first test checks that leaves
 * with equal values each get a quarter of the leaves' total area. The second checks which side the
 * card's default setting cuts.
 */
package info.caldenia.visualization.layout.treemap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.visualization.layout.gui.tab.TreeMapVisualizationAlgorithmCard;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;
import org.junit.jupiter.api.Test;

/**
 * The treemaps on groups made by the program: two top-level groups, so the treemap adds a root
 * group too.
 */
class TreemapGroupsTest {

	@Test
	void treemapsLayOutGroupsTheyCreate() {
		// Each algorithm gets its own network, built inside the loop, so one layout never sees
		// another's result.
		for (AbstractTreemapVisualization treemap : new AbstractTreemapVisualization[] { new TMAlgorithmSquarified(),
				new TMAlgorithmSliceAndDice(), new TMAlgorithmBinaryTree() }) {
			HierarchyNetwork network = new HierarchyNetwork(Mediator.getInstance());
			V graph = network.getGraph2D();
			p[] leaves = new p[4];
			for (int i = 0; i < leaves.length; i++) {
				leaves[i] = graph.createNode();
			}
			network.groupSubgraph(new r(new p[] { leaves[0], leaves[1] }), network.createGroupNode(graph));
			network.groupSubgraph(new r(new p[] { leaves[2], leaves[3] }), network.createGroupNode(graph));
			treemap.setNetwork(network);
			// The order attribute is created with the default 1 and never set, so all four nodes
			// hold the same value.
			treemap.setAttributeOrder(network.getNodeAttributeManager().createAttribute("order", AttributeType.Integer, 1));
			treemap.doLayout();
			double area = 0;
			for (p leaf : leaves) {
				area += graph.getWidth(leaf) * graph.getHeight(leaf);
			}
			// The tolerance area / 40 is a tenth of one quarter, and the algorithm's name labels a
			// failure.
			assertEquals(area / 4, graph.getWidth(leaves[0]) * graph.getHeight(leaves[0]), area / 40, treemap.getName());
		}
	}

	@Test
	void sliceAndDiceCardCutsTheLongerSide() {
		// A mediator built from no arguments supplies both the network and the card.
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		HierarchyNetwork network = (HierarchyNetwork) mediator.createNetwork();
		V graph = network.getGraph2D();
		p[] leaves = new p[4];
		for (int i = 0; i < leaves.length; i++) {
			leaves[i] = graph.createNode();
		}
		network.groupSubgraph(new r(new p[] { leaves[0], leaves[1] }), network.createGroupNode(graph));
		network.groupSubgraph(new r(new p[] { leaves[2], leaves[3] }), network.createGroupNode(graph));
		TreeMapVisualizationAlgorithmCard<TMAlgorithmSliceAndDice> card = new TreeMapVisualizationAlgorithmCard<>(
				"slice and dice", mediator, TMAlgorithmSliceAndDice::new);
		card.getParameterPanel();
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		// Without a copy, the card writes its layout into this graph, which the assertion then
		// reads.
		card.setWorkOnCopy(false);
		assertTrue(card.doRun());
		// "best", the default: the two tall halves of the 1024 x 768 root are cut across
		assertTrue(graph.getWidth(leaves[0]) > graph.getHeight(leaves[0]));
	}
}
