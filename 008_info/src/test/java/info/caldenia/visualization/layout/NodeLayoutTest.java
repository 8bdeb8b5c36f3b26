/*
 * Runs each node layout algorithm on a small hand-built graph and checks one geometric property of
 * the result: lower stress, path lengths near their targets, equal triangle sides, no overlaps,
 * bends only where needed, parents above children, nodes spread inside a polygon, or a label
 * placed off the nodes. The path helper seeds its random generator with 3, so two calls give the
 * same starting positions, and the coordinate-keeping check relies on this. A stress helper built
 * on StressCore measures a drawing against shortest-path distances with a uniform link length. The
 * layouters run directly through doLayout, except label placement, which runs through its card and
 * a mediator.
 */
package info.caldenia.visualization.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.external.SpectralLayouter;
import info.caldenia.visualization.layout.genealogy.GenMultiStageLayouter;
import info.caldenia.visualization.layout.gui.tab.LabelPlacementCard;
import info.caldenia.visualization.layout.overlapRemoval.NodeOverlapRemovalCard;
import info.caldenia.visualization.layout.stress.BarycenterLayouter;
import info.caldenia.visualization.layout.stress.StressCore;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationLayouter;

import java.util.Random;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.X;
import org.junit.jupiter.api.Test;

/**
 * The node layouts of the layout card, each on a small graph.
 */
class NodeLayoutTest {

	/** a path of n nodes at random places */
	private static V path(int n) {
		V graph = new V();
		// Fixed seed: every call places the nodes at the same random points in the 500 by 500
		// square, so a test comparing two calls starts both from one layout.
		Random random = new Random(3);
		p previous = null;
		for (int i = 0; i < n; i++) {
			p node = graph.createNode();
			graph.setCenter(node, random.nextDouble() * 500, random.nextDouble() * 500);
			if (previous != null) {
				// Each node after the first is linked to the one before it, giving a path of n - 1
				// links.
				graph.createEdge(previous, node);
			}
			previous = node;
		}
		return graph;
	}

	private static double distance(V graph, p a, p b) {
		return Math.hypot(graph.getCenterX(a) - graph.getCenterX(b), graph.getCenterY(a) - graph.getCenterY(b));
	}

	/**
	 * Stress of the current drawing: shortest-path distances with every link of the given length,
	 * compared with the node positions and weighted by distance to the power -2, the usual stress
	 * weighting.
	 */
	private static double stress(V graph, double length) {
		double[][] dist = StressCore.shortestPaths(graph, StressCore.uniformEdgeLengths(graph, length));
		return StressCore.stress(StressCore.getPositions(graph), dist, StressCore.weights(dist, -2));
	}

	@Test
	void stressMinimizationReducesStressAndKeepsCoordinatesOnRequest() {
		V graph = path(6);
		double before = stress(graph, 200);
		StressMajorizationLayouter layouter = new StressMajorizationLayouter();
		layouter.setLinkLengthScheme(StressMajorizationLayouter.LinkScheme.UNIFORM, 200.0, null);
		layouter.doLayout(graph);
		double after = stress(graph, 200);
		// The layout must cut the stress to below a tenth of its value at the random start.
		assertTrue(after < before / 10, before + " -> " + after);
		p[] nodes = graph.getNodeArray();
		// The ends of a six-node path are five links apart, so the target is 5 × 200 = 1000,
		// allowed within 20.
		assertEquals(5 * 200, distance(graph, nodes[0], nodes[5]), 20);

		// From here on, the assertions expect setKeep(true, false) to leave every x coordinate
		// unchanged, on a fresh copy of the same random path.
		layouter.setKeep(true, false);
		V kept = path(6);
		double[] original = new double[6];
		for (p node : kept.getNodeArray()) {
			// original is indexed by node.d(), and the check reads it back through the same call
			// on the same node.
			original[node.d()] = kept.getCenterX(node);
		}
		layouter.doLayout(kept);
		for (p node : kept.getNodeArray()) {
			assertEquals(original[node.d()], kept.getCenterX(node), 1e-9);
		}
	}

	@Test
	void pivotMdsPlacesAPathOnALine() {
		V graph = path(5);
		PivotMDS mds = new PivotMDS();
		// With a link length of 100, the five-node path should stretch over four links, 400 end to
		// end within 40, and neighbours 1 and 2 should stay about 100 apart within 30.
		mds.setEdgeLength(100.0);
		mds.setNumberOfPivots(3);
		mds.doLayout(graph);
		p[] nodes = graph.getNodeArray();
		assertEquals(400, distance(graph, nodes[0], nodes[4]), 40);
		assertEquals(100, distance(graph, nodes[1], nodes[2]), 30);
	}

	@Test
	void spectralLayoutOrdersAPathByItsFiedlerVector() {
		V graph = path(5);
		new SpectralLayouter().doLayout(graph);
		p[] nodes = graph.getNodeArray();
		// A Fiedler vector is defined only up to sign, so the direction is taken from the two
		// ends, and each step along the path must go that way.
		double sign = Math.signum(graph.getCenterX(nodes[4]) - graph.getCenterX(nodes[0]));
		double sum = 0;
		for (int i = 0; i < nodes.length; i++) {
			sum += graph.getCenterX(nodes[i]);
			if (i > 0) {
				assertTrue(sign * (graph.getCenterX(nodes[i]) - graph.getCenterX(nodes[i - 1])) > 0);
			}
		}
		// orthogonal to the constant eigenvector
		assertEquals(0, sum, 1e-6);
	}

	@Test
	void quickLayoutGivesEqualLinksInATriangle() {
		V graph = path(3);
		p[] nodes = graph.getNodeArray();
		// Closing the path 0-1-2 with a link back to 0 makes a triangle; the other two sides must
		// match the first within 5 percent.
		graph.createEdge(nodes[2], nodes[0]);
		QuickLayouter quick = new QuickLayouter();
		quick.setNumberOfPivots(3);
		quick.doLayout(graph);
		double a = distance(graph, nodes[0], nodes[1]);
		assertEquals(a, distance(graph, nodes[1], nodes[2]), a * 0.05);
		assertEquals(a, distance(graph, nodes[2], nodes[0]), a * 0.05);
	}

	@Test
	void springEmbedderSeparatesNodesAndRemovesOverlaps() {
		V graph = new V();
		p a = graph.createNode();
		p b = graph.createNode();
		p c = graph.createNode();
		for (p node : graph.getNodeArray()) {
			// All three 30 by 30 nodes start on the same point, so the embedder must pull them
			// apart from full overlap.
			graph.setSize(node, 30, 30);
			graph.setCenter(node, 0, 0);
		}
		graph.createEdge(a, b);
		SpringEmbedderAlgorithm spring = new SpringEmbedderAlgorithm();
		spring.setMaxEdgeLength(100.0);
		spring.setMaximumDuration(2);
		spring.setNodeOverlapsAllowed(false);
		spring.doLayout(graph);
		// 30·√2 ≈ 42.4, the diagonal of a node, is the least distance accepted between a and both
		// its linked neighbour b and the unlinked c.
		assertTrue(distance(graph, a, b) >= 30 * Math.sqrt(2) - 1e-6);
		assertTrue(distance(graph, a, c) >= 30 * Math.sqrt(2) - 1e-6);
		// c has no link, yet it must also be more than half as far from a as b is.
		assertTrue(distance(graph, a, c) > distance(graph, a, b) / 2);
	}

	@Test
	void barycenterMovesOnlySelectedNodes() {
		V graph = new V();
		p left = graph.createNode();
		p right = graph.createNode();
		p middle = graph.createNode();
		graph.setCenter(left, 0, 0);
		graph.setCenter(right, 100, 50);
		graph.setCenter(middle, 500, 500);
		graph.createEdge(left, middle);
		graph.createEdge(middle, right);
		// Only middle is selected. Its neighbours are left at (0, 0) and right at (100, 50), so
		// its barycentre is (50, 25), which the assertions expect exactly, while left keeps x = 0.
		graph.setSelected(middle, true);
		BarycenterLayouter barycenter = new BarycenterLayouter();
		barycenter.setNumberOfIterations(10);
		barycenter.doLayout(graph);
		assertEquals(50, graph.getCenterX(middle), 1e-9);
		assertEquals(25, graph.getCenterY(middle), 1e-9);
		assertEquals(0, graph.getCenterX(left), 1e-9);
	}

	@Test
	void overlapRemovalKeepsTheMinimalDistance() {
		V graph = new V();
		for (int i = 0; i < 4; i++) {
			p node = graph.createNode();
			graph.setSize(node, 40, 20);
			// Four 40 by 20 nodes start almost on top of each other at (i, i).
			graph.setCenter(node, i, i);
		}
		NodeOverlapRemovalCard.OverlapRemover remover = new NodeOverlapRemovalCard.OverlapRemover();
		remover.setMinimalDistance(10);
		remover.doLayout(graph);
		p[] nodes = graph.getNodeArray();
		for (int i = 0; i < nodes.length; i++) {
			for (int j = i + 1; j < nodes.length; j++) {
				// Width 40 plus the minimal distance 10 gives 50 between centres in x, and height
				// 20 plus 10 gives 30 in y; each pair must be apart in at least one of the two
				// directions.
				boolean apartX = Math.abs(graph.getCenterX(nodes[i]) - graph.getCenterX(nodes[j])) >= 50 - 1e-6;
				boolean apartY = Math.abs(graph.getCenterY(nodes[i]) - graph.getCenterY(nodes[j])) >= 30 - 1e-6;
				assertTrue(apartX || apartY);
			}
		}
	}

	@Test
	void linkRoutingBendsAroundNodesOnlyWhereNeeded() {
		V graph = new V();
		p a = graph.createNode();
		p b = graph.createNode();
		p obstacle = graph.createNode();
		p c = graph.createNode();
		graph.setCenter(a, 0, 0);
		graph.setCenter(b, 200, 0);
		// The obstacle sits at (100, 0), on the straight line from a at (0, 0) to b at (200, 0),
		// while the line from a to c at (0, 300) crosses no node.
		graph.setCenter(obstacle, 100, 0);
		graph.setCenter(c, 0, 300);
		d blocked = graph.createEdge(a, b);
		d free = graph.createEdge(a, c);
		OrganicEdgeRouterAlgorithm router = new OrganicEdgeRouterAlgorithm();
		router.setMinimalDistance(10.0);
		router.setRoutingAll(false);
		router.setSelectedEdgesOnly(false);
		router.doLayout(graph);
		// The blocked link is expected to get exactly one bend, placed farther out than half the
		// obstacle's height, and the free link none.
		assertEquals(1, graph.getBendPoints(blocked).length);
		double bendY = graph.getBendPoints(blocked)[0].b;
		assertTrue(Math.abs(bendY) > graph.getHeight(obstacle) / 2);
		assertEquals(0, graph.getBendPoints(free).length);
	}

	@Test
	void genealogyPutsParentsAboveChildren() {
		V graph = new V();
		p parent = graph.createNode();
		p child = graph.createNode();
		p grandchild = graph.createNode();
		// Links run from parent to child. By default the source is expected higher (smaller y),
		// and setReverseEdges(true) then puts the parent below the child.
		graph.createEdge(parent, child);
		graph.createEdge(child, grandchild);
		GenMultiStageLayouter layouter = new GenMultiStageLayouter();
		layouter.doLayout(graph);
		assertTrue(graph.getCenterY(parent) < graph.getCenterY(child));
		assertTrue(graph.getCenterY(child) < graph.getCenterY(grandchild));

		layouter.setReverseEdges(true);
		layouter.doLayout(graph);
		assertTrue(graph.getCenterY(parent) > graph.getCenterY(child));
	}

	@Test
	void genealogyWidthLimitKeepsParentsAboveChildren() {
		// three roots, two a layer: the third moves down, and its child below it
		V graph = new V();
		p[] roots = new p[3];
		for (int i = 0; i < 3; i++) {
			roots[i] = graph.createNode();
			graph.setCenter(roots[i], 100 * i, 0);
		}
		p child = graph.createNode();
		graph.createEdge(roots[2], child);
		GenMultiStageLayouter layouter = new GenMultiStageLayouter();
		layouter.setWidth(2);
		layouter.doLayout(graph);
		assertTrue(graph.getCenterY(roots[2]) < graph.getCenterY(child));
	}

	@Test
	void clusterBustingKeepsNodesInTheRootPolygon() {
		V graph = new V();
		for (int i = 0; i < 5; i++) {
			// Five nodes crowded around (100, 100): x runs from 100 to 104, and y alternates
			// between 100 and 101.
			graph.setCenter(graph.createNode(), 100 + i, 100 + i % 2);
		}
		VoronoiDiagramClusterBusting busting = new VoronoiDiagramClusterBusting();
		// The polygon is given as space-separated x,y corners, here the square from (0, 0) to
		// (400, 400).
		busting.setPolygon("0,0 400,0 400,400 0,400");
		busting.setIterations(20);
		busting.doLayout(graph);
		double minDistance = Double.MAX_VALUE;
		p[] nodes = graph.getNodeArray();
		for (p node : nodes) {
			// Every node must stay inside the square, and the closest pair must end up more than
			// 50 apart.
			assertTrue(graph.getCenterX(node) >= 0 && graph.getCenterX(node) <= 400);
			assertTrue(graph.getCenterY(node) >= 0 && graph.getCenterY(node) <= 400);
			for (p other : nodes) {
				if (other != node) {
					minDistance = Math.min(minDistance, distance(graph, node, other));
				}
			}
		}
		assertTrue(minDistance > 50, "nodes spread: " + minDistance);
	}

	@Test
	void emptyNetworksAreNotLaidOut() {
		// Four layouters are held through their common type X, and each must report that an empty
		// graph cannot be laid out.
		X[] layouters = { new PivotMDS(), new QuickLayouter(), new StressMajorizationLayouter(), new SpringEmbedderAlgorithm() };
		for (X layouter : layouters) {
			assertTrue(!layouter.canLayout(new V()));
		}
	}

	@Test
	void labelPlacementCardMovesALabelOffTheNodes() {
		// A mediator built with an empty argument array supplies both the network and the card.
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		V graph = mediator.createNetwork().getGraph2D();
		p labelled = graph.createNode();
		p above = graph.createNode();
		// The second node sits 30 above the labelled one at the origin, which blocks a label
		// placed above it.
		graph.setCenter(above, 0, -30);
		graph.getRealizer(labelled).getLabel().setText("a label");
		graph.getRealizer(labelled).getLabel().setModel((byte) 2); // outside the node, centred
		LabelPlacementCard card = new LabelPlacementCard("label placement", mediator);
		assertNotNull(card.getParameterPanel());
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		// setWorkOnCopy(false) makes the card change this graph itself, so the label can be read
		// back from it.
		card.setWorkOnCopy(false);
		assertTrue(card.doRun());
		// below the node: the first position that touches neither node
		org.graphdrawing.graphml.i.p box = graph.getRealizer(labelled).getLabel().getBox();
		assertEquals(graph.getCenterY(labelled) + graph.getHeight(labelled) / 2, box.b(), 1e-9);
	}
}
