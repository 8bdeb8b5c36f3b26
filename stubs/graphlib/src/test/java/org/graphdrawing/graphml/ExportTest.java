// Tests of the graph library stand-in: SVG and bitmap export of what a view shows.
package org.graphdrawing.graphml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class ExportTest {

	@Test
	void svgHasAnElementPerNodeEdgeAndLabelThatTheRendererMarks() throws Exception {
		V graph = new V();
		p a = graph.createNode(0, 0);
		p b = graph.createNode(100, 0);
		graph.getRealizer(a).setLabelText("A");
		graph.createEdge(a, b);
		org.graphdrawing.graphml.Y.g svg = new org.graphdrawing.graphml.Y.g();
		svg.a(new org.graphdrawing.graphml.Y.c() {
			@Override
			protected void nodeAddedToDOM(p node, Element element) {
				element.setAttribute("type", "NODE" + node.d());
			}

			@Override
			protected void edgeAddedToDOM(d edge, Element element) {
				element.setAttribute("type", "EDGE");
			}

			@Override
			protected void nodeLabelAddedToDOM(bK label, Element element) {
				element.setAttribute("type", "NODELABEL");
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		svg.write(graph, out);
		String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
		assertTrue(text.contains("type=\"NODE0\""));
		assertTrue(text.contains("type=\"NODE1\""));
		assertTrue(text.contains("type=\"EDGE\""));
		assertTrue(text.contains("type=\"NODELABEL\""));
	}

	@Test
	void bitmapShowsTheNodesOfTheViewArea() throws Exception {
		V graph = new V();
		p node = graph.createNode(50, 50);
		graph.getRealizer(node).setFillColor(Color.RED);
		as view = new as(graph);
		view.setSize(100, 100);
		view.b(0, 0);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new org.graphdrawing.graphml.l.f().a(view, out);
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(100, image.getWidth());
		assertEquals(Color.RED.getRGB(), image.getRGB(50, 50));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(5, 5));
	}
}
