/*
 * Tests network-level transformations (aggregation, block-model sampling, backbones, hierarchies,
 * lattices, genealogies, spanning-forest sparsification, transposition, hypergraphs,
 * triangulation, clustering, node sizing and parallel coordinates) on tiny hand-built networks
 * whose expected counts and values can be worked out by hand. named and node give access to nodes
 * by their "name" text, so that nodes can be found again after a transformation. Most jobs are set
 * up through setters and passed to the shared run helper; the block-model generator is run
 * directly and returns a new network.
 */
package info.caldenia.transformation;

import static info.caldenia.transformation.TransformationsTest.attribute;
import static info.caldenia.transformation.TransformationsTest.links;
import static info.caldenia.transformation.TransformationsTest.network;
import static info.caldenia.transformation.TransformationsTest.nodes;
import static info.caldenia.transformation.TransformationsTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.FakeMediator;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;
import info.caldenia.generators.RandomGraphSBM;
import info.caldenia.transformation.edgeTransformation.ExtractGroupingFromEdgeOrder;
import info.caldenia.transformation.network.BipartitePGraphToOreGraph;
import info.caldenia.transformation.network.BipartitePGraphToPGraph;
import info.caldenia.transformation.network.EdgeWeightToHierarchy;
import info.caldenia.transformation.network.SBMGeneratorAlgorithm;
import info.caldenia.transformation.network.SparsificationUnionMST;
import info.caldenia.transformation.nodeTransformation.NodeAttributesToNodes;
import info.caldenia.transformation.twoModetoLattice.TwoModeToLattice;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.junit.jupiter.api.Test;

/**
 * The network transformations (merging, sampling, backbones, hierarchies) on small networks.
 */
class NetworkTransformationsTest {

	/** a network with nodes named by the given labels in the text attribute "name" */
	static HierarchyNetwork named(String... names) {
		// Each label creates one node; repeated labels are allowed, and node() then finds the
		// first of them.
		HierarchyNetwork net = network();
		AttributeInterface<p> name = attribute(net.getNodeAttributeManager(), "name", AttributeType.Text);
		for (String n : names) {
			name.set(net.getGraph2D().createNode(), n);
		}
		return net;
	}

	/**
	 * A linear scan that returns the first node whose "name" equals the label, or null when none
	 * matches.
	 */
	static p node(Network net, String name) {
		AttributeInterface<p> attr = net.getNodeAttributeManager().getAttribute("name");
		for (q nc = net.getGraph2D().nodes(); nc.ok(); nc.next()) {
			if (name.equals(attr.get(nc.node()))) {
				return nc.node();
			}
		}
		return null;
	}

	@Test
	void aggregateIdentifiesNodesAndRecordsPresence() {
		// After identification by name the nodes are a, b, c and d (4). b-a in the second network
		// is the same undirected link as a-b, so the union has 2 links: a-b and a-d.
		HierarchyNetwork first = named("a", "b", "c");
		first.createEdge(node(first, "a"), node(first, "b"), false);
		HierarchyNetwork second = named("b", "a", "d");
		second.createEdge(node(second, "b"), node(second, "a"), false);
		second.createEdge(node(second, "a"), node(second, "d"), false);

		DefaultNetwork merged = network();
		Map<Network, String> networks = new LinkedHashMap<Network, String>();
		networks.put(first, "1");
		networks.put(second, "2");
		// Nodes get one list attribute of network labels, and links get one boolean attribute per
		// network, named with the label appended, e.g. "present in1".
		new AggregateNetwork(merged, new PresenceStorageHandler.ListStorage(), new PresenceStorageHandler.SeparateStorage(),
				"present in", true).doMerge(networks, "name", AttributeType.Text);

		assertEquals(4, merged.nodeCount());
		assertEquals(2, merged.edgeCount());
		AttributeInterface<p> presence = merged.getNodeAttributeManager().getAttribute("present in");
		// a occurs in both networks, d only in the second.
		assertEquals(Arrays.asList("1", "2"), presence.getList(node(merged, "a")));
		assertEquals(Arrays.asList("2"), presence.getList(node(merged, "d")));
		d ab = node(merged, "a").a(node(merged, "b")) != null ? node(merged, "a").a(node(merged, "b")) : node(merged, "b").a(node(merged, "a"));
		assertTrue(merged.getEdgeAttributeManager().getAttribute("present in1").getBool(ab));
		assertTrue(merged.getEdgeAttributeManager().getAttribute("present in2").getBool(ab));

		// With DifferenceStorage relative to network "1" and the last flag false, the result keeps
		// 3 links, and node values read "both" or "only 1".
		DefaultNetwork diff = network();
		new AggregateNetwork(diff, new PresenceStorageHandler.DifferenceStorage("1"), new PresenceStorageHandler.DifferenceStorage("1"),
				"difference", false).doMerge(networks, "name", AttributeType.Text);
		assertEquals(3, diff.edgeCount());
		AttributeInterface<p> difference = diff.getNodeAttributeManager().getAttribute("difference");
		assertEquals("both", difference.get(node(diff, "a")));
		assertEquals("only 1", difference.get(node(diff, "c")));
	}

	@Test
	void sbmSamplesTheBlocks() {
		HierarchyNetwork blocks = network();
		p[] c = nodes(blocks, 2);
		AttributeInterface<p> sizes = attribute(blocks.getNodeAttributeManager(), "size", AttributeType.Integer);
		// Block 0 has 3 members and block 1 has 2; the undirected loop on block 0 and the directed
		// link 0 -> 1 both have weight 1.0, and block 1 has no loop.
		sizes.setInt(c[0], 3);
		sizes.setInt(c[1], 2);
		AttributeInterface<d> weights = attribute(blocks.getEdgeAttributeManager(), "weight", AttributeType.Decimal);
		weights.setDouble(blocks.createEdge(c[0], c[0], false), 1.0);
		weights.setDouble(blocks.createEdge(c[0], c[1], true), 1.0);

		SBMGeneratorAlgorithm sbm = new SBMGeneratorAlgorithm();
		sbm.setMediator(new FakeMediator());
		sbm.setGenerationType(RandomGraphSBM.GenerationType.Bernoulli);
		sbm.setClusterSizes(sizes);
		sbm.setBlockWeights(weights);
		sbm.setNetwork(blocks);
		sbm.run();
		Network sample = sbm.getResult();
		// With Bernoulli sampling at weight 1.0 every allowed dyad is drawn: 3 + 2 = 5 nodes, 3
		// undirected pairs inside block 0 plus 3 × 2 = 6 directed links to block 1, 9 in total.
		assertEquals(5, sample.nodeCount());
		// all 3 dyads inside the first cluster (no loops), all 6 from the first to the second,
		// none inside the second
		assertEquals(9, sample.edgeCount());
		int directed = 0;
		for (e ec = sample.getGraph2D().edges(); ec.ok(); ec.next()) {
			directed += sample.isDirected(ec.edge()) ? 1 : 0;
		}
		assertEquals(6, directed);

		// Weight 4 on the first link of the block network is more than configuration-uniform
		// generation can place, so run throws with a message containing "exceeds".
		weights.setDouble(blocks.getGraph2D().firstEdge(), 4.0);
		sbm.setGenerationType(RandomGraphSBM.GenerationType.ConfigurationUniform);
		IllegalArgumentException tooMany = assertThrows(IllegalArgumentException.class, sbm::run);
		assertTrue(tooMany.getMessage().contains("exceeds"));
	}

	@Test
	void simmelianBackboneKeepsEmbeddedTies() {
		// two triangles joined by a bridge 2-3
		HierarchyNetwork net = network();
		p[] v = nodes(net, 6);
		// The bridge 2-3 has no common neighbours, unlike each triangle link, so with these
		// settings only the 6 triangle links stay.
		int[][] pairs = { { 0, 1 }, { 1, 2 }, { 0, 2 }, { 3, 4 }, { 4, 5 }, { 3, 5 }, { 2, 3 } };
		for (int[] pair : pairs) {
			net.createEdge(v[pair[0]], v[pair[1]], false);
		}
		BackboneTransformation backbone = new BackboneTransformation();
		backbone.setParameterized(true);
		backbone.setMinOverlap(3);
		backbone.setMaxRanking(2);
		backbone.setRestricted(false);
		backbone.setUseEgoAsAlter(true);
		backbone.setRankingProvided(false);
		backbone.setDoLayout(false);
		run(backbone, net);
		assertEquals(6, net.edgeCount());
		assertFalse(links(net).contains("2-3"));
	}

	@Test
	void hierarchiesFromWeightsAndOrders() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 3);
		AttributeInterface<d> weight = attribute(net.getEdgeAttributeManager(), "w", AttributeType.Decimal);
		// The heavier link 0-1 (weight 5) groups v0 and v1 under an inner node, and the lighter
		// 1-2 joins that group with v2 one level up.
		weight.setDouble(net.createEdge(v[0], v[1], false), 5);
		weight.setDouble(net.createEdge(v[1], v[2], false), 1);
		EdgeWeightToHierarchy hierarchy = new EdgeWeightToHierarchy();
		hierarchy.setEdgeAttribute(weight);
		run(hierarchy, net);
		p inner = net.getParentNode(v[0]);
		assertEquals(inner, net.getParentNode(v[1]));
		assertEquals(net.getParentNode(inner), net.getParentNode(v[2]));
		assertNotNull(net.getParentNode(inner));

		HierarchyNetwork ordered = network();
		p[] w = nodes(ordered, 3);
		AttributeInterface<d> order = attribute(ordered.getEdgeAttributeManager(), "order", AttributeType.Integer);
		// The test expects the link with order 2 to group w1 and w2 together.
		order.setInt(ordered.createEdge(w[0], w[1], false), 1);
		order.setInt(ordered.createEdge(w[1], w[2], false), 2);
		ExtractGroupingFromEdgeOrder extract = new ExtractGroupingFromEdgeOrder();
		extract.setEdgeAttribute(new info.caldenia.gui.tabs.DefaultAttributeFactory<AttributeInterface<d>>("order", AttributeType.Integer,
				info.caldenia.attributes.AttributeStructure.AttributeScope.EDGE));
		run(extract, ordered);
		// the link removed last (order 2) joins first
		assertEquals(ordered.getParentNode(w[1]), ordered.getParentNode(w[2]));
	}

	@Test
	void conceptLattice() {
		// objects 0,1 with attributes 2,3: 0 has {2}, 1 has {2,3}
		HierarchyNetwork net = network();
		// The two concepts ({0,1},{2}) and ({1},{2,3}) become 2 nodes, joined by 1 link.
		p[] v = nodes(net, 4);
		net.createEdge(v[0], v[2], true);
		net.createEdge(v[1], v[2], true);
		net.createEdge(v[1], v[3], true);
		run(new TwoModeToLattice(), net);
		// concepts ({0,1},{2}) and ({1},{2,3}), one above the other
		assertEquals(2, net.nodeCount());
		assertEquals(1, net.edgeCount());
	}

	@Test
	void genealogyConversions() {
		// parents 0,1 -> union 2 -> child 3
		HierarchyNetwork net = network();
		p[] v = nodes(net, 4);
		net.createEdge(v[0], v[2], true);
		net.createEdge(v[1], v[2], true);
		net.createEdge(v[2], v[3], true);
		// The four nodes become 3, and the expected links are the undirected 0-1 and the directed
		// 0->2 and 1->2.
		run(new BipartitePGraphToOreGraph(), net);
		assertEquals(3, net.nodeCount());
		assertEquals(Set.of("0-1", "0->2", "1->2"), links(net));

		// unions 0 and 3; individual 1 born in 0 is parent in 3; individual 2 born in 0
		// and individuals 4, 5 born in 3
		HierarchyNetwork pgraph = network();
		p[] w = nodes(pgraph, 6);
		pgraph.createEdge(w[0], w[1], true);
		pgraph.createEdge(w[0], w[2], true);
		pgraph.createEdge(w[1], w[3], true);
		pgraph.createEdge(w[3], w[4], true);
		pgraph.createEdge(w[3], w[5], true);
		// The six-node graph becomes 5 nodes and 4 links.
		run(new BipartitePGraphToPGraph(), pgraph);
		assertEquals(5, pgraph.nodeCount());
		assertEquals(4, pgraph.edgeCount());
	}

	@Test
	void sparsificationKeepsSpanningForest() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 3);
		AttributeInterface<d> weight = attribute(net.getEdgeAttributeManager(), "w", AttributeType.Decimal);
		d strong = net.createEdge(v[0], v[1], false);
		d medium = net.createEdge(v[1], v[2], false);
		d weak = net.createEdge(v[0], v[2], false);
		weight.setDouble(strong, 3);
		weight.setDouble(medium, 2);
		weight.setDouble(weak, 1);
		// Weights 3, 2 and 1 on a triangle: the spanning forest takes 3 and 2, and weight 1 is
		// below the mean of 2, so only the weak link is left out of "backbone".
		SparsificationUnionMST sparsify = new SparsificationUnionMST();
		sparsify.setEdgeWeight(weight);
		sparsify.setResultName("backbone");
		sparsify.setThresholdType(SparsificationUnionMST.ThresholdType.Mean);
		run(sparsify, net);
		AttributeInterface<d> backbone = net.getEdgeAttributeManager().getAttribute("backbone");
		assertTrue(backbone.getBool(strong));
		assertTrue(backbone.getBool(medium));
		assertFalse(backbone.getBool(weak));
	}

	@Test
	void nodeAttributesBecomeNodes() {
		// Two nodes, labelled "x" and "age" by the name attribute; only x has an age, 30.
		HierarchyNetwork net = named("x", "age");
		AttributeInterface<p> age = attribute(net.getNodeAttributeManager(), "age", AttributeType.Integer);
		age.setInt(node(net, "x"), 30);
		net.getNodeAttributeManager().setLabelAttribute("name");
		NodeAttributesToNodes transpose = new NodeAttributesToNodes();
		transpose.setSuffix("_node");
		// Transposing turns each attribute into a node, naming it in the "attribute" text, and
		// each old node into an attribute named by its label. The age node therefore holds 30
		// under "x". The label "age" would clash with the existing attribute, so that one is
		// created with the suffix as "age_node".
		run(transpose, net);
		p ageNode = null;
		for (q nc = net.getGraph2D().nodes(); nc.ok(); nc.next()) {
			if ("age".equals(net.getNodeAttributeManager().getAttribute("attribute").get(nc.node()))) {
				ageNode = nc.node();
			}
		}
		assertNotNull(ageNode);
		assertEquals(30, net.getNodeAttributeManager().getAttribute("x").getInt(ageNode));
		// the label "age" collides with the attribute name
		assertTrue(net.getNodeAttributeManager().isAttribute("age_node"));
	}

	@Test
	void hypergraphFromAttributeValues() {
		// Two clubs give two hyperedge nodes, so 3 + 2 = 5 nodes. Each member gets one link to its
		// club node, 3 links in all; the expected count of 3 means the old link a-c is not kept.
		HierarchyNetwork net = named("a", "b", "c");
		AttributeInterface<p> club = attribute(net.getNodeAttributeManager(), "club", AttributeType.Text);
		club.set(node(net, "a"), "chess");
		club.set(node(net, "b"), "chess");
		club.set(node(net, "c"), "golf");
		net.createEdge(node(net, "a"), node(net, "c"), false);
		HypergraphTransformation hyper = new HypergraphTransformation();
		hyper.setNodeAttributes(Set.of("club"));
		hyper.setEdgeAttributes(null);
		hyper.setKeepEdgesUnchanged(false);
		hyper.setSwap(false);
		run(hyper, net);
		assertEquals(5, net.nodeCount());
		assertEquals(3, net.edgeCount());
		int hyperedges = 0;
		for (q nc = net.getGraph2D().nodes(); nc.ok(); nc.next()) {
			hyperedges += net.getNodeAttributeManager().getAttribute(HypergraphTransformation.HYPEREDGE).getBool(nc.node()) ? 1 : 0;
		}
		assertEquals(2, hyperedges);
		for (e ec = net.getGraph2D().edges(); ec.ok(); ec.next()) {
			assertFalse(net.isDirected(ec.edge()));
		}
	}

	@Test
	void delaunayDropsUnstableLinks() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 4);
		// The four points form a shape close to a square with 4 sides and 1 diagonal, 5 links in
		// all; every link gets a non-negative value in "angular".
		double[][] xy = { { 0, 0 }, { 100, 0 }, { 0, 100 }, { 100, 105 } };
		for (int i = 0; i < 4; i++) {
			net.getGraph2D().setCenter(v[i], xy[i][0], xy[i][1]);
		}
		info.caldenia.transformation.network.DelaunayTriangulationAlgorithm all = new info.caldenia.transformation.network.DelaunayTriangulationAlgorithm();
		all.setResultName("delaunay");
		all.setMinimumEdgeStability(0.0);
		all.setMinimumEdgeTolerance(0.0);
		all.setStabilityAttributeName("angular");
		run(all, net);
		assertEquals(5, net.edgeCount());
		AttributeInterface<d> angular = net.getEdgeAttributeManager().getAttribute("angular");
		for (e ec = net.getGraph2D().edges(); ec.ok(); ec.next()) {
			assertTrue(angular.getDouble(ec.edge()) >= 0);
		}

		// the diagonal of the almost square is seen at a small angle and is dropped
		for (d edge : net.getGraph2D().getEdgeArray()) {
			net.getGraph2D().removeEdge(edge);
		}
		info.caldenia.transformation.network.DelaunayTriangulationAlgorithm stable = new info.caldenia.transformation.network.DelaunayTriangulationAlgorithm();
		stable.setMinimumEdgeStability(30.0);
		stable.setMinimumEdgeTolerance(0.0);
		run(stable, net);
		// With a minimum stability of 30 the diagonal is dropped, leaving the 4 sides.
		assertEquals(4, net.edgeCount());
	}

	@Test
	void connectivityClusteringGroupsDenseParts() {
		// two triangles joined by a weak bridge
		HierarchyNetwork net = network();
		p[] v = nodes(net, 6);
		AttributeInterface<d> weight = attribute(net.getEdgeAttributeManager(), "w", AttributeType.Decimal);
		int[][] pairs = { { 0, 1 }, { 1, 2 }, { 0, 2 }, { 3, 4 }, { 4, 5 }, { 3, 5 }, { 2, 3 } };
		for (int[] pair : pairs) {
			// The bridge 2-3 gets weight 1 and every triangle link 5, so each triangle ends up
			// under its own parent.
			weight.setDouble(net.createEdge(v[pair[0]], v[pair[1]], false), pair[0] == 2 && pair[1] == 3 ? 1 : 5);
		}
		info.caldenia.transformation.network.ConnectivityClustering clustering = new info.caldenia.transformation.network.ConnectivityClustering();
		clustering.setEdgeAttribute(weight);
		clustering.setClusteringCriteria(info.caldenia.transformation.network.ConnectivityClustering.CRITERIA.BOTH);
		clustering.setAlternativeTesting(false);
		run(clustering, net);
		p left = net.getParentNode(v[0]);
		p right = net.getParentNode(v[3]);
		assertNotNull(left);
		assertNotNull(right);
		assertTrue(left != right);
		assertEquals(left, net.getParentNode(v[2]));
		assertEquals(right, net.getParentNode(v[5]));
	}

	@Test
	void airpressureSizesNodesByWeight() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 2);
		// Both nodes start at 10 × 10, 200 in area together. Weights 1 and 3 split that total into
		// 50 and 150, so the ratio is 3 and the sum stays 200.
		net.getGraph2D().setSize(v[0], 10, 10);
		net.getGraph2D().setSize(v[1], 10, 10);
		AttributeInterface<p> weight = attribute(net.getNodeAttributeManager(), "w", AttributeType.Decimal);
		weight.setDouble(v[0], 1);
		weight.setDouble(v[1], 3);
		AirpressureTransformation air = new AirpressureTransformation();
		air.setNodeWeight(weight);
		run(air, net);
		double a0 = net.getGraph2D().getWidth(v[0]) * net.getGraph2D().getHeight(v[0]);
		double a1 = net.getGraph2D().getWidth(v[1]) * net.getGraph2D().getHeight(v[1]);
		assertEquals(3, a1 / a0, 1e-9);
		assertEquals(200, a0 + a1, 1e-9);
	}

	@Test
	void parallelCoordinatesOfABipartiteNetwork() {
		// a and b are "line" nodes and X1, X2 are axes at x = 2 and 1. The link values are a: 0 to
		// X1 and 10 to X2, and b: 10 to X1 and 5 to X2.
		HierarchyNetwork net = named("a", "b", "X1", "X2");
		AttributeInterface<p> side = attribute(net.getNodeAttributeManager(), "side", AttributeType.Text);
		AttributeInterface<p> x = attribute(net.getNodeAttributeManager(), "x", AttributeType.Decimal);
		AttributeInterface<d> y = attribute(net.getEdgeAttributeManager(), "y", AttributeType.Decimal);
		side.set(node(net, "a"), "line");
		side.set(node(net, "b"), "line");
		side.set(node(net, "X1"), "axis");
		side.set(node(net, "X2"), "axis");
		x.setDouble(node(net, "X1"), 2);
		x.setDouble(node(net, "X2"), 1);
		y.setDouble(net.createEdge(node(net, "a"), node(net, "X1"), false), 0);
		y.setDouble(net.createEdge(node(net, "a"), node(net, "X2"), false), 10);
		y.setDouble(net.createEdge(node(net, "b"), node(net, "X1"), false), 10);
		y.setDouble(net.createEdge(node(net, "b"), node(net, "X2"), false), 5);
		info.caldenia.transformation.network.BipartiteToParallelCoordinates parallel = new info.caldenia.transformation.network.BipartiteToParallelCoordinates();
		parallel.setPartitionAttribute(new info.caldenia.gui.tabs.DefaultAttributeFactory<AttributeInterface<p>>("side", AttributeType.Text,
				info.caldenia.attributes.AttributeStructure.AttributeScope.NODE));
		parallel.setSelectedPartition("line");
		parallel.setXAttribute(new info.caldenia.gui.tabs.DefaultAttributeFactory<AttributeInterface<p>>("x", AttributeType.Decimal,
				info.caldenia.attributes.AttributeStructure.AttributeScope.NODE));
		parallel.setYAttribute(new info.caldenia.gui.tabs.DefaultAttributeFactory<AttributeInterface<d>>("y", AttributeType.Decimal,
				info.caldenia.attributes.AttributeStructure.AttributeScope.EDGE));
		parallel.setNormalizeY(true);
		parallel.setYList("heights");
		parallel.setYNodeAttribute("mean height");
		// Ordered by x, X2 comes first. Normalized per axis, X2 sees 10 and 5, giving a 1.0 and b
		// 0.0, and X1 sees 0 and 10, giving a 0.0 and b 1.0. a's mean is therefore 0.5.
		run(parallel, net);
		// axes ordered by x: X2 first; heights normalized per axis
		AttributeInterface<p> heights = net.getNodeAttributeManager().getAttribute("heights");
		assertEquals(Arrays.asList(1.0, 0.0), heights.getList(node(net, "a")));
		assertEquals(Arrays.asList(0.0, 1.0), heights.getList(node(net, "b")));
		assertEquals(0.5, net.getNodeAttributeManager().getAttribute("mean height").getDouble(node(net, "a")), 1e-9);
		assertTrue(net.getGraph2D().getCenterX(node(net, "X2")) < net.getGraph2D().getCenterX(node(net, "X1")));
	}
}
