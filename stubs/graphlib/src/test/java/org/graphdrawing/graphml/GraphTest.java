// Tests of the graph library stand-in: the structure rules the program's algorithms and listeners rest on.
package org.graphdrawing.graphml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

class GraphTest {

	@Test
	void indicesStayDenseAfterRemoval() {
		V graph = new V();
		p a = graph.createNode();
		p b = graph.createNode();
		p c = graph.createNode();
		d ab = graph.createEdge(a, b);
		d bc = graph.createEdge(b, c);
		graph.removeNode(a);
		assertEquals(0, b.d());
		assertEquals(1, c.d());
		assertEquals(0, bc.b());
		assertEquals(null, ab.a(), "edges of a removed node leave the graph");
		assertEquals(1, graph.E());
	}

	@Test
	void removalEventsComeWhileTheEdgeStillHasItsEnds() {
		V graph = new V();
		p a = graph.createNode();
		p b = graph.createNode();
		graph.createEdge(a, b);
		List<String> seen = new ArrayList<>();
		graph.addGraphListener(event -> {
			Object subject = event.b();
			String ends = subject instanceof d ? ":" + ((d) subject).c().a() : "";
			seen.add(event.a() + ends);
		});
		graph.removeNode(a);
		assertEquals(List.of("12", "4:1", "5:0", "2", "3", "13"), seen.subList(0, 6));
	}

	@Test
	void hiddenNodesAndEdgesComeBack() {
		V graph = new V();
		p a = graph.createNode();
		p b = graph.createNode();
		graph.createEdge(a, b);
		graph.createEdge(b, b);
		org.graphdrawing.graphml.N.u hider = new org.graphdrawing.graphml.N.u(graph);
		hider.hide(b);
		assertEquals(1, graph.N());
		assertEquals(0, graph.E());
		hider.unhideAll();
		assertEquals(2, graph.N());
		assertEquals(2, graph.E());
		assertEquals(3, b.a(), "self-loop counts as in- and out-edge");
		assertTrue(graph.containsEdge(a, b));
		assertFalse(graph.containsEdge(b, a));
	}

	@Test
	void inAndOutEdgesAndDegrees() {
		V graph = new V();
		p a = graph.createNode();
		p b = graph.createNode();
		d ab = graph.createEdge(a, b);
		graph.createEdge(b, a);
		graph.createEdge(a, b);
		assertEquals(2, a.c());
		assertEquals(1, a.b());
		assertEquals(ab, a.a(b));
		int out = 0;
		for (e edges = a.l(); edges.ok(); edges.next()) {
			assertEquals(a, edges.edge().c());
			out++;
		}
		assertEquals(2, out);
		graph.reverseEdge(ab);
		assertEquals(1, a.c());
		assertEquals(b, ab.c());
	}
}
