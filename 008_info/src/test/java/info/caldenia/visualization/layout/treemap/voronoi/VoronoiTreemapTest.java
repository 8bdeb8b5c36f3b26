/*
 * Runs the Voronoi treemap twice. The first run is set up by hand on four weighted leaves in a
 * two-level hierarchy, inside a fixed 400 x 400 root with a fixed seed and iteration cap. The
 * second goes through the card with its defaults, on an ungrouped network of six nodes. Both tests
 * read the cell areas back from the node sizes the layout leaves.
 */
package info.caldenia.visualization.layout.treemap.voronoi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.visualization.layout.gui.tab.VoronoiVisualizationAlgorithmCard;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;
import org.junit.jupiter.api.Test;

/**
 * The Voronoi treemap of a group of two groups of two nodes each: cell areas follow the node
 * weights; the card's defaults give six equally weighted nodes equal cells.
 */
class VoronoiTreemapTest {

	@Test
	void cellAreasFollowTheWeights() {
		HierarchyNetwork network = new HierarchyNetwork(Mediator.getInstance());
		V graph = network.getGraph2D();
		AttributeInterface<p> weight = network.getNodeAttributeManager().createAttribute("weight", AttributeType.Decimal,
				1.0);
		p[] leaves = new p[4];
		double[] weights = { 1, 3, 2, 2 };
		for (int i = 0; i < 4; i++) {
			leaves[i] = graph.createNode();
			// The starting centres are (0, 0), (50, 30), (100, 0) and (150, 30): distinct points,
			// with y alternating with i.
			graph.setCenter(leaves[i], 50 * i, 30 * (i % 2));
			weight.setDouble(leaves[i], weights[i]);
		}
		p left = network.createGroupNode(graph);
		network.groupSubgraph(new r(new p[] { leaves[0], leaves[1] }), left);
		p right = network.createGroupNode(graph);
		network.groupSubgraph(new r(new p[] { leaves[2], leaves[3] }), right);
		p all = network.createGroupNode(graph);
		// Groups left (weights 1 + 3 = 4) and right (2 + 2 = 4) under one more group, so the two
		// halves weigh the same.
		network.groupSubgraph(new r(new p[] { left, right }), all);

		VTMAlgorithm treemap = new VTMAlgorithm();
		treemap.setNetwork(network);
		treemap.setWeight(weight);
		treemap.setRootPolygon("");
		treemap.setReferenceMap(null, null, true);
		treemap.getVoronoiMap().clear();
		treemap.getVoronoiMap().setRootRectangle(0, 0, 400, 400);
		treemap.getVoronoiMap().setNumberMaxIterations(500);
		// A fixed seed makes the layout come out the same on every run, so the tolerances below
		// stay reliable.
		treemap.getVoronoiMap().setRandomSeed(0);
		treemap.doLayout();

		// every leaf is a square of half its cell's area at the cell's centroid
		double[] area = new double[4];
		for (int i = 0; i < 4; i++) {
			area[i] = 2 * graph.getWidth(leaves[i]) * graph.getHeight(leaves[i]);
			assertTrue(graph.getCenterX(leaves[i]) > 0 && graph.getCenterX(leaves[i]) < 400);
		}
		// Leaf 1 weighs 3 against leaf 0's 1 in the same group, so their areas should stand at 3 :
		// 1, within 0.3.
		assertEquals(3, area[1] / area[0], 0.3);
		assertEquals(1, area[2] / area[3], 0.1);
		// Worked: the root is 400 * 400 = 160000, and the left half gets 80000. Leaf 0, with
		// weight 1 of that half's 4, gets a quarter of it, 20000 = 160000 / 8, with a tolerance of
		// 2000.
		assertEquals(400 * 400 / 8.0, area[0], 400 * 400 / 80.0);
	}

	@Test
	void cardGivesEqualWeightsEqualCells() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		Network network = mediator.createNetwork();
		V graph = network.getGraph2D();
		p[] nodes = new p[6];
		for (int i = 0; i < 6; i++) {
			nodes[i] = graph.createNode();
		}
		for (int i = 0; i < 6; i++) {
			// Node i links to i + 1, except for i = 2 and i = 5, which link back to i - 2. This
			// gives the two triangles 0-1-2 and 3-4-5.
			network.createEdge(nodes[i], nodes[i % 3 == 2 ? i - 2 : i + 1], false);
		}
		// This edge joins the two triangles into one connected network.
		network.createEdge(nodes[2], nodes[3], false);
		VoronoiVisualizationAlgorithmCard<VTMAlgorithm> card = new VoronoiVisualizationAlgorithmCard<VTMAlgorithm>(
				"voronoi", mediator, VTMAlgorithm::new);
		card.getParameterPanel();
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		card.setWorkOnCopy(false);
		assertTrue(card.doRun());
		// the default root polygon has an area of 875000; each node is a square of half its cell
		for (p node : nodes) {
			assertEquals(875000 / 12.0, graph.getWidth(node) * graph.getHeight(node), 875000 / 12.0 / 20);
		}
	}
}
