/*
 * Checks development-mode indices on small shapes whose values can be worked out by hand. Each
 * test builds a fresh network with the Networks helpers, runs one algorithm under a result name
 * and reads the values back per node, per link or for the network, within EPS.
 */
package info.caldenia.analysis;

import static info.caldenia.analysis.Networks.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import info.caldenia.analysis.bipartitions.Bipartition;
import info.caldenia.analysis.centrality.BurtsConstraint;
import info.caldenia.analysis.centrality.BurtsRedundancy;
import info.caldenia.analysis.centrality.EIIndex;
import info.caldenia.analysis.centrality.SimmelianTies;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.visualization.layout.stress.sparse.ShapeSampler;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Indices offered in development mode: Burt's structural holes, E-I index, Simmelian ties,
 * core-periphery and bipartition.
 */
class DevelopmentIndicesTest {

	private static final double EPS = 1e-6;

	@Test
	void burtsMeasuresOfAStar() {
		Network net = create();
		p[] star = undirected(net, 4, 0, 1, 0, 2, 0, 3);
		run(new BurtsRedundancy(false), net, "size");
		run(new BurtsRedundancy(true), net, "redundancy");
		run(new BurtsConstraint(), net, "constraint");
		// The star's centre has no ties among its contacts, so its effective size is 3 and its
		// redundancy 0. Each contact carries 1/3, so its constraint is 3·(1/3)² = 1/3, while a
		// leaf with its single contact has constraint 1.
		assertEquals(3, node(net, "size", star[0]), EPS);
		assertEquals(0, node(net, "redundancy", star[0]), EPS);
		assertEquals(1.0 / 3, node(net, "constraint", star[0]), EPS);
		assertEquals(1, node(net, "constraint", star[1]), EPS);
	}

	@Test
	void eiIndexPerNodeAndNetwork() {
		Network net = create();
		AttributeInterface<p> cluster = clusteredBarbell(net);
		p[] v = net.getGraph2D().getNodeArray();
		EIIndex nodes = new EIIndex();
		nodes.setScope(0);
		nodes.setClusterAttribute(cluster);
		run(nodes, net, "ei");
		// Scope 0 gives per-node values: -1 means only internal ties, and -1/3 matches one
		// external and two internal ties as (1 − 2)/3.
		assertEquals(-1, node(net, "ei", v[0]), EPS);
		assertEquals(-1.0 / 3, node(net, "ei", v[2]), EPS);

		EIIndex whole = new EIIndex();
		whole.setScope(2);
		whole.setClusterAttribute(cluster);
		run(whole, net, "E-I index network");
		// Scope 2 writes one network value, read through network(); it is written as (E − I)/(E +
		// I) with one external and six internal links.
		assertEquals((1 - 6) / 7.0, ((Number) network(net, "E-I index network")).doubleValue(), EPS);
	}

	@Test
	void simmelianTiesNeedAReciprocatedTriangle() {
		Network net = create();
		p[] v = undirected(net, 4, 0, 1, 1, 2, 0, 2, 2, 3);
		run(new SimmelianTies(), net, "simmelian");
		// Nodes 0, 1 and 2 form a triangle, so node 0 has two Simmelian ties. Node 3 hangs on by
		// one link that lies in no triangle.
		assertEquals(2, node(net, "simmelian", v[0]), EPS);
		assertEquals(0, node(net, "simmelian", v[3]), EPS);
		assertEquals(0, link(net, "simmelian", net.getGraph2D().getEdgeArray()[3]), EPS);
	}

	@Test
	void coreOfAStarAndBipartitionOfAnEvenCycle() {
		Network net = create();
		p[] star = undirected(net, 5, 0, 1, 0, 2, 0, 3, 0, 4);
		CorePeripheryNodeAlgorithm core = new CorePeripheryNodeAlgorithm();
		core.setPrinciple(CorePeripheryNodeAlgorithm.Principle.PEARSON);
		core.setParallelism(2);
		run(core, net, "core");
		// With the Pearson principle on a 5-node star, the centre is expected as core (1) and each
		// leaf as periphery (0).
		assertEquals(1, node(net, "core", star[0]), EPS);
		assertEquals(0, node(net, "core", star[1]), EPS);

		Network square = create();
		p[] c = undirected(square, 4, 0, 1, 1, 2, 2, 3, 3, 0);
		run(new Bipartition(), square, "side");
		// An even cycle splits into alternating sides: opposite nodes match, and neighbours
		// differ.
		assertEquals(node(square, "side", c[0]), node(square, "side", c[2]), EPS);
		assertNotEquals(node(square, "side", c[0]), node(square, "side", c[1]));
	}

	@Test
	void shapeSamplerKeepsOnlyGabrielLinks() {
		Network net = create();
		p[] v = undirected(net, 3, 0, 1, 0, 2);
		// the third node lies inside the circle over the first link
		net.getGraph2D().setCenter(v[0], 0, 0);
		net.getGraph2D().setCenter(v[1], 100, 0);
		net.getGraph2D().setCenter(v[2], 50, 10);
		run(new ShapeSampler(), net, "shape");
		d[] links = net.getGraph2D().getEdgeArray();
		// The circle over links[0] has centre (50, 0) and radius 50, and node 2 lies 10 from that
		// centre, so the link is dropped (0). The circle over links[1] has radius about 25.5
		// around (25, 5), and node 1 is about 75 away, so that link is kept (1).
		assertEquals(0, link(net, "shape", links[0]), EPS);
		assertEquals(1, link(net, "shape", links[1]), EPS);
	}

	@Test
	void shapeSamplerOfAnEmptyNetwork() {
		// A network without nodes, run with no result name, must finish without an exception.
		run(new ShapeSampler(), create(), null);
	}
}
