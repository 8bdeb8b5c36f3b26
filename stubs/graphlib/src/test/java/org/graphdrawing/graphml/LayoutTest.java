// Tests of the graph library stand-in: the layouters and the transformation stage the layout and geometry jobs run.
package org.graphdrawing.graphml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;
import org.graphdrawing.graphml.o.X;
import org.junit.jupiter.api.Test;

class LayoutTest {

	@Test
	void rotationMirrorAndScaleWorkAroundTheCentreOfTheSelectedNodes() {
		V graph = new V();
		p a = graph.createNode(0, 0);
		p b = graph.createNode(100, 0);
		p fixed = graph.createNode(500, 500);
		s selected = graph.createNodeMap();
		selected.setBool(a, true);
		selected.setBool(b, true);
		graph.addDataProvider(X.e_3, selected);

		org.graphdrawing.graphml.J.a stage = new org.graphdrawing.graphml.J.a();
		stage.a(2);
		stage.a(90.0);
		stage.doLayoutCore(graph);
		assertEquals(50, graph.getCenterX(a), 1e-9);
		assertEquals(-50, graph.getCenterY(a), 1e-9);
		assertEquals(50, graph.getCenterY(b), 1e-9);

		stage.a(0);
		stage.doLayoutCore(graph);
		assertEquals(50, graph.getCenterY(a), 1e-9);

		stage.a(3);
		stage.a(false);
		stage.b(2.0);
		stage.doLayoutCore(graph);
		assertEquals(100, graph.getCenterY(a), 1e-9);
		assertEquals(30, graph.getWidth(a), 1e-9);
		assertEquals(500, graph.getCenterX(fixed), 1e-9);

		org.graphdrawing.graphml.J.a.c(graph, 10, 0);
		assertEquals(60, graph.getCenterX(a), 1e-9);
		assertEquals(500, graph.getCenterX(fixed), 1e-9);
	}

	@Test
	void singleCycleKeepsTheMinimalDistance() {
		V graph = new V();
		p[] nodes = new p[6];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = graph.createNode();
		}
		org.graphdrawing.graphml.p.a circular = new org.graphdrawing.graphml.p.a();
		circular.a((byte) 3);
		circular.c().a(Integer.valueOf(50));
		circular.doLayout(graph);
		double radius = Math.hypot(graph.getCenterX(nodes[0]), graph.getCenterY(nodes[0]));
		for (int i = 0; i < nodes.length; i++) {
			p next = nodes[(i + 1) % nodes.length];
			assertEquals(radius, Math.hypot(graph.getCenterX(nodes[i]), graph.getCenterY(nodes[i])), 1e-9);
			double gap = Math.hypot(graph.getCenterX(next) - graph.getCenterX(nodes[i]),
					graph.getCenterY(next) - graph.getCenterY(nodes[i]));
			assertEquals(true, gap >= 30 + 50 - 1e-9, "neighbours at least node size plus distance apart");
		}
	}
}
