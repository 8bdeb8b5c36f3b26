/*
 * Builds a path of three nodes and two edges for each test instance and checks three mappings
 * against it. It checks the edge drawing order by value, the node and edge label text taken from
 * text attributes, and the node centres copied into new x and y attributes.
 */
package info.caldenia.visualization.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.transformation.nodeTransformation.CoordinatesToAttribute;
import info.caldenia.visualization.mapping.label.EdgeLabelVisualization;
import info.caldenia.visualization.mapping.label.NodeLabelVisualization;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Link z-layer, node and link labels, and coordinates written to attributes, on a path of three
 * nodes.
 */
class LinkAndLabelMappingTest {

	private final Network network = Mediator.getInstance().createNetwork();
	private final V graph = network.getGraph2D();
	private final p[] nodes = new p[3];
	private final d[] edges = new d[2];

	LinkAndLabelMappingTest() {
		for (int i = 0; i < 3; i++) {
			nodes[i] = graph.createNode();
			// The centres are (0, 5), (10, 4) and (20, 3). Node 2's (20, 3) is what the coordinate
			// test reads back.
			graph.setCenter(nodes[i], 10 * i, 5 - i);
		}
		edges[0] = network.createEdge(nodes[0], nodes[1], false);
		edges[1] = network.createEdge(nodes[1], nodes[2], false);
	}

	@Test
	void linkZLayerDrawsHigherValuesLater() {
		AttributeInterface<d> weight = network.getEdgeAttributeManager().createAttribute("w", AttributeType.Decimal, 0.0);
		weight.setDouble(edges[0], 7);
		// Edge 0 gets the higher value, 7 against 1, so it should come second in the graph's edge
		// order.
		weight.setDouble(edges[1], 1);
		EdgeZLayerVisualization zLayer = new EdgeZLayerVisualization();
		zLayer.setNetwork(network);
		zLayer.setWeight(weight);
		zLayer.doLayout();
		d[] order = graph.getEdgeArray();
		assertSame(edges[1], order[0]);
		assertSame(edges[0], order[1]);
	}

	@Test
	void labelsShowTheChosenAttributes() {
		AttributeInterface<p> name = network.getNodeAttributeManager().createAttribute("name", AttributeType.Text, "");
		// Only node 1 gets a name, and the assertion reads just that node's label.
		name.set(nodes[1], "middle");
		NodeLabelVisualization nodeLabel = new NodeLabelVisualization();
		nodeLabel.setNetwork(network);
		nodeLabel.setWeight(name);
		nodeLabel.doLayout();
		assertEquals("middle", graph.getRealizer(nodes[1]).getLabelText());

		AttributeInterface<d> kind = network.getEdgeAttributeManager().createAttribute("kind", AttributeType.Text, "");
		// Likewise, only edge 0 gets a kind.
		kind.set(edges[0], "tie");
		EdgeLabelVisualization edgeLabel = new EdgeLabelVisualization();
		edgeLabel.setNetwork(network);
		edgeLabel.setWeight(kind);
		edgeLabel.doLayout();
		assertEquals("tie", graph.getRealizer(edges[0]).getLabelText());
	}

	@Test
	void coordinatesAreWrittenToAttributes() {
		CoordinatesToAttribute coordinates = new CoordinatesToAttribute();
		coordinates.setxAttribute("x");
		coordinates.setyAttribute("y");
		coordinates.setConvertToLangLat(true);
		coordinates.setNetwork(network);
		// The transformation is driven as prepare, run, cleanup, in that order. The x and y
		// attributes are then looked up by the names set above.
		coordinates.prepare();
		coordinates.run();
		coordinates.cleanup();
		// without a map background the coordinates are kept as they are
		AttributeInterface<p> x = network.getNodeAttributeManager().getAttribute("x");
		AttributeInterface<p> y = network.getNodeAttributeManager().getAttribute("y");
		// Node 2 sits at (20, 3), and both values come back unchanged, y included, with no flip in
		// sign.
		assertEquals(20, x.getDouble(nodes[2]), 1e-9);
		assertEquals(3, y.getDouble(nodes[2]), 1e-9);
	}
}
