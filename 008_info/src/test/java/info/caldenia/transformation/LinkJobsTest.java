/*
 * Tests the link jobs of the transformation tab using the helpers of TransformationsTest: network
 * builds an empty network, nodes adds nodes, run runs a job on the network, and links gives each
 * link as a string such as "1->0" for a directed link. Each test builds its own small network and
 * checks the job's effect on counts, directions, confirmation or attributes worked out by hand,
 * and two of the tests also check that a job acts only on the current selection once something is
 * selected.
 */
package info.caldenia.transformation;

import static info.caldenia.transformation.TransformationsTest.links;
import static info.caldenia.transformation.TransformationsTest.network;
import static info.caldenia.transformation.TransformationsTest.nodes;
import static info.caldenia.transformation.TransformationsTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.operations.gui.tab.SelectionToAttributeAlgorithm;
import info.caldenia.transformation.confirmation.MakeUnconfirmed;
import info.caldenia.transformation.direction.MakeUndirected;
import info.caldenia.transformation.direction.ReverseDirection;
import info.caldenia.transformation.edgeTransformation.EdgeMerge;

import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * The link jobs of the transformation tab whose algorithms were already there, run as their cards
 * run them.
 */
class LinkJobsTest {

	@Test
	void directionAndConfirmationFollowTheSelection() {
		// With nothing selected both links are reversed; once first is selected, MakeUndirected
		// and then MakeUnconfirmed change only first and leave second as it was.
		HierarchyNetwork net = network();
		p[] v = nodes(net, 3);
		d first = net.createEdge(v[0], v[1], true);
		d second = net.createEdge(v[1], v[2], true);
		run(new ReverseDirection(), net);
		assertEquals(Set.of("1->0", "2->1"), links(net));

		net.getGraph2D().setSelected(first, true);
		run(new MakeUndirected(), net);
		assertFalse(net.isDirected(first));
		assertTrue(net.isDirected(second));

		run(new MakeUnconfirmed(), net);
		assertTrue(net.isUnconfirmed(first));
		assertTrue(net.isConfirmed(second));
	}

	@SuppressWarnings("unchecked")
	@Test
	void edgeMergeSumsParallelLinks() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 3);
		AttributeInterface<d> weight = (AttributeInterface<d>) net.getEdgeAttributeManager().createAttribute("weight",
				AttributeType.Integer);
		// Links 0-1 and 1-0 are undirected, so the undirected merge treats them as parallel:
		// weights 2 + 3 give 5 and multiplicity 2, link 1-2 keeps 7, and 3 links become 2.
		weight.setInt(net.createEdge(v[0], v[1], false), 2);
		weight.setInt(net.createEdge(v[1], v[0], false), 3);
		weight.setInt(net.createEdge(v[1], v[2], false), 7);
		EdgeMerge merge = new EdgeMerge();
		merge.setMethod(EdgeMerge.UNDIRECTED);
		merge.setOptions(Map.of("weight", CombineOption.SUM));
		merge.setMultiplicityAttribute("multiplicity");
		merge.setCollectSuffix(null);
		run(merge, net);
		assertEquals(2, net.edgeCount());
		// The merged link may run either way, so the lookup is tried in both orders.
		d merged = v[0].a(v[1]) != null ? v[0].a(v[1]) : v[1].a(v[0]);
		assertEquals(5, weight.getInt(merged));
		assertEquals(2, net.getEdgeAttributeManager().getAttribute("multiplicity").getInt(merged));
		assertEquals(7, weight.getInt(v[1].a(v[2]) != null ? v[1].a(v[2]) : v[2].a(v[1])));
	}

	@SuppressWarnings("unchecked")
	@Test
	void endNodeValuesAndSelectionToAttribute() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 2);
		AttributeInterface<p> size = (AttributeInterface<p>) net.getNodeAttributeManager().createAttribute("size", AttributeType.Decimal);
		// With sizes 3 and 4, the MEAN operation gives the link (3 + 4) / 2 = 3.5.
		size.setDouble(v[0], 3);
		size.setDouble(v[1], 4);
		d edge = net.createEdge(v[0], v[1], true);
		EdgeEndnodesValue combine = new EdgeEndnodesValue();
		combine.setNodeWeight(size);
		combine.setOperationType(EdgeEndnodesValue.OperationType.MEAN);
		combine.setAttributeName("mean size");
		run(combine, net);
		assertEquals(3.5, net.getEdgeAttributeManager().getAttribute("mean size").getDouble(edge), 1e-9);

		// With only v1 selected, the new boolean attribute is true for v1 and false for v0.
		net.getGraph2D().setSelected(v[1], true);
		SelectionToAttributeAlgorithm toAttribute = new SelectionToAttributeAlgorithm(AttributeScope.NODE);
		toAttribute.setAttributeName("chosen");
		run(toAttribute, net);
		AttributeInterface<p> chosen = net.getNodeAttributeManager().getAttribute("chosen");
		assertTrue(chosen.getBool(v[1]));
		assertFalse(chosen.getBool(v[0]));
	}

	@Test
	void linkGraphOfAPath() {
		// A path of 3 links becomes 3 nodes; links 0-1 and 1-2 share v1, and 1-2 and 2-3 share v2,
		// which gives 2 links.
		HierarchyNetwork net = network();
		p[] v = nodes(net, 4);
		net.createEdge(v[0], v[1], false);
		net.createEdge(v[1], v[2], false);
		net.createEdge(v[2], v[3], false);
		run(new EdgeGraphTransformation(), net);
		// one node per link, linked where the links share a node
		assertEquals(3, net.nodeCount());
		assertEquals(2, net.edgeCount());
	}
}
