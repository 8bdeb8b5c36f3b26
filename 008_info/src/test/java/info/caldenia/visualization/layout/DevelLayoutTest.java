/*
 * Exercises layouts and link bundlings offered in development mode on small hand-built drawings.
 * The asymmetric hierarchy, the cluster layout, spiral bundling, same-node bundling, the Simmelian
 * backbone and recursive clustering each get checked. Each check tests a geometric or structural
 * property rather than exact positions. Some tests drive the algorithm objects directly through
 * setters and doLayout or run. Others build a card and its parameter panel, attach a dummy active
 * network set and call doRun on the shown network. Node positions are set before each run because
 * several checks depend on them.
 */
package info.caldenia.visualization.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.temporary.SameNodeEdgeBundling;
import info.caldenia.visualization.layout.backboneDevel.SimBack;
import info.caldenia.visualization.layout.edgebundling.spiral.SpiralEdgeBundling;
import info.caldenia.visualization.layout.gui.tab.EdgeBundlingCard;
import info.caldenia.visualization.layout.stress.sparse.recursive.RecursiveKSPCard;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.i.m;
import org.junit.jupiter.api.Test;

/**
 * Layouts offered in development mode.
 */
class DevelLayoutTest {

	@Test
	void asymmetricHierarchyPutsReceiversAbove() {
		Network network = Mediator.getInstance().createNetwork();
		V graph = network.getGraph2D();
		p boss = graph.createNode();
		p worker = graph.createNode();
		p other = graph.createNode();
		graph.setCenter(boss, 0, 300);
		graph.setCenter(worker, 50, 0);
		graph.setCenter(other, 100, 10);
		// Both links point to boss, which starts below the others at y = 300; after the vertical
		// layout it must be above them, and the two senders must share one level.
		network.createEdge(worker, boss, true);
		network.createEdge(other, boss, true);
		AsymmetricHierarchy hierarchy = new AsymmetricHierarchy();
		hierarchy.setNetwork(network);
		hierarchy.setMode(AsymmetricHierarchy.LayoutType.VERTICAL);
		hierarchy.setDrawBG(false);
		hierarchy.doLayout(graph);
		assertTrue(graph.getCenterY(boss) < graph.getCenterY(worker));
		assertEquals(graph.getCenterY(worker), graph.getCenterY(other), 1e-9);
	}

	@Test
	void clusterLayoutDrawsClustersApart() {
		Network network = Mediator.getInstance().createNetwork();
		V graph = network.getGraph2D();
		Attribute<p> cluster = (Attribute<p>) network.getNodeAttributeManager().createAttribute("cluster",
				AttributeType.Integer, 0);
		p[] nodes = new p[4];
		for (int i = 0; i < 4; i++) {
			nodes[i] = graph.createNode();
			// The uneven start positions (13i, 7i²) give no useful spacing; i / 2 puts nodes 0 and
			// 1 in cluster 0 and nodes 2 and 3 in cluster 1.
			graph.setCenter(nodes[i], 13 * i, 7 * i * i);
			cluster.setInt(nodes[i], i / 2);
		}
		// a path 0-1-2-3 whose middle link joins the clusters
		for (int i = 0; i < 3; i++) {
			network.createEdge(nodes[i], nodes[i + 1], false);
		}
		ClusterLayouter layouter = new ClusterLayouter();
		layouter.setClusterAttribute(cluster);
		layouter.setEdgeLength(100.0);
		layouter.setClusterDistances(ClusterLayouter.ClusterDistances.SHORT_INSIDE_LONG_BETWEEN);
		layouter.setMethod(ClusterLayouter.ClusterLayoutMethod.STRESS);
		layouter.setInitialLayout(ClusterLayouter.InitialLayout.CURRENT);
		layouter.doLayout(graph);
		double inside = Math.hypot(graph.getCenterX(nodes[0]) - graph.getCenterX(nodes[1]), graph.getCenterY(nodes[0])
				- graph.getCenterY(nodes[1]));
		double between = Math.hypot(graph.getCenterX(nodes[1]) - graph.getCenterX(nodes[2]), graph.getCenterY(nodes[1])
				- graph.getCenterY(nodes[2]));
		// Only the ratio is checked: the link between clusters comes out about four times as long
		// as the link inside one, within 0.5.
		assertEquals(4, between / inside, 0.5);
	}

	@Test
	void spiralBundlingLetsCloseLinksShareATrunk() {
		V graph = new V();
		p source = graph.createNode();
		p a = graph.createNode();
		p b = graph.createNode();
		p c = graph.createNode();
		// a and b lie to the right about 15 degrees apart, since each is atan(40/300), about 7.6
		// degrees, off the axis; that is inside the 30 degree limit, while c lies opposite them.
		graph.setCenter(source, 0, 0);
		graph.setCenter(a, 300, 40);
		graph.setCenter(b, 300, -40);
		graph.setCenter(c, -300, 0);
		d toA = graph.createEdge(source, a);
		d toB = graph.createEdge(source, b);
		d toC = graph.createEdge(source, c);
		SpiralEdgeBundling bundling = new SpiralEdgeBundling();
		bundling.setMaxBundleAngle(Math.toRadians(30));
		bundling.doLayout(graph);
		m[] bendsA = graph.getBendPoints(toA);
		m[] bendsB = graph.getBendPoints(toB);
		assertTrue(bendsA.length > 0);
		// The first bend points of the two bundled links coincide, and the link to c gets no bend
		// at all.
		assertEquals(bendsA[0].a, bendsB[0].a, 1e-9);
		assertEquals(bendsA[0].b, bendsB[0].b, 1e-9);
		assertEquals(0, graph.getBendPoints(toC).length);
	}

	@Test
	void spiralBundlingOfShortestLengthBranchesAtTheMedian() {
		V graph = new V();
		p source = graph.createNode();
		graph.setCenter(source, 0, 0);
		d[] links = new d[2];
		for (int i = 0; i < 2; i++) {
			p end = graph.createNode();
			// The ends lie at (300,-40) and (300,40).
			graph.setCenter(end, 300, 80 * i - 40);
			links[i] = graph.createEdge(source, end);
		}
		SpiralEdgeBundling bundling = new SpiralEdgeBundling();
		bundling.setMaxBundleAngle(Math.toRadians(30));
		bundling.setOptimizeLength(true);
		// The expected value is where both end links leave the axis y = 0 at 60 degrees: 300 - 40
		// / tan 60° = 300 - 40/√3, about 276.9, and the check allows an error of 1.
		bundling.doLayout(graph);
		// the geometric median of the three ends, where the links meet at 120 degrees
		assertEquals(300 - 40 / Math.sqrt(3), graph.getBendPoints(links[0])[0].a, 1);
	}

	@Test
	void linkBundlingRunsTheLinksOfANodeSideBySide() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		Network network = mediator.createNetwork();
		V graph = network.getGraph2D();
		p hub = graph.createNode();
		graph.setCenter(hub, 0, 0);
		d[] links = new d[4];
		// Three ends to the right at y -60, 0 and 60, and one end to the left.
		double[][] ends = { { 300, -60 }, { 300, 0 }, { 300, 60 }, { -300, 0 } };
		for (int i = 0; i < 4; i++) {
			p end = graph.createNode();
			graph.setCenter(end, ends[i][0], ends[i][1]);
			links[i] = network.createEdge(hub, end, false);
		}
		// The card gets SameNodeEdgeBundling::new as its factory and is run on the shown network
		// in place.
		EdgeBundlingCard<SameNodeEdgeBundling> card = new EdgeBundlingCard<SameNodeEdgeBundling>("link bundling", mediator,
				SameNodeEdgeBundling::new, "same node edge bundling");
		card.getParameterPanel();
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		card.setWorkOnCopy(false);
		assertTrue(card.doRun());
		// the three links to the right run together for a stretch, side by side in the order of
		// their ends; the link to the left is drawn straight
		m[] bends = new m[3];
		for (int i = 0; i < 3; i++) {
			assertEquals(1, graph.getBendPoints(links[i]).length);
			bends[i] = graph.getBendPoints(links[i])[0];
			assertEquals(bends[0].a, bends[i].a, 1e-9);
		}
		assertTrue(bends[0].a > 0);
		assertTrue(bends[0].b < bends[1].b && bends[1].b < bends[2].b);
		assertEquals(0, graph.getBendPoints(links[3]).length);
	}

	@Test
	void simmelianBackboneKeepsTriangleLinks() {
		Network network = Mediator.getInstance().createNetwork();
		V graph = network.getGraph2D();
		p[] n = new p[6];
		for (int i = 0; i < 6; i++) {
			n[i] = graph.createNode();
			graph.setCenter(n[i], 20 * i, i % 3 * 15);
		}
		// Two triangles, 0-1-2 and 3-4-5, joined by the bridge 2-3: seven links in all.
		network.createEdge(n[0], n[1], false);
		network.createEdge(n[1], n[2], false);
		network.createEdge(n[2], n[0], false);
		network.createEdge(n[3], n[4], false);
		network.createEdge(n[4], n[5], false);
		network.createEdge(n[5], n[3], false);
		d bridge = network.createEdge(n[2], n[3], false);
		SimBack simBack = new SimBack();
		simBack.setUseEgoAsAlter(true);
		// With threshold 0.5 the bridge, which lies in no triangle, must be marked false in the
		// simback attribute, while the first triangle link must be marked true; removal is off, so
		// nothing is deleted.
		simBack.setThreshold(0.5);
		simBack.setDoLayout(false);
		simBack.setRemoveEdges(false);
		simBack.run(network);
		AttributeInterface<d> result = network.getEdgeAttributeManager().getAttribute("simback");
		assertFalse(result.getBool(bridge));
		assertTrue(result.getBool(graph.getEdgeArray()[0]));

		// The second run, with removal and mstOnRedundancy on, must still end with all seven
		// links.
		simBack.setMstOnRedundancy(true);
		simBack.setRemoveEdges(true);
		simBack.run(network);
		assertEquals(7, graph.edgeCount());
	}

	@Test
	void simmelianBackboneRemovesOnlyTheWeakLinksWhenOneComesFirst() {
		// the bridge is the first link, so removing it must not shift the links behind it
		Network network = Mediator.getInstance().createNetwork();
		V graph = network.getGraph2D();
		p[] n = new p[6];
		for (int i = 0; i < 6; i++) {
			n[i] = graph.createNode();
		}
		// The bridge is made first; the loop then links i to i / 3 * 3 + (i + 1) % 3, giving 0-1,
		// 1-2, 2-0, 3-4, 4-5 and 5-3.
		network.createEdge(n[2], n[3], false);
		for (int i = 0; i < 6; i++) {
			network.createEdge(n[i], n[i / 3 * 3 + (i + 1) % 3], false);
		}
		SimBack simBack = new SimBack();
		simBack.setUseEgoAsAlter(true);
		simBack.setThreshold(0.5);
		simBack.setDoLayout(false);
		simBack.setRemoveEdges(true);
		simBack.run(network);
		// Removing only the bridge leaves the six triangle links.
		assertEquals(6, graph.edgeCount());
		assertEquals(2, n[2].a());
	}

	@Test
	void recursiveClusteringMeasuresLinksInTheDrawing() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		// The cast relies on the SimpleMediator creating a HierarchyNetwork, which getParentNode
		// below needs.
		HierarchyNetwork network = (HierarchyNetwork) mediator.createNetwork();
		V graph = network.getGraph2D();
		// a cycle of six nodes on a line; the last two lie close together
		p[] n = new p[6];
		// In the graph every link joins neighbours of the cycle, but in the drawing nodes 4 and 5
		// are only 10 apart, the other neighbours 1000 apart, and the closing link spans 4000.
		double[] x = { 0, 1000, 2000, 3000, 3990, 4000 };
		for (int i = 0; i < 6; i++) {
			n[i] = graph.createNode();
			graph.setCenter(n[i], x[i], 0);
			if (i > 0) {
				network.createEdge(n[i - 1], n[i], false);
			}
		}
		network.createEdge(n[5], n[0], false);
		RecursiveKSPCard card = new RecursiveKSPCard(mediator);
		card.getParameterPanel();
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		card.setWorkOnCopy(false);
		assertTrue(card.doRun());
		// five clusters of six nodes: the last node is grouped with the one nearest in the drawing
		assertNotNull(network.getParentNode(n[4]));
		assertEquals(network.getParentNode(n[4]), network.getParentNode(n[5]));
	}
}
