/*
 * Runs link-level analyses on small undirected graphs and reads the per-link values back through
 * Networks.link. It counts quadrilaterals per link on a 4-cycle and on K4, ranks links for a
 * Simmelian backbone on two cliques joined by a bridge, and thresholds weighted links with and
 * without a maximum spanning tree that keeps the graph connected.
 */
package info.caldenia.analysis;

import static info.caldenia.analysis.Networks.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import info.caldenia.analysis.backbone.AbstractSimmelianBackbone;
import info.caldenia.analysis.backbone.SimmelianBackboneQuadrilateral;
import info.caldenia.analysis.embeddedness.QuadrilateralEdgeEmbeddedness;
import info.caldenia.analysis.gui.tab.ThresholdingUnionMSTCard;
import info.caldenia.analysis.sparsification.ThresholdingUnionMST;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Link embeddedness, the Simmelian backbone and link sparsification.
 */
class EmbeddednessTest {

	private static final double EPS = 1e-6;

	@Test
	void quadrilateralsOnACycleAndAClique() {
		Network square = create();
		// In a plain 4-cycle the cycle itself is the only quadrilateral, so each of its 4 links
		// lies on exactly one.
		undirected(square, 4, 0, 1, 1, 2, 2, 3, 3, 0);
		run(new QuadrilateralEdgeEmbeddedness(), square, "quad");
		for (d link : square.getGraph2D().getEdgeArray()) {
			assertEquals(1, link(square, "quad", link), EPS);
		}

		Network k4 = create();
		// K4 has three 4-cycles, each using 4 of the 6 links, so by symmetry any link lies on 12 /
		// 6 = 2 of them.
		undirected(k4, 4, 0, 1, 0, 2, 0, 3, 1, 2, 1, 3, 2, 3);
		run(new QuadrilateralEdgeEmbeddedness(), k4, "quad");
		assertEquals(2, link(k4, "quad", k4.getGraph2D().getEdgeArray()[0]), EPS);
	}

	@Test
	void simmelianBackboneSeparatesABridge() {
		Network net = create();
		// two K4 on 0..3 and 4..7, joined by 3-4
		undirected(net, 8, 0, 1, 0, 2, 0, 3, 1, 2, 1, 3, 2, 3, 4, 5, 4, 6, 4, 7, 5, 6, 5, 7, 6, 7, 3, 4);
		SimmelianBackboneQuadrilateral backbone = new SimmelianBackboneQuadrilateral();
		// Neighbours are ranked by quadrilateral embeddedness before the overlap of top neighbours
		// is measured.
		backbone.setRankingType(AbstractSimmelianBackbone.RankingType.EMBEDDEDNESS);
		run(backbone, net, "redundancy");
		d[] links = net.getGraph2D().getEdgeArray();
		// inside the clique the top neighbours agree completely; the bridge lies on no quadrilateral
		assertEquals(1, link(net, "redundancy", links[1]), EPS);
		assertEquals(0, link(net, "redundancy", links[12]), EPS);
	}

	@Test
	void thresholdingKeepsStrongLinksAndConnectivity() {
		Network net = create();
		p[] v = nodes(net, 3);
		// Three links of a triangle; the loop below gives them the weights 1, 2 and 3 in this
		// order.
		d[] links = { link(net, v[0], v[1]), link(net, v[1], v[2]), link(net, v[0], v[2]) };
		AttributeInterface<d> weight = net.getEdgeAttributeManager().createAttribute("w",
				AttributeStructure.AttributeType.Decimal, 1.0);
		for (int i = 0; i < 3; i++) {
			weight.setDouble(links[i], i + 1);
		}
		ThresholdingUnionMST manual = new ThresholdingUnionMST();
		manual.getSparsifyer().setEdgeWeight(weight);
		manual.setThresholdType(ThresholdingUnionMSTCard.ThresholdTypeExt.Manual);
		// With threshold 2.5 only the weight-3 link 0-2 passes.
		manual.getSparsifyer().setThresholdValue(2.5);
		manual.getSparsifyer().setKeepConnectivity(false);
		run(manual, net, "manual");
		// Link 1-2 has weight 2, below the threshold, and connectivity is not enforced.
		assertEquals(0, link(net, "manual", links[1]), EPS);
		assertEquals(1, link(net, "manual", links[2]), EPS);

		ThresholdingUnionMST connected = new ThresholdingUnionMST();
		connected.getSparsifyer().setEdgeWeight(weight);
		connected.setThresholdType(ThresholdingUnionMSTCard.ThresholdTypeExt.Manual);
		connected.getSparsifyer().setThresholdValue(2.5);
		// The same weights and threshold, now united with a maximum spanning tree.
		connected.getSparsifyer().setKeepConnectivity(true);
		run(connected, net, "connected");
		// the maximum spanning tree adds the link of weight 2
		assertEquals(1, link(net, "connected", links[1]), EPS);
		// The tree over three nodes takes weights 3 and 2 (total 5), so the weight-1 link 0-1
		// stays out.
		assertEquals(0, link(net, "connected", links[0]), EPS);
	}
}
