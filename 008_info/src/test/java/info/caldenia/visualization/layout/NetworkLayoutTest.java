/*
 * Builds small networks through the Mediator, fills node, edge or dyad attributes, runs an
 * attribute-driven layout or a backbone computation on them and checks the resulting node
 * positions or result attributes. A star helper gives one hub with leaves at fixed, repeatable
 * coordinates, and the radial tests expect the leaves on one circle around the hub. The backbone
 * tests use two triangles joined by one bridge link and check which links are marked, kept or
 * deleted under different connectivity settings. Tests that index getNodeArray take its order to
 * be the order in which the nodes were created.
 */
package info.caldenia.visualization.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.visualization.layout.backbone.BackboneLayout;
import info.caldenia.visualization.layout.backbone.BackboneSparsification;
import info.caldenia.visualization.layout.stress.NataliesMatrixLayouter;
import info.caldenia.visualization.layout.stress.RadialLayouter;
import info.caldenia.visualization.mapping.radial.RadialVisualization;
import info.caldenia.visualization.mapping.status.sugiyama.SugiyamaVisualization;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Layouts that read attributes of the network: centrality (radial), status (Sugiyama) and backbone.
 */
class NetworkLayoutTest {

	/** a star: node 0 in the middle, linked to nodes 1..n-1, nodes spread at random */
	private static Network star(int n) {
		Network network = Mediator.getInstance().createNetwork();
		V graph = network.getGraph2D();
		p center = graph.createNode();
		graph.setCenter(center, 10, 20);
		for (int i = 1; i < n; i++) {
			p leaf = graph.createNode();
			// Leaf i sits at (37i mod 200, 91i mod 300), so the leaves differ from each other yet
			// land on the same points on every run: leaf 1 at (37, 91), leaf 2 at (74, 182), leaf
			// 5 at (185, 155).
			graph.setCenter(leaf, 37 * i % 200, 91 * i % 300);
			network.createEdge(center, leaf, false);
		}
		return network;
	}

	/**
	 * Euclidean distance of a node's centre from the point (cx, cy); the radial tests compare this
	 * value across all leaves.
	 */
	private static double radius(V graph, p node, double cx, double cy) {
		return Math.hypot(graph.getCenterX(node) - cx, graph.getCenterY(node) - cy);
	}

	@Test
	void radialLayoutPutsTheMostCentralNodeInTheMiddle() {
		Network network = star(6);
		V graph = network.getGraph2D();
		// The attribute starts at 0.0 for every node and the loop below overwrites it per node
		// with node.a(); this is the value the radial layouter is handed through setAttr.
		AttributeInterface<p> degree = network.getNodeAttributeManager().createAttribute("degree", AttributeType.Decimal,
				0.0);
		for (p node : graph.getNodeArray()) {
			degree.setDouble(node, node.a());
		}
		RadialLayouter layouter = new RadialLayouter(Mediator.getInstance());
		layouter.setNetwork(network);
		layouter.setAttr(degree);
		layouter.setEdgeLength(100.0);
		layouter.setNumOfIter(50);
		layouter.setLayoutComponentsSeparately(true);
		// Moves the nodes of this graph in place; the assertions below read the new centres.
		layouter.doLayout(graph);
		p[] nodes = graph.getNodeArray();
		// nodes[0] is the hub that star creates first, so its centre is taken as the middle of the
		// drawing.
		double cx = graph.getCenterX(nodes[0]);
		double cy = graph.getCenterY(nodes[0]);
		// Leaf 1's distance from the hub is the reference radius; with an edge length of 100 it
		// must exceed 50, which rules out a collapsed drawing.
		double outer = radius(graph, nodes[1], cx, cy);
		assertTrue(outer > 50);
		for (int i = 2; i < nodes.length; i++) {
			// Every further leaf must lie on the same circle to within 1e-6, since all the leaves
			// of a star play the same role.
			assertEquals(outer, radius(graph, nodes[i], cx, cy), 1e-6);
		}
	}

	@Test
	void statusLayoutPutsEqualValuesOnOneLayer() {
		Network network = star(4);
		V graph = network.getGraph2D();
		AttributeInterface<p> level = network.getNodeAttributeManager().createAttribute("level", AttributeType.Integer, 0);
		p[] nodes = graph.getNodeArray();
		// Levels are hub 1, leaves 1 and 2 both 2, and leaf 3 gets 3. The assertions expect a
		// smaller level higher up (smaller y), the two equal levels on one layer, and those two
		// side by side at different x.
		level.setInt(nodes[0], 1);
		level.setInt(nodes[1], 2);
		level.setInt(nodes[2], 2);
		level.setInt(nodes[3], 3);
		SugiyamaVisualization status = new SugiyamaVisualization();
		status.setNetwork(network);
		status.setWeight(level);
		status.setShowBackground(false);
		status.doLayout();
		assertTrue(graph.getCenterY(nodes[0]) < graph.getCenterY(nodes[1]));
		assertEquals(graph.getCenterY(nodes[1]), graph.getCenterY(nodes[2]), 1e-9);
		assertTrue(graph.getCenterY(nodes[2]) < graph.getCenterY(nodes[3]));
		assertTrue(graph.getCenterX(nodes[1]) != graph.getCenterX(nodes[2]));
	}

	@Test
	void backboneKeepsEmbeddedLinksAndConnectivity() {
		// two triangles joined by one bridge
		Network network = Mediator.getInstance().createNetwork();
		V graph = network.getGraph2D();
		p[] n = new p[6];
		for (int i = 0; i < 6; i++) {
			n[i] = graph.createNode();
			// Positions (10i, 7i mod 30) keep the six nodes apart, for example node 4 at (40, 28)
			// and node 5 at (50, 5).
			graph.setCenter(n[i], i * 10, i * 7 % 30);
		}
		network.createEdge(n[0], n[1], false);
		network.createEdge(n[1], n[2], false);
		network.createEdge(n[2], n[0], false);
		network.createEdge(n[3], n[4], false);
		network.createEdge(n[4], n[5], false);
		network.createEdge(n[5], n[3], false);
		// The bridge is kept in a variable because it lies in no triangle, whereas each of the six
		// other links belongs to one.
		d bridge = network.createEdge(n[2], n[3], false);
		BackboneLayout layout = new BackboneLayout();
		// Triangle-based backbone with a fixed threshold of 0.5; the result name "bb" also names
		// the strength attribute, which is read below as "bb_strength".
		layout.setBackboneType(BackboneLayout.BackboneType.TRIANGLES);
		layout.getSparsifyer().setThresholdType(BackboneSparsification.ThresholdType.Treshold_Value);
		layout.getSparsifyer().setThresholdValue(0.5);
		layout.getSparsifyer().setResultName("bb");
		// Without keeping connectivity the bridge may drop out of the backbone, and the first
		// round of assertions expects exactly that.
		layout.getSparsifyer().setKeepConnectivity(false);
		// Only the attributes written by the sparsifier are checked after this call, not the node
		// positions.
		layout.doLayoutWithoutDrawing(network);
		AttributeInterface<d> inBackbone = network.getEdgeAttributeManager().getAttribute("bb");
		assertFalse(inBackbone.getBool(bridge));
		// The bridge's strength lies below the 0.5 threshold, which matches its absence from "bb".
		assertTrue(network.getEdgeAttributeManager().getAttribute("bb_strength").getDouble(bridge) < 0.5);
		// Counts the links marked in "bb"; six are expected, which is every link except the
		// bridge.
		int kept = 0;
		for (d edge : graph.getEdgeArray()) {
			kept += inBackbone.getBool(edge) ? 1 : 0;
		}
		assertEquals(6, kept);

		// Second round on the same network: with connectivity kept and weak links deleted, all
		// seven links are expected to remain, because dropping the bridge, the only link between
		// the triangles, would split the network.
		layout.getSparsifyer().setKeepConnectivity(true);
		layout.setDeleteWeakEdges(true);
		layout.doLayout(network);
		assertEquals(7, graph.edgeCount());
	}

	@Test
	void backboneDeletesOnlyTheWeakLinksWhenOneComesFirst() {
		// the bridge is the first link, so deleting it must not shift the links behind it
		Network network = Mediator.getInstance().createNetwork();
		V graph = network.getGraph2D();
		p[] n = new p[6];
		for (int i = 0; i < 6; i++) {
			n[i] = graph.createNode();
		}
		network.createEdge(n[2], n[3], false);
		for (int i = 0; i < 6; i++) {
			// Links node i to the next node of its own triple: for i = 0, 1, 2 the targets are 1,
			// 2, 0, and for i = 3, 4, 5 they are 4, 5, 3. This gives the triangles 0-1-2 and 3-4-5
			// as links two to seven, after the bridge.
			network.createEdge(n[i], n[i / 3 * 3 + (i + 1) % 3], false);
		}
		BackboneLayout layout = new BackboneLayout();
		layout.setBackboneType(BackboneLayout.BackboneType.TRIANGLES);
		layout.getSparsifyer().setThresholdType(BackboneSparsification.ThresholdType.Treshold_Value);
		layout.getSparsifyer().setThresholdValue(0.5);
		layout.getSparsifyer().setKeepConnectivity(false);
		// With the layout switched off and weak links deleted, the run checks the link deletion
		// alone.
		layout.setDoLayout(false);
		layout.setDeleteWeakEdges(true);
		layout.doLayout(network);
		// Seven links minus the bridge leaves six.
		assertEquals(6, graph.edgeCount());
		assertEquals(2, n[2].a());
	}

	@Test
	void matrixLayoutFollowsTheDyadDistances() {
		Network network = Mediator.getInstance().createNetwork();
		V graph = network.getGraph2D();
		p a = graph.createNode();
		p b = graph.createNode();
		p c = graph.createNode();
		graph.setCenter(a, 0, 0);
		graph.setCenter(b, 10, 1);
		graph.setCenter(c, 3, 20);
		DyadAttribute distance = network.getDyadAttributeManager().createAttribute("distance", AttributeType.Decimal,
				null);
		// 30, 40 and 50 form a 3-4-5 right triangle, so all three distances can be met exactly in
		// the plane, and the layout is expected to reproduce two of them within 0.5.
		distance.set(a, b, 30.0);
		distance.set(b, c, 40.0);
		distance.set(a, c, 50.0);
		NataliesMatrixLayouter layouter = new NataliesMatrixLayouter();
		// The dyad values are meant as target distances directly, not routed through shortest
		// paths.
		layouter.setUseShortestPath(false);
		layouter.setDistanceMatrix(distance);
		layouter.setUsePower(true);
		layouter.setExpontent(2);
		layouter.interpolateDesiredDistances(false);
		layouter.doLayout(graph);
		assertEquals(30, Math.hypot(graph.getCenterX(a) - graph.getCenterX(b), graph.getCenterY(a) - graph.getCenterY(b)), 0.5);
		assertEquals(50, Math.hypot(graph.getCenterX(a) - graph.getCenterX(c), graph.getCenterY(a) - graph.getCenterY(c)), 0.5);
	}

	@Test
	void radialVisualizationPutsTheHighestValueInTheCentre() {
		Network network = star(5);
		V graph = network.getGraph2D();
		AttributeInterface<p> value = network.getNodeAttributeManager().createAttribute("value", AttributeType.Decimal,
				0.0);
		p[] nodes = graph.getNodeArray();
		// Only the hub gets 10 and the four leaves keep the default 0.0, so the hub alone has the
		// highest value.
		value.setDouble(nodes[0], 10);
		RadialVisualization radial = new RadialVisualization();
		radial.setNetwork(network);
		radial.setWeight(value);
		radial.setEdgeWeight(null);
		radial.setScope(RadialVisualization.Scope.ALL);
		radial.doLayout();
		double cx = graph.getCenterX(nodes[0]);
		double cy = graph.getCenterY(nodes[0]);
		double outer = radius(graph, nodes[1], cx, cy);
		// The leaves only need to be off the hub (radius above 0), but all of them must lie on one
		// circle within 1e-6.
		assertTrue(outer > 0);
		for (int i = 2; i < nodes.length; i++) {
			assertEquals(outer, radius(graph, nodes[i], cx, cy), 1e-6);
		}
	}
}
