// Tests of the graph library stand-in: the GraphML rules that saving and opening a network rest on.
package org.graphdrawing.graphml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.U.J;
import org.graphdrawing.graphml.U.p;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.h.d;
import org.junit.jupiter.api.Test;

class GraphMLTest {

	/** Output of a named node attribute, as the program's attribute handlers provide it. */
	private static org.graphdrawing.graphml.a.c weightOutput(Map<Object, String> values) {
		return new org.graphdrawing.graphml.a.c(new org.graphdrawing.graphml.a.d() {
			@Override
			public String getName() {
				return "weight";
			}

			@Override
			public int getContentType() {
				return 5;
			}

			@Override
			public Object getValue(g context) {
				return values.get(context.d().get(context.d().size() - 1));
			}
		});
	}

	/** Input of the same attribute: collects the values per node. */
	private static org.graphdrawing.graphml.a.b weightInput(Map<Object, String> values) {
		org.graphdrawing.graphml.a.b input = new org.graphdrawing.graphml.a.b("weight", null, 1);
		input.setAttributeFactory(new org.graphdrawing.graphml.a.a() {
			@Override
			public void defineAttribute(String name, int type, int scope) {
			}

			@Override
			public void createAttribute(org.graphdrawing.graphml.b.b context, String name, String value) {
				values.put(context.b().get(context.b().size() - 1), value);
			}
		});
		return input;
	}

	private static V sample(Map<Object, String> weights) {
		V graph = new V();
		org.graphdrawing.graphml.h.p a = graph.createNode(10, 20);
		org.graphdrawing.graphml.h.p b = graph.createNode(110, 20);
		org.graphdrawing.graphml.h.p c = graph.createNode(60, 90);
		graph.getRealizer(a).setLabelText("a & <b>");
		graph.getRealizer(b).setFillColor(new Color(10, 20, 30));
		((ct) graph.getRealizer(c)).setShapeType((byte) 2);
		graph.createEdge(a, b);
		d loop = graph.createEdge(c, c);
		graph.createEdge(a, b);
		graph.getRealizer(loop).insertBend(70, 150);
		weights.put(a, "1.5");
		weights.put(c, "x,y");
		return graph;
	}

	private static void assertSameGraph(V expected, V actual) {
		assertEquals(expected.N(), actual.N());
		assertEquals(expected.E(), actual.E());
		for (int i = 0; i < expected.N(); i++) {
			bO e = expected.getRealizer(expected.getNodeArray()[i]);
			bO r = actual.getRealizer(actual.getNodeArray()[i]);
			assertEquals(e.getCenterX(), r.getCenterX(), 1e-9);
			assertEquals(e.getCenterY(), r.getCenterY(), 1e-9);
			assertEquals(e.getLabelText(), r.getLabelText());
			assertEquals(e.getFillColor(), r.getFillColor());
			assertEquals(((ct) e).getShapeType(), ((ct) r).getShapeType());
		}
		for (int i = 0; i < expected.E(); i++) {
			d e = expected.getEdgeArray()[i];
			d r = actual.getEdgeArray()[i];
			assertEquals(e.c().d(), r.c().d());
			assertEquals(e.d().d(), r.d().d());
			assertEquals(expected.getRealizer(e).bendCount(), actual.getRealizer(r).bendCount());
		}
	}

	@Test
	void writeThenReadGivesTheSameGraphWithItsAttributes() throws Exception {
		for (p handler : new p[] { new p(), new J() }) {
			Map<Object, String> written = new HashMap<>();
			V graph = sample(written);
			handler.getOutputHandlers(1).add(weightOutput(written));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			handler.write(graph, out);

			Map<Object, String> read = new HashMap<>();
			p reader = handler instanceof J ? new J() : new p();
			reader.getInputHandlers(1).add(weightInput(read));
			V copy = new V();
			reader.read(copy, new ByteArrayInputStream(out.toByteArray()));

			assertSameGraph(graph, copy);
			assertEquals("1.5", read.get(copy.getNodeArray()[0]));
			assertNull(read.get(copy.getNodeArray()[1]), "no data is written for a null value");
			assertEquals("x,y", read.get(copy.getNodeArray()[2]));
		}
	}

	@Test
	void keysOfOtherScopesOrNamesAreNotHandedToTheInputHandler() throws Exception {
		Map<Object, String> written = new HashMap<>();
		V graph = sample(written);
		p writer = new p();
		writer.getOutputHandlers(2).add(weightOutput(new HashMap<>()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writer.write(graph, out);

		Map<Object, String> read = new HashMap<>();
		p reader = new p();
		reader.getInputHandlers(1).add(weightInput(read));
		reader.read(new V(), new ByteArrayInputStream(out.toByteArray()));
		assertTrue(read.isEmpty());
	}

	@Test
	void groupNodesKeepTheirChildren() throws Exception {
		V graph = new V();
		org.graphdrawing.graphml.Q.p hierarchy = new org.graphdrawing.graphml.Q.p(graph);
		org.graphdrawing.graphml.h.p group = graph.createNode(new org.graphdrawing.graphml.Q.k());
		org.graphdrawing.graphml.h.p child = graph.createNode();
		graph.createNode();
		hierarchy.convertToGroupNode(group);
		hierarchy.setParentNode(child, group);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new p().write(graph, out);

		V copy = new V();
		new p().read(copy, new ByteArrayInputStream(out.toByteArray()));
		org.graphdrawing.graphml.Q.p copied = copy.getHierarchyManager();
		org.graphdrawing.graphml.h.p[] nodes = copy.getNodeArray();
		assertEquals(3, nodes.length);
		assertTrue(copied.l(nodes[0]));
		assertEquals(nodes[0], copied.o(nodes[1]));
		assertNull(copied.o(nodes[2]));
		assertTrue(copy.getRealizer(nodes[0]) instanceof org.graphdrawing.graphml.Q.k);
	}
}
