/*
 * Helpers shared with NodeJobsTest, plus one test per transformation of the tab. network gives a
 * fresh network for each test, and nodes fills it. run drives an algorithm through setNetwork,
 * prepare, run and cleanup in that order. links turns the result into a set of strings, so tests
 * compare structure without depending on link order. Each test builds its own network, runs one or
 * more transformations on it and checks counts, link sets, attributes or group parents.
 */
package info.caldenia.transformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.FakeMediator;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;
import info.caldenia.transformation.edgeTransformation.SelfLoopAttributeToNodeAttribute;
import info.caldenia.transformation.edgeTransformation.Split;
import info.caldenia.transformation.edgeTransformation.TransitiveReduction;
import info.caldenia.transformation.network.TreeToHierarchy;
import info.caldenia.transformation.nodeTransformation.GroupByAttributeHierarchical;
import info.caldenia.transformation.nodeTransformation.GroupBySelectionTransformation;
import info.caldenia.transformation.nodeTransformation.NodeMerge;
import info.caldenia.transformation.simplify.DeleteBends;
import info.caldenia.transformation.simplify.DeleteLoops;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * The transformations of the transformation tab, each run as its card runs it (setNetwork, then
 * run) on a small network.
 */
class TransformationsTest {

	/** a network without templates; its new links take the link settings */
	static HierarchyNetwork network() {
		// Each call builds a new network, so no test sees links or attributes left by another.
		return new HierarchyNetwork(new FakeMediator());
	}

	/**
	 * Nodes are returned in creation order, so v[i] in a test is the i-th node made. A count of
	 * zero gives an empty array.
	 */
	static p[] nodes(Network net, int n) {
		p[] nodes = new p[n];
		for (int i = 0; i < n; i++) {
			nodes[i] = net.getGraph2D().createNode();
		}
		return nodes;
	}

	/**
	 * The four calls are always made in this order, as the card makes them: prepare before run and
	 * cleanup after. A test that skipped prepare or cleanup would not exercise the transformation
	 * as the tab does.
	 */
	static void run(TransformationAlgorithm algorithm, Network net) {
		algorithm.setNetwork(net);
		algorithm.prepare();
		algorithm.run();
		algorithm.cleanup();
	}

	/** "source index->target index" of each link, "-" for undirected links */
	static Set<String> links(Network net) {
		Set<String> result = new HashSet<String>();
		for (e ec = net.getGraph2D().edges(); ec.ok(); ec.next()) {
			d edge = ec.edge();
			int s = net.getSource(edge).d();
			int t = net.getTarget(edge).d();
			// For undirected links the smaller end comes first, so a link stored as 2–0 still
			// reads "0-2". Being a set, parallel links collapse into one string; tests that care
			// about multiplicity check edgeCount as well.
			result.add(net.isDirected(edge) ? s + "->" + t : Math.min(s, t) + "-" + Math.max(s, t));
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	static <G> AttributeInterface<G> attribute(info.caldenia.attributes.AttributeManager<G> manager, String name, AttributeType type) {
		// createAttribute is cast to the caller's element type. Pass the node manager for node
		// attributes and the edge manager for edge attributes.
		return (AttributeInterface<G>) manager.createAttribute(name, type);
	}

	@Test
	void deleteLoopsBendsAndSelection() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 3);
		d loop = net.createEdge(v[0], v[0], true);
		d bent = net.createEdge(v[0], v[1], true);
		d other = net.createEdge(v[1], v[2], true);
		net.getGraph2D().getRealizer(bent).insertBend(5, 5);
		net.getGraph2D().getRealizer(other).insertBend(7, 7);

		// with a link selection only the selected links lose their bends
		net.getGraph2D().setSelected(bent, true);
		// Only bent is selected, so only it loses its bend here. other keeps its one bend until
		// DeleteBends(false) clears bends on every link.
		run(new DeleteBends(true), net);
		assertEquals(0, net.getGraph2D().getRealizer(bent).bendCount());
		assertEquals(1, net.getGraph2D().getRealizer(other).bendCount());
		run(new DeleteBends(false), net);
		assertEquals(0, net.getGraph2D().getRealizer(other).bendCount());

		run(new DeleteLoops(), net);
		assertFalse(net.getGraph2D().contains(loop));
		// Removing the loop leaves 3 − 1 = 2 links: 0->1 and 1->2.
		assertEquals(2, net.edgeCount());

		// bent is still selected from the bend step, so it is the link removed here, leaving only
		// 1->2.
		run(new DeleteSelectedEdgesTransformation(), net);
		assertEquals(Set.of("1->2"), links(net));

		net.getGraph2D().setSelected(v[1], true);
		// Deleting v[1] also takes its link 1->2, leaving 3 − 1 = 2 nodes and no links.
		run(new DeleteSelectedNodesTransformation(), net);
		assertEquals(2, net.nodeCount());
		assertEquals(0, net.edgeCount());
	}

	/** persons 0,1,2 attend events 3,4 (undirected links from person to event) */
	static HierarchyNetwork twoMode() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 5);
		net.createEdge(v[0], v[3], false);
		net.createEdge(v[1], v[3], false);
		net.createEdge(v[1], v[4], false);
		net.createEdge(v[2], v[4], false);
		return net;
	}

	@Test
	void twoModeProducts() {
		Network rows = twoMode();
		// Persons are linked when they share an event. 0 and 1 share event 3, and 1 and 2 share
		// event 4, so the result is 0-1 and 1-2, and the two event nodes are gone.
		run(new AATTransformation(), rows);
		assertEquals(3, rows.nodeCount());
		assertEquals(Set.of("0-1", "1-2"), links(rows));

		Network columns = twoMode();
		// The two events share only person 1. That gives one link between them, with weight 1 for
		// one common person.
		run(new ATATransformation(), columns);
		assertEquals(2, columns.nodeCount());
		assertEquals(1, columns.edgeCount());
		d shared = columns.getGraph2D().firstEdge();
		assertEquals(1, columns.getEdgeAttributeManager().getAttribute(AATransformation.WEIGHT).getInt(shared));

		// A x A: paths of length two in a directed chain 0 -> 1 -> 2
		HierarchyNetwork chain = network();
		p[] c = nodes(chain, 3);
		chain.createEdge(c[0], c[1], true);
		chain.createEdge(c[1], c[2], true);
		// The only path of length two is 0->1->2, so the product holds just 0->2 and the two
		// original links are gone.
		run(new AATransformation(), chain);
		assertEquals(Set.of("0->2"), links(chain));
	}

	@Test
	void transitiveReductionKeepsReachability() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 4);
		net.createEdge(v[0], v[1], true);
		net.createEdge(v[1], v[2], true);
		net.createEdge(v[0], v[2], true);
		net.createEdge(v[0], v[3], false);
		// 0->2 is already implied by 0->1->2, so it is dropped. The undirected 0-3 is left
		// untouched.
		run(new TransitiveReduction(), net);
		assertEquals(Set.of("0->1", "1->2", "0-3"), links(net));
	}

	@Test
	void splitByMultiplicityDirectionAndConfirmation() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 2);
		d edge = net.createEdge(v[0], v[1], false);
		AttributeInterface<d> mult = attribute(net.getEdgeAttributeManager(), "mult", AttributeType.Integer);
		mult.setInt(edge, 2);
		Split split = new Split();
		split.setMultiplicity(true);
		split.setAttr(mult);
		split.setUndirectdToDirected(true);
		split.setConfirmedToUnconfirmed(false);
		// Multiplicity 2 becomes two links of multiplicity 1. Each is then turned into one link
		// per direction, so 2 × 2 = 4 directed links. Confirmation is left as it is.
		run(split, net);
		// two links of multiplicity 1, each split into both directions
		assertEquals(4, net.edgeCount());
		int forward = 0;
		for (e ec = net.getGraph2D().edges(); ec.ok(); ec.next()) {
			assertTrue(net.isDirected(ec.edge()));
			assertEquals(1, mult.getInt(ec.edge()));
			forward += net.getSource(ec.edge()) == v[0] ? 1 : 0;
		}
		// Half of the four links, 2, must start at v[0]; the other two start at v[1].
		assertEquals(2, forward);
	}

	@Test
	void nodeMergeDistinguishesAndCombines() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 4);
		AttributeInterface<p> party = attribute(net.getNodeAttributeManager(), "party", AttributeType.Text);
		AttributeInterface<p> votes = attribute(net.getNodeAttributeManager(), "votes", AttributeType.Integer);
		String[] parties = { "A", "A", "B", "B" };
		for (int i = 0; i < 4; i++) {
			party.set(v[i], parties[i]);
			votes.setInt(v[i], i + 1);
		}
		net.createEdge(v[0], v[2], false);
		net.createEdge(v[1], v[3], false);
		Map<String, CombineOption> options = new HashMap<String, CombineOption>();
		options.put("party", CombineOption.DISTINGUISH);
		options.put("votes", CombineOption.SUM);
		NodeMerge merge = new NodeMerge();
		merge.setOptions(options);
		merge.setMultiplicityAttribute("count");
		merge.setCollectSuffix(" list");
		// DISTINGUISH merges only nodes of equal party, so v[0] and v[1] form the A node and v[2]
		// and v[3] form the B node. Votes are summed: 1 + 2 = 3 for A and 3 + 4 = 7 for B. The
		// links v[0]–v[2] and v[1]–v[3] both end up between A and B, and both are kept.
		run(merge, net);

		assertEquals(2, net.nodeCount());
		assertEquals(2, net.edgeCount());
		assertTrue(merge.getCollectedAttributes().contains("votes list"));
		AttributeInterface<p> count = net.getNodeAttributeManager().getAttribute("count");
		for (p node : net.getGraph2D().getNodeArray()) {
			assertEquals(2, count.getInt(node));
			assertEquals(party.getString(node).equals("A") ? 3 : 7, votes.getInt(node));
		}
		AttributeInterface<p> list = net.getNodeAttributeManager().getAttribute("votes list");
		// The collected list is read through v[0], so v[0] must still be in the network as the
		// merged A node, holding the original votes 1 and 2.
		assertEquals(Arrays.asList(1, 2), list.getList(v[0]));
	}

	@Test
	void combineOptionsFollowTheType() {
		List<Object> values = Arrays.asList(3, 1, 2);
		// Integer SUM is 3 + 1 + 2 = 6 and MIN is 1.
		assertEquals(6, CombineOption.SUM.combine(values, AttributeType.Integer));
		assertEquals(1, CombineOption.MIN.combine(values, AttributeType.Integer));
		assertEquals(3.0, CombineOption.MAX.combine(Arrays.asList(3.0, 1.0), AttributeType.Decimal));
		// long values (e.g. from GraphML) are numbers too
		assertEquals(12345678904L, CombineOption.SUM.combine(Arrays.asList(12345678901L, 3L), AttributeType.Long));
		assertEquals(3L, CombineOption.MIN.combine(Arrays.asList(12345678901L, 3L), AttributeType.Long));
		// For text, SUM yields the first value, "x".
		assertEquals("x", CombineOption.SUM.combine(Arrays.asList("x", "y"), AttributeType.Text));
		// For these two truth values, SUM gives true and MIN gives false.
		assertEquals(true, CombineOption.SUM.combine(Arrays.asList(false, true), AttributeType.Binary));
		assertEquals(false, CombineOption.MIN.combine(Arrays.asList(false, true), AttributeType.Binary));
		assertEquals(Arrays.asList("a", "b", "c"),
				CombineOption.CAT_LISTS.combine(Arrays.asList(Arrays.asList("a"), Arrays.asList("b", "c")), AttributeType.TextList));
	}

	@Test
	void loopValuesBecomeNodeValues() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 2);
		AttributeInterface<d> weight = attribute(net.getEdgeAttributeManager(), "weight", AttributeType.Decimal);
		// Only the two loops on v[0] count: 2.5 + 1.5 = 4.0. The 9 on the v[0]–v[1] link is
		// ignored.
		weight.setDouble(net.createEdge(v[0], v[0], false), 2.5);
		weight.setDouble(net.createEdge(v[0], v[0], false), 1.5);
		weight.setDouble(net.createEdge(v[0], v[1], false), 9);
		SelfLoopAttributeToNodeAttribute algorithm = new SelfLoopAttributeToNodeAttribute();
		algorithm.setCombinedFunction(Map.of("weight", CombineOption.SUM));
		algorithm.setSuffix("_loop");
		algorithm.setRemoveLoops(true);
		run(algorithm, net);
		AttributeInterface<p> loop = net.getNodeAttributeManager().getAttribute("weight_loop");
		assertEquals(4.0, loop.getDouble(v[0]), 1e-9);
		// v[1] has no loops, so its new value stays default. Removing the loops leaves just the
		// v[0]–v[1] link.
		assertTrue(loop.isDefault(v[1]));
		assertEquals(1, net.edgeCount());
	}

	@Test
	void groupingBySelectionAttributeAndTree() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 3);
		net.getGraph2D().setSelected(v[0], true);
		net.getGraph2D().setSelected(v[1], true);
		// Only v[0] and v[1] are selected, so they share one new group parent and v[2] stays at
		// top level.
		run(new GroupBySelectionTransformation(), net);
		p group = net.getParentNode(v[0]);
		assertNotNull(group);
		assertTrue(net.isGroupNode(group));
		assertEquals(group, net.getParentNode(v[1]));
		assertNull(net.getParentNode(v[2]));

		HierarchyNetwork places = network();
		p[] w = nodes(places, 3);
		AttributeInterface<p> path = attribute(places.getNodeAttributeManager(), "place", AttributeType.TextList);
		path.set(w[0], Arrays.asList("Europe", "Germany"));
		path.set(w[1], Arrays.asList("Europe", "France"));
		path.set(w[2], Arrays.asList("Europe", "Germany"));
		GroupByAttributeHierarchical hierarchical = new GroupByAttributeHierarchical();
		hierarchical.setAttribute(path);
		// The list is read as a path: w[0] and w[2] go under one Germany group and w[1] under a
		// France group. Both groups sit under one shared Europe group, whose name the map records
		// under the last path element.
		run(hierarchical, places);
		p germany = places.getParentNode(w[0]);
		assertEquals(germany, places.getParentNode(w[2]));
		assertEquals(places.getParentNode(germany), places.getParentNode(places.getParentNode(w[1])));
		assertEquals("Germany", hierarchical.getGroupNodeName().get(germany));

		HierarchyNetwork tree = network();
		p[] t = nodes(tree, 4);
		tree.createEdge(t[0], t[1], true);
		tree.createEdge(t[0], t[2], true);
		tree.createEdge(t[2], t[3], true);
		// Links 0->1, 0->2 and 2->3 become nesting and are removed. t[0] becomes a group holding
		// t[1] and t[2], and t[2] holds t[3].
		run(new TreeToHierarchy(), tree);
		assertEquals(0, tree.edgeCount());
		assertTrue(tree.isGroupNode(t[0]));
		assertEquals(t[0], tree.getParentNode(t[2]));
		assertEquals(t[2], tree.getParentNode(t[3]));
	}

	@Test
	void treeToHierarchyWalksUndirectedLinks() {
		HierarchyNetwork tree = network();
		p[] t = nodes(tree, 3);
		tree.createEdge(t[0], t[1], false);
		tree.createEdge(t[1], t[2], false);
		// With undirected links the expected nesting is still a chain: t[0] holds t[1], and t[1]
		// holds t[2].
		run(new TreeToHierarchy(), tree);
		assertEquals(t[0], tree.getParentNode(t[1]));
		assertEquals(t[1], tree.getParentNode(t[2]));
	}

	@Test
	void complementGraph() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 3);
		net.createEdge(v[0], v[1], false);
		ComplementGraph complement = new ComplementGraph();
		complement.setNewDirected(false);
		complement.setConsiderLoops(false);
		// Three nodes allow three undirected pairs without loops. Taking away the existing 0-1
		// leaves 0-2 and 1-2, and 0-1 itself is removed.
		run(complement, net);
		assertEquals(Set.of("0-2", "1-2"), links(net));
	}
}
