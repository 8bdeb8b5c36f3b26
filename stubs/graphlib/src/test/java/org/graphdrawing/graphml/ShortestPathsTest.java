// Tests of the graph library stand-in: shortest paths and components the analysis jobs compute through.
package org.graphdrawing.graphml;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.f.i;
import org.graphdrawing.graphml.f.s;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

class ShortestPathsTest {

	@Test
	void distancesFollowDirectionAndCosts() {
		V graph = new V();
		p a = graph.createNode();
		p b = graph.createNode();
		p c = graph.createNode();
		graph.createNode();
		graph.createEdge(a, b);
		graph.createEdge(b, c);
		d ac = graph.createEdge(a, c);
		double inf = Double.POSITIVE_INFINITY;

		double[] hops = new double[4];
		s.a(graph, c, true, hops);
		assertArrayEquals(new double[] { inf, inf, 0, inf }, hops);
		s.a(graph, c, false, hops);
		assertArrayEquals(new double[] { 1, 1, 0, inf }, hops);

		double[] cost = { 1, 1, 5 };
		double[] dist = new double[4];
		d[] pred = new d[4];
		s.b(graph, a, true, cost, dist, pred);
		assertArrayEquals(new double[] { 0, 1, 2, inf }, dist);
		assertEquals(graph.getEdgeArray()[1], pred[2]);
		cost[2] = 1.5;
		s.c(graph, a, true, cost, dist);
		assertEquals(1.5, dist[2]);
		assertEquals(ac, graph.getEdgeArray()[2]);
	}

	@Test
	void componentsIgnoreDirection() {
		V graph = new V();
		p a = graph.createNode();
		p b = graph.createNode();
		graph.createNode();
		graph.createEdge(b, a);
		assertEquals(2, i.a(graph).length);
		assertEquals(2, i.a(graph)[0].size());
	}
}
