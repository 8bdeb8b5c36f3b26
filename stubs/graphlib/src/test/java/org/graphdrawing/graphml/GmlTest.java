// Tests of the graph library stand-in: the GML rules the GML import and export rest on.
package org.graphdrawing.graphml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.l.c;
import org.graphdrawing.graphml.m.E;
import org.graphdrawing.graphml.m.g;
import org.graphdrawing.graphml.m.h;
import org.junit.jupiter.api.Test;

class GmlTest {

	@Test
	void writeThenReadKeepsNodesEdgesLabelsAndPositions() throws Exception {
		V graph = new V();
		p a = graph.createNode(10, 20);
		p b = graph.createNode(-30, 40.5);
		graph.getRealizer(a).setLabelText("say \"hi\"");
		graph.createEdge(a, b);
		graph.getRealizer(graph.createEdge(b, b)).insertBend(5, 6);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new c().write(graph, out);

		V copy = new V();
		new c().read(copy, new ByteArrayInputStream(out.toByteArray()));
		assertEquals(2, copy.N());
		assertEquals(2, copy.E());
		p[] nodes = copy.getNodeArray();
		assertEquals("say \"hi\"", copy.getRealizer(nodes[0]).getLabelText());
		assertEquals(-30, copy.getCenterX(nodes[1]), 1e-9);
		assertEquals(40.5, copy.getCenterY(nodes[1]), 1e-9);
		assertEquals(nodes[1], copy.getEdgeArray()[1].c());
		assertEquals(1, copy.getRealizer(copy.getEdgeArray()[1]).bendCount());
	}

	@Test
	void aPluggedInEncoderFactoryWritesTheFile() throws Exception {
		g standard = c.b();
		try {
			c.a(new org.graphdrawing.graphml.m.m() {
				@Override
				public E createGraphEncoder(E parent) {
					org.graphdrawing.graphml.m.n graphEncoder = new org.graphdrawing.graphml.m.n(null);
					graphEncoder.b(new org.graphdrawing.graphml.m.k(createNodeEncoder(graphEncoder),
							createEdgeEncoder(graphEncoder)));
					return graphEncoder;
				}

				@Override
				public E createNodeEncoder(E graphEncoder) {
					E inner = standard.createNodeEncoder(graphEncoder);
					return (Object item, h writer) -> {
						inner.encode(item, writer);
						writer.addAttribute("custom", 7);
					};
				}

				@Override
				public E createEdgeEncoder(E graphEncoder) {
					return standard.createEdgeEncoder(graphEncoder);
				}
			});
			V graph = new V();
			graph.createNode();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			new c().write(graph, out);
			assertTrue(new String(out.toByteArray(), StandardCharsets.UTF_8).contains("custom 7"));
		} finally {
			c.a(standard);
		}
	}

	@Test
	void brokenTextIsAnIOException() {
		V graph = new V();
		byte[] text = "graph [ node [ id 1 ] edge [ source 1 target 2 ] ]".getBytes(StandardCharsets.UTF_8);
		try {
			new c().read(graph, new ByteArrayInputStream(text));
		} catch (IOException expected) {
			return;
		}
		throw new AssertionError("unknown edge target was accepted");
	}
}
