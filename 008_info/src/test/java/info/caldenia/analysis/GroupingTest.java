/*
 * Runs grouping analyses on small graphs built with the Networks helpers and checks the partitions
 * and counts they write back. The clustering algorithms are compared only by which nodes share a
 * value, via assertTwoTriangles, so the labels themselves never matter. Other cases cover Louvain
 * modularity and levels, the Girvan-Newman removal order and hierarchy, cliques and their
 * relaxations, cores and triangle cores, triad and quad censuses, components, and structural,
 * regular and exact role equivalences.
 */
package info.caldenia.analysis;

import static info.caldenia.analysis.Networks.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import info.caldenia.analysis.clique.CliqueAlgorithm;
import info.caldenia.analysis.clique.KClanAlgorithm;
import info.caldenia.analysis.clique.KCliqueAlgorithm;
import info.caldenia.analysis.clustering.GMCAlgorithm;
import info.caldenia.analysis.clustering.GNCEdgeOrder;
import info.caldenia.analysis.clustering.GroupClusteringAlgorithm;
import info.caldenia.analysis.clustering.ICCAlgorithm;
import info.caldenia.analysis.clustering.LambdaSetClustering;
import info.caldenia.analysis.clustering.LouvainClustering;
import info.caldenia.analysis.clustering.MarkovClusteringAlgorithm;
import info.caldenia.analysis.connectedness.BiconnectedComponents;
import info.caldenia.analysis.connectedness.ConnectedComponents;
import info.caldenia.analysis.connectedness.StronglyConnectedComponents;
import info.caldenia.analysis.role.ExactInterior;
import info.caldenia.analysis.role.GroupRoleEquivalenceAlgorithm;
import info.caldenia.analysis.role.MaxStructuralEquivalence;
import info.caldenia.analysis.role.RegularInterior;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.uka.algo.utils.EdgeNumbering;
import info.caldenia.util.NodeNumbering;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Grouping: clusterings, cohesive groups, components and role equivalences.
 */
class GroupingTest {

	private static final double EPS = 1e-6;

	/**
	 * Reads the values of v[0] and v[3] as the two labels, requires them to differ, and requires
	 * v[0..2] to share the first and v[3..5] the second. The name is the failure message, so a
	 * failing algorithm is identified in the loop.
	 */
	private static void assertTwoTriangles(Network net, p[] v, String name) {
		double a = node(net, name, v[0]);
		double b = node(net, name, v[3]);
		assertNotEquals(a, b, name);
		for (int i = 0; i < 3; i++) {
			assertEquals(a, node(net, name, v[i]), EPS, name);
			assertEquals(b, node(net, name, v[3 + i]), EPS, name);
		}
	}

	@Test
	void clusteringsSplitTwoJoinedTriangles() {
		// Suppliers give each loop pass a fresh algorithm instance for its fresh barbell network.
		List<Supplier<GroupClusteringAlgorithm>> algorithms = Arrays.asList(LouvainClustering::new, GNCEdgeOrder::new,
				GMCAlgorithm::new, MarkovClusteringAlgorithm::new, ICCAlgorithm::new, LambdaSetClustering::new);
		// Each algorithm must separate the triangles 0-1-2 and 3-4-5 at the bridge 2-3.
		for (Supplier<GroupClusteringAlgorithm> supplier : algorithms) {
			Network net = create();
			p[] v = barbell(net);
			GroupClusteringAlgorithm algorithm = supplier.get();
			String name = algorithm.getClass().getSimpleName();
			run(algorithm, net, name);
			assertTwoTriangles(net, v, name);
		}
	}

	@Test
	void clusteringsOfEmptyAndLinklessNetworks() {
		List<Supplier<GroupClusteringAlgorithm>> algorithms = Arrays.asList(LouvainClustering::new, GNCEdgeOrder::new,
				GMCAlgorithm::new, MarkovClusteringAlgorithm::new, ICCAlgorithm::new, LambdaSetClustering::new);
		for (Supplier<GroupClusteringAlgorithm> supplier : algorithms) {
			// A network without nodes must run without throwing; the result is stored but never
			// read.
			run(supplier.get(), create(), "empty");
			Network isolates = create();
			p[] v = nodes(isolates, 2);
			// A new instance, separate from the one used on the empty network.
			GroupClusteringAlgorithm algorithm = supplier.get();
			String name = algorithm.getClass().getSimpleName();
			run(algorithm, isolates, name);
			// Two isolated nodes share no link, so every algorithm must put them in different
			// clusters.
			assertNotEquals(node(isolates, name, v[0]), node(isolates, name, v[1]), name);
		}
	}

	@Test
	void louvainWritesModularityAndLevels() {
		Network net = create();
		barbell(net);
		LouvainClustering louvain = new LouvainClustering();
		louvain.setAttributeName("louvain");
		louvain.setOutputLevels(true);
		// Turning on output levels is what makes the per-level attributes asserted below appear.
		run(louvain, net, "louvain");
		// two clusters with 3 of 7 links inside each and half of the degree
		assertEquals(2 * (3.0 / 7 - 0.25), ((Number) network(net, "louvain modularity")).doubleValue(), EPS);
		assertNotNull(net.getNodeAttributeManager().getAttribute("louvain level 0"));
	}

	@Test
	void girvanNewmanStoresTheRemovalOrder() {
		Network net = create();
		p[] v = nodes(net, 6);
		// Two separate triangles, then the bridge is created last and kept for the assertion.
		for (int[] pair : new int[][] { { 0, 1 }, { 1, 2 }, { 0, 2 }, { 3, 4 }, { 4, 5 }, { 3, 5 } }) {
			link(net, v[pair[0]], v[pair[1]]);
		}
		d bridge = link(net, v[2], v[3]);
		GNCEdgeOrder gn = new GNCEdgeOrder();
		// The removal order gets its own attribute, "order", beside the clustering stored as "gn".
		gn.setCreateEdgeOrderAttr(true, "order");
		run(gn, net, "gn");
		// All 3 * 3 = 9 shortest paths between the triangles cross the bridge, so it has the
		// highest betweenness and is removed first.
		assertEquals(1, link(net, "order", bridge), EPS);
	}

	@Test
	void girvanNewmanHierarchyWithGroupNodes() {
		// A HierarchyNetwork is used instead of create(), because this run adds group nodes.
		Network net = new HierarchyNetwork(Mediator.getInstance());
		p[] v = barbell(net);
		GNCEdgeOrder gn = new GNCEdgeOrder();
		gn.setHierarchy(true);
		gn.setCreateGroupNodes(true);
		run(gn, net, "gn");
		// a group node per triangle; each node lists its cluster on the 6 levels, the triangles part on the second
		assertEquals(8, net.nodeCount());
		List<?> first = net.getNodeAttributeManager().getAttribute("gn").getList(v[0]);
		List<?> last = net.getNodeAttributeManager().getAttribute("gn").getList(v[5]);
		assertEquals(6, first.size());
		// On the first level the whole barbell is one cluster; the second level puts v[0] and v[5]
		// in different triangles.
		assertEquals(first.get(0), last.get(0));
		assertNotEquals(first.get(1), last.get(1));
	}

	@Test
	void cliquesAndRelaxations() {
		Network net = create();
		// diamond: triangles 0-1-2 and 1-2-3
		p[] v = undirected(net, 4, 0, 1, 0, 2, 1, 2, 1, 3, 2, 3);
		run(new CliqueAlgorithm(), net, "cliques");
		assertEquals(Arrays.asList(0, 1), net.getNodeAttributeManager().getAttribute("cliques").get(v[1]));
		assertEquals(1, net.getNodeAttributeManager().getAttribute("cliques").getList(v[0]).size());

		Network path = create();
		// On the path 0-1-2-3 the sets within distance 2 are {0,1,2} and {1,2,3}, since 0 and 3
		// are 3 apart; w[1] lies in both.
		p[] w = undirected(path, 4, 0, 1, 1, 2, 2, 3);
		KCliqueAlgorithm kclique = new KCliqueAlgorithm();
		kclique.setPathLength(2);
		run(kclique, path, "2-cliques");
		assertEquals(2, path.getNodeAttributeManager().getAttribute("2-cliques").getList(w[1]).size());

		// the 2-cliques of a hexagon are its 8 triangles of alternate nodes; those whose nodes are
		// joined only through outside nodes ({0, 2, 4}, {1, 3, 5}) are no 2-clans
		Network cycle = create();
		p[] c = undirected(cycle, 6, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 0);
		KClanAlgorithm kclan = new KClanAlgorithm();
		kclan.setPathLength(2);
		// Groups smaller than three nodes are left out.
		kclan.setMinGroupSize(3);
		run(kclan, cycle, "2-clans");
		// Node 0 lies in the 2-cliques {4,5,0}, {5,0,1}, {0,1,2} and {0,2,4}; dropping {0,2,4}
		// leaves 3.
		assertEquals(3, cycle.getNodeAttributeManager().getAttribute("2-clans").getList(c[0]).size());
	}

	@Test
	void coresAndTriangleCores() {
		Network net = create();
		// K4 on 0..3 plus pendant node 4
		p[] v = undirected(net, 5, 0, 1, 0, 2, 0, 3, 1, 2, 1, 3, 2, 3, 3, 4);
		run(new CoreAlgorithm(), net, "core");
		// Each node of K4 keeps degree 3 inside it, while the pendant node has degree 1.
		assertEquals(3, node(net, "core", v[0]), EPS);
		assertEquals(1, node(net, "core", v[4]), EPS);

		run(new TriangleCoreAlgorithm(), net, "tcore");
		d pendant = net.getGraph2D().getEdgeArray()[6];
		d inner = net.getGraph2D().getEdgeArray()[0];
		// The pendant link 3-4 lies in no triangle, while a link inside K4 lies in two (one for
		// each of the other two K4 nodes).
		assertEquals(0, link(net, "tcore", pendant), EPS);
		assertEquals(2, link(net, "tcore", inner), EPS);
	}

	@Test
	void lexicographicalEdgeOrderBreaksTiesByTarget() {
		Network net = create();
		p[] v = directed(net, 3, 1, 0, 0, 2, 0, 1);
		NodeNumbering order = new NodeNumbering(net.getGraph2D(), Comparator.comparingInt(p::d));
		EdgeNumbering edges = new EdgeNumbering(net.getGraph2D(), new EdgeNumbering.LexicographicalEdgeComparator(order));
		assertEquals(v[1], edges.getEdge(0).d());
		assertEquals(v[2], edges.getEdge(1).d());
		assertEquals(v[1], edges.getEdge(2).c());
	}

	@Test
	void triadAndQuadCensus() {
		Network net = create();
		// The path 0 -> 1 -> 2 forms the graph's only triad, of type 021C.
		directed(net, 3, 0, 1, 1, 2);
		// A null name skips setToAttribute; the census writes its network attributes directly.
		run(new TriadCensusAlgorithmWrapper(), net, null);
		assertEquals(1, ((Number) network(net, "triad census: 021C")).intValue());
		assertEquals(0, ((Number) network(net, "triad census: 003")).intValue());

		Network mutual = create();
		// Only one mutual link 0-1 among 4 nodes.
		undirected(mutual, 4, 0, 1);
		run(new TriadCensusAlgorithmWrapper(), mutual, null);
		// Of the C(4,3) = 4 triples, the 2 that contain both 0 and 1 are type 102 and the other 2
		// are empty.
		assertEquals(2, ((Number) network(mutual, "triad census: 102")).intValue());
		assertEquals(2, ((Number) network(mutual, "triad census: 003")).intValue());

		// 3000 isolates: 3000 * 2999 * 2998 / 6 empty triples, more than an int holds
		Network isolates = create();
		nodes(isolates, 3000);
		run(new TriadCensusAlgorithmWrapper(), isolates, null);
		// 3000 * 2999 * 2998 / 6 = 4495501000 is above Integer.MAX_VALUE (2147483647), so the
		// count is read with longValue.
		assertEquals(4495501000L, ((Number) network(isolates, "triad census: 003")).longValue());

		Network star = create();
		p[] s = undirected(star, 4, 0, 1, 0, 2, 0, 3);
		QuadCensus quads = new QuadCensus();
		// Orbit-aware counts are written per node, as star center and star leaf.
		quads.orbitAwareFrequencies(true);
		quads.writeNonIndFreq(false);
		quads.writeNetworkFreq(true);
		run(quads, star, null);
		// The whole 4-node star is one induced star; s[0] is its center and every other node a
		// leaf.
		assertEquals(1, node(star, "quad census: star (center)", s[0]), EPS);
		assertEquals(1, node(star, "quad census: star (leaf)", s[1]), EPS);
		assertEquals(0, node(star, "quad census: star (leaf)", s[0]), EPS);
		assertEquals(1, ((Number) network(star, "quad census: star")).intValue());

		Network k4 = create();
		undirected(k4, 4, 0, 1, 0, 2, 0, 3, 1, 2, 1, 3, 2, 3);
		QuadCensus nonInduced = new QuadCensus();
		// Without orbits, only the network totals are written, now counting non-induced subgraphs.
		nonInduced.orbitAwareFrequencies(false);
		nonInduced.writeNonIndFreq(true);
		nonInduced.writeNetworkFreq(true);
		run(nonInduced, k4, null);
		// K4 contains 4!/2 = 12 paths through all four nodes and 3 four-cycles.
		assertEquals(12, ((Number) network(k4, "quad census: path")).intValue());
		assertEquals(3, ((Number) network(k4, "quad census: cycle")).intValue());
	}

	@Test
	void components() {
		Network net = create();
		// 0 -> 1 -> 0, 1 -> 2, isolated 3
		p[] v = directed(net, 4, 0, 1, 1, 0, 1, 2);
		run(new ConnectedComponents(), net, "cc");
		run(new StronglyConnectedComponents(), net, "scc");
		assertEquals(node(net, "cc", v[0]), node(net, "cc", v[2]), EPS);
		assertNotEquals(node(net, "cc", v[0]), node(net, "cc", v[3]));
		assertEquals(node(net, "scc", v[0]), node(net, "scc", v[1]), EPS);
		assertNotEquals(node(net, "scc", v[1]), node(net, "scc", v[2]));

		Network bowtie = create();
		// Two triangles sharing node 2, so each triangle is its own biconnected block.
		undirected(bowtie, 5, 0, 1, 1, 2, 0, 2, 2, 3, 3, 4, 2, 4);
		run(new BiconnectedComponents(), bowtie, "bcc");
		d[] links = bowtie.getGraph2D().getEdgeArray();
		assertEquals(link(bowtie, "bcc", links[0]), link(bowtie, "bcc", links[2]), EPS);
		assertNotEquals(link(bowtie, "bcc", links[0]), link(bowtie, "bcc", links[3]));
	}

	@Test
	void roleEquivalences() {
		Network star = create();
		p[] s = undirected(star, 4, 0, 1, 0, 2, 0, 3);
		// All three leaves have the same neighbourhood {0}, so they are structurally equivalent;
		// the center differs.
		run(new MaxStructuralEquivalence(), star, "se");
		assertEquals(node(star, "se", s[1]), node(star, "se", s[3]), EPS);
		assertNotEquals(node(star, "se", s[0]), node(star, "se", s[1]));

		Network path = create();
		// path 0-1-2-3-4 and isolated node 5
		p[] v = undirected(path, 6, 0, 1, 1, 2, 2, 3, 3, 4);
		run(new RegularInterior(), path, "regular");
		run(new ExactInterior(), path, "exact");
		// regular: every node with a neighbour is alike; exact: ends, their neighbours, center
		assertEquals(node(path, "regular", v[0]), node(path, "regular", v[2]), EPS);
		assertNotEquals(node(path, "regular", v[0]), node(path, "regular", v[5]));
		assertEquals(node(path, "exact", v[1]), node(path, "exact", v[3]), EPS);
		assertNotEquals(node(path, "exact", v[1]), node(path, "exact", v[2]));

		Network directedPath = create();
		p[] w = directed(directedPath, 3, 0, 1, 1, 2);
		RegularInterior directed = new RegularInterior();
		// With directions counted, v[0] has only an outgoing arc and v[2] only an incoming one, so
		// the two ends no longer match.
		directed.setEdgeDirection(GroupRoleEquivalenceAlgorithm.EdgeDirection.DIRECTED);
		run(directed, directedPath, "dir");
		assertNotEquals(node(directedPath, "dir", w[0]), node(directedPath, "dir", w[2]));
	}
}
