/*
 * Runs the default QuickLayouter on six nodes in three components (the triangle 0-1-2, the link
 * 3-4 and the isolated node 5) and requires finite coordinates for every node and a distance above
 * 10 between every pair.
 */
package info.caldenia.visualization.layout;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * The default quick layout on a network that falls apart: a triangle, a link and an isolated node.
 */
class QuickLayoutComponentsTest {

	@Test
	void laysOutEveryComponentApart() {
		V graph = new V();
		p[] nodes = new p[6];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = graph.createNode();
		}
		graph.createEdge(nodes[0], nodes[1]);
		graph.createEdge(nodes[1], nodes[2]);
		graph.createEdge(nodes[2], nodes[0]);
		graph.createEdge(nodes[3], nodes[4]);
		// No centres are set before this call, so all nodes start from the graph's default
		// positions and the layout alone must spread them.
		new QuickLayouter().doLayout(graph);
		for (int i = 0; i < nodes.length; i++) {
			assertTrue(Double.isFinite(graph.getCenterX(nodes[i])) && Double.isFinite(graph.getCenterY(nodes[i])));
			for (int j = 0; j < i; j++) {
				double dist = Math.hypot(graph.getCenterX(nodes[i]) - graph.getCenterX(nodes[j]),
						graph.getCenterY(nodes[i]) - graph.getCenterY(nodes[j]));
				assertTrue(dist > 10, i + "-" + j + ": " + dist);
			}
		}
	}
}
