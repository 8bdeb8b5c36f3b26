/*
 * Runs node-distance analyses on tiny hand-built graphs through Networks.run, which stores each
 * result under a name, and reads it back per node with node() or per ordered pair with dyad(). The
 * cases cover the directed and undirected settings, distances from selected start nodes,
 * reachability, effective resistance, pairwise link and node connectivity, and hierarchy levels.
 * Unreachable pairs are expected as positive infinity for distances and resistance, and as 0 for
 * reachability.
 */
package info.caldenia.analysis;

import static info.caldenia.analysis.Networks.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import info.caldenia.analysis.centrality.EdgeConnectivityPairwise;
import info.caldenia.analysis.centrality.EffectiveResistanceAlgorithm;
import info.caldenia.analysis.centrality.NodeConnectivityPairwise;
import info.caldenia.analysis.connectedness.ReachabilityAlgorithm;
import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Node distance measures: shortest paths, distances from selected nodes, reachability,
 * effective resistance, connectivities, hierarchy levels.
 */
class DistanceTest {

	/**
	 * Tolerance for finite double results; the infinite expectations are asserted without it.
	 */
	private static final double EPS = 1e-6;

	@Test
	void shortestPathsDirectedOrNot() {
		Network net = create();
		// Directed path 0 -> 1 -> 2, so v[0] reaches v[2] in 2 steps while v[2] reaches nothing.
		p[] v = directed(net, 3, 0, 1, 1, 2);
		ShortestPathsAlgorithm directed = new ShortestPathsAlgorithm();
		directed.setDirected(true);
		run(directed, net, "sp");
		assertEquals(2, dyad(net, "sp", v[0], v[2]), EPS);
		assertEquals(Double.POSITIVE_INFINITY, dyad(net, "sp", v[2], v[0]));

		ShortestPathsAlgorithm undirected = new ShortestPathsAlgorithm();
		undirected.setDirected(false);
		// A second attribute name keeps the directed result "sp" beside the undirected one.
		run(undirected, net, "sp2");
		// Without directions the arcs act as links, so the reverse pair also comes out as 2.
		assertEquals(2, dyad(net, "sp2", v[2], v[0]), EPS);
	}

	@Test
	void distancesFromStartNodes() {
		Network net = create();
		// Links 0-1, 1-2 and 3-2, with node 4 isolated.
		p[] v = undirected(net, 5, 0, 1, 1, 2, 3, 2);
		net.getGraph2D().setSelected(v[0], true);
		net.getGraph2D().setSelected(v[3], true);
		NodeDistanceAlgorithm algo = new NodeDistanceAlgorithm();
		// The start set is read from the selection made just above.
		algo.setStartNodes(net.getGraph2D().selectedNodes());
		run(algo, net, "distance");
		assertEquals(0, node(net, "distance", v[0]), EPS);
		assertEquals(1, node(net, "distance", v[1]), EPS);
		// v[2] is 2 steps from v[0] but 1 from v[3], so each node gets its distance to the nearest
		// start node.
		assertEquals(1, node(net, "distance", v[2]), EPS);
		// v[4] has no link, so no start node reaches it.
		assertEquals(Double.POSITIVE_INFINITY, node(net, "distance", v[4]));
	}

	@Test
	void reachabilityFollowsDirections() {
		Network net = create();
		// Only the arc 0 -> 1; node 2 stays isolated.
		p[] v = directed(net, 3, 0, 1);
		ReachabilityAlgorithm algo = new ReachabilityAlgorithm();
		algo.setDirected(true);
		run(algo, net, "reach");
		assertEquals(1, dyad(net, "reach", v[0], v[1]), EPS);
		assertEquals(0, dyad(net, "reach", v[1], v[0]), EPS);
		// An isolated node is unreachable even when directions are ignored.
		assertEquals(0, dyad(net, "reach", v[0], v[2]), EPS);
	}

	@Test
	void effectiveResistanceOfATriangle() {
		Network net = create();
		// Unit triangle 0-1-2 plus isolated node 3.
		p[] v = undirected(net, 4, 0, 1, 1, 2, 0, 2);
		run(new EffectiveResistanceAlgorithm(), net, "R");
		// The direct link (resistance 1) runs parallel to the two-link detour (resistance 2): 1 *
		// 2 / (1 + 2) = 2/3.
		assertEquals(2.0 / 3, dyad(net, "R", v[0], v[1]), EPS);
		assertEquals(0, dyad(net, "R", v[1], v[1]), EPS);
		assertEquals(Double.POSITIVE_INFINITY, dyad(net, "R", v[0], v[3]));
	}

	@Test
	void linkAndNodeConnectivityOfABowtie() {
		Network net = create();
		// triangles 0-1-2 and 2-3-4 sharing node 2
		p[] v = undirected(net, 5, 0, 1, 1, 2, 0, 2, 2, 3, 3, 4, 2, 4);
		// Both analyses run on the same network under different names, lambda for links and kappa
		// for nodes.
		run(new EdgeConnectivityPairwise(), net, "lambda");
		run(new NodeConnectivityPairwise(), net, "kappa");
		// Two link-disjoint routes join 0 and 4 (0-2-4 and 0-1-2-3-4), but every route passes node
		// 2, so kappa is 1.
		assertEquals(2, dyad(net, "lambda", v[0], v[4]), EPS);
		assertEquals(1, dyad(net, "kappa", v[0], v[4]), EPS);
		// Adjacent nodes 0 and 1 have the direct link and the detour through 2.
		assertEquals(2, dyad(net, "kappa", v[0], v[1]), EPS);
	}

	@Test
	void hierarchyLevelsCondenseCycles() {
		Network net = create();
		// 0 -> 1 <-> 2 -> 3
		p[] v = directed(net, 4, 0, 1, 1, 2, 2, 1, 2, 3);
		// The cycle 1 <-> 2 collapses into one level, so 2 gets the same level as 1 and node 3
		// sits one level below it.
		run(new NodeHierarchyLevelAlgorithm(), net, "level");
		assertEquals(0, node(net, "level", v[0]), EPS);
		assertEquals(1, node(net, "level", v[1]), EPS);
		assertEquals(1, node(net, "level", v[2]), EPS);
		assertEquals(2, node(net, "level", v[3]), EPS);
	}
}
