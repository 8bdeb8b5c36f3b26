/*
 * Runs transformations through their tab cards rather than calling the algorithms directly. The
 * options panel is built, the network set is handed over, work on a copy is switched off and doRun
 * must report success. setUp fixes the default link settings and makes a new mediator for each
 * test. The network helper names nodes through a "name" attribute. node, links and option then
 * find nodes, describe links and pick card options by name, so assertions do not depend on
 * creation order.
 */
package info.caldenia.transformation.gui.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.EdgeConfirmation;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.transformation.network.positionalDominance.AbstractPositionalDominanceAlgorithm.ComparisonKind;
import info.caldenia.transformation.network.positionalDominance.AbstractPositionalDominanceAlgorithm.RelationTypes;
import info.caldenia.transformation.network.positionalDominance.Dominance;
import info.caldenia.transformation.network.positionalDominance.DominanceControl;
import info.caldenia.transformation.nodeTransformation.GroupByAttributeFlat;
import info.caldenia.transformation.nodeTransformation.GroupBySelectionTransformation;
import info.caldenia.util.ConfigurationManager;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Transformations run through their cards as the tab runs them: the options panel is built, the
 * active network set handed over and the card's tasks run.
 */
class TransformationCardJobsTest {

	/**
	 * A new mediator is made in setUp before every test, so networks and collections from one test
	 * never reach another.
	 */
	private SimpleMediator mediator;

	@BeforeEach
	void setUp() {
		// Both link defaults are set again before each test, so every test starts from undirected,
		// confirmed links regardless of what a previous test changed.
		ConfigurationManager.getConfig().setProperty("edge.standard.directed", false);
		ConfigurationManager.getConfig().setProperty("edge.standard.confirmation", EdgeConfirmation.CONFIRMED);
		mediator = new SimpleMediator(new String[0]);
	}

	private HierarchyNetwork network(String... names) {
		// The cast assumes the mediator makes HierarchyNetwork instances. The tests rely on the
		// network made last being the one ActiveNetworkDummySet hands to the card.
		HierarchyNetwork net = (HierarchyNetwork) mediator.createNetwork();
		// The default is an empty name, so nodes that are never named still have a value.
		AttributeInterface<p> name = net.getNodeAttributeManager().createAttribute("name", AttributeType.Text, "");
		for (String n : names) {
			name.set(net.getGraph2D().createNode(), n);
		}
		return net;
	}

	/**
	 * Linear search that returns the first node with that name, or null when none matches. Names
	 * must therefore be unique within a network.
	 */
	private static p node(Network net, String name) {
		AttributeInterface<p> attr = net.getNodeAttributeManager().getAttribute("name");
		for (p v : net.getGraph2D().getNodeArray()) {
			if (name.equals(attr.get(v))) {
				return v;
			}
		}
		return null;
	}

	/** runs the card on the active network */
	private void run(AbstractAlgorithmCard card) {
		run(card, ActiveNetworkDummySet.getInstance(mediator));
	}

	private static void run(AbstractAlgorithmCard card, NetworkSet set) {
		// The panel is built first so the card's options exist. Copying is switched off so the
		// changes land on the network the assertions read. A false result from doRun fails the
		// test.
		card.getParameterPanel();
		card.setActiveNetworkSet(set);
		card.setWorkOnCopy(false);
		assertTrue(card.doRun());
	}

	@SuppressWarnings("unchecked")
	private static <T> CaldeniaOptionItem<T> option(AbstractAlgorithmCard card, String key) {
		// Options are matched by their key in the map's values. An unknown key throws an
		// AssertionError naming it, so a renamed option fails loudly instead of returning null.
		for (Map.Entry<CaldeniaOptionItem<?>, String> entry : card.getOptionsMap().entrySet()) {
			if (key.equals(entry.getValue())) {
				return (CaldeniaOptionItem<T>) entry.getKey();
			}
		}
		throw new AssertionError(key);
	}

	/** "source->target" by name for every link */
	private static Set<String> links(Network net) {
		Set<String> result = new HashSet<String>();
		AttributeInterface<p> name = net.getNodeAttributeManager().getAttribute("name");
		for (d e : net.getGraph2D().getEdgeArray()) {
			// Source and target are read as stored, so an undirected link appears only in the
			// orientation it was created with.
			result.add(name.get(net.getSource(e)) + "->" + name.get(net.getTarget(e)));
		}
		return result;
	}

	private NetworkCollection collection(Network... networks) throws Exception {
		// Keying the collection by "name" is what lets merge and compare treat the b nodes of both
		// networks as one node, as their counts show.
		NetworkCollection collection = mediator.getNetworkCollectionManager().createNetworkCollection("c");
		collection.setAttribute("name");
		for (Network n : networks) {
			collection.addNetwork(n);
		}
		return collection;
	}

	@Test
	void groupBySelectionGroupsTheSelectedNodes() {
		HierarchyNetwork net = network("a", "b", "c");
		net.getGraph2D().setSelected(node(net, "a"), true);
		net.getGraph2D().setSelected(node(net, "b"), true);
		run(new SimpleTransformationControl<>("selection", mediator, GroupBySelectionTransformation::new, false));
		p group = net.getParentNode(node(net, "a"));
		assertNotNull(group);
		assertTrue(net.isGroupNode(group));
		assertSame(group, net.getParentNode(node(net, "b")));
		assertEquals(null, net.getParentNode(node(net, "c")));
	}

	@Test
	void groupByAttributeFlatGroupsNodesOfEqualValue() {
		HierarchyNetwork net = network("a", "b", "c");
		AttributeInterface<p> kind = net.getNodeAttributeManager().createAttribute("kind", AttributeType.Text, "");
		kind.set(node(net, "a"), "x");
		kind.set(node(net, "b"), "x");
		kind.set(node(net, "c"), "y");
		GroupByAttributeControl<GroupByAttributeFlat> card = new GroupByAttributeControl<>("attribute (flat)", mediator,
				GroupByAttributeFlat::new, false);
		card.getParameterPanel();
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		((AttributeStructureComboBox<?>) card.getOptionsInOrder().get(0)).setValue("kind");
		run(card);
		p x = net.getParentNode(node(net, "a"));
		assertSame(x, net.getParentNode(node(net, "b")));
		p y = net.getParentNode(node(net, "c"));
		assertTrue(net.isGroupNode(x) && net.isGroupNode(y) && x != y);
		// Each group node carries the shared value as its group name: "x" for a and b, and "y" for
		// c.
		AttributeInterface<p> groupName = net.getNodeAttributeManager().getAttribute("group name");
		assertEquals("x", groupName.get(x));
		assertEquals("y", groupName.get(y));
	}

	@Test
	void dyadGraphLinksEveryDyadAndFadesTheNewLinks() {
		HierarchyNetwork net = network("a", "b");
		d ab = net.createEdge(node(net, "a"), node(net, "b"), true);
		// Two nodes give 2 × 2 = 4 ordered pairs, loops included. The original a->b keeps full
		// opacity (255), while the three added links get alpha 63.
		run(new DyadGraphControl("dyad graph", mediator));
		// all ordered pairs, loops included
		assertEquals(Set.of("a->b", "b->a", "a->a", "b->b"), links(net));
		assertNotNull(net.getDyadAttributeManager().getAttribute("is edge"));
		for (d e : net.getGraph2D().getEdgeArray()) {
			assertTrue(net.isDirected(e));
			int alpha = net.getGraph2D().getRealizer(e).getLineColor().getAlpha();
			assertEquals(e == ab ? 255 : 63, alpha, links(net).toString());
		}
	}

	@Test
	void collectionMergeMakesOneNetworkWithPresence() throws Exception {
		HierarchyNetwork first = network("a", "b");
		first.createEdge(node(first, "a"), node(first, "b"), false);
		HierarchyNetwork second = network("b", "c");
		second.createEdge(node(second, "b"), node(second, "c"), false);
		NetworkCollection collection = collection(first, second);
		List<Network> before = List.copyOf(mediator.getAllNetworks());
		// a, b plus b, c merge into three nodes, a, b and c, with links a-b and b-c. The new
		// network is added last to getAllNetworks, and "present in" lists the positions in the
		// collection where each node occurs.
		run(new CollectionMergeControl("merge", mediator), collection);
		List<Network> after = mediator.getAllNetworks();
		assertEquals(before.size() + 1, after.size());
		Network merged = after.get(after.size() - 1);
		assertEquals(3, merged.nodeCount());
		assertEquals(2, merged.edgeCount());
		AttributeInterface<p> presence = merged.getNodeAttributeManager().getAttribute("present in");
		assertEquals(List.of("1", "2"), presence.getList(node(merged, "b")));
		assertEquals(List.of("2"), presence.getList(node(merged, "c")));
	}

	@Test
	void compareMakesADifferenceNetwork() throws Exception {
		HierarchyNetwork first = network("a", "b", "c");
		first.createEdge(node(first, "a"), node(first, "b"), false);
		first.createEdge(node(first, "b"), node(first, "c"), false);
		HierarchyNetwork second = network("a", "b");
		second.createEdge(node(second, "a"), node(second, "b"), false);
		NetworkCollection collection = collection(first, second);
		GraphComparisonControl card = new GraphComparisonControl("compare", mediator);
		card.getParameterPanel();
		card.setActiveNetworkSet(collection);
		option(card, "first network").setValue(first);
		option(card, "second network").setValue(second);
		int collections = mediator.getNetworkCollectionManager().getNetworkCollections().size();
		// The union of a, b, c and a, b has three nodes. a is in both, and c only in the first.
		// a-b is in both and b-c only in the first, so two links. One new collection is also made.
		run(card, collection);
		List<Network> all = mediator.getAllNetworks();
		Network diff = all.get(all.size() - 1);
		assertEquals(3, diff.nodeCount());
		AttributeInterface<p> presence = diff.getNodeAttributeManager().getAttribute("presence");
		assertEquals("both", presence.get(node(diff, "a")));
		assertEquals("only first network", presence.get(node(diff, "c")));
		assertEquals(2, diff.edgeCount());
		assertEquals(collections + 1, mediator.getNetworkCollectionManager().getNetworkCollections().size());
	}

	@Test
	void positionalDominanceLinksDominatingToDominatedNodes() {
		HierarchyNetwork net = network("a", "b", "c");
		net.createEdge(node(net, "a"), node(net, "b"), true);
		net.createEdge(node(net, "a"), node(net, "c"), true);
		net.createEdge(node(net, "b"), node(net, "c"), true);
		run(new DominanceControl<>("positional dominance", mediator, Dominance::new, true));
		// from the dominated to the dominating node: a's out-neighbours include b's, both include c's
		assertEquals(Set.of("b->a", "c->a", "c->b"), links(net));
	}

	/** the dominance card on net, with its relation type, comparison and the "ranked by" box at index */
	private void dominance(HierarchyNetwork net, Object relation, Object comparison, int rankedBy) {
		// Every node ranks 1 by default and a ranks 2. The box at position rankedBy is the one set
		// to "rank".
		AttributeInterface<p> rank = net.getNodeAttributeManager().createAttribute("rank", AttributeType.Integer, 1);
		rank.setInt(node(net, "a"), 2);
		DominanceControl<Dominance> card = new DominanceControl<>("positional dominance", mediator, Dominance::new, true);
		card.getParameterPanel();
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		option(card, "relation type").setValue(relation);
		option(card, "comparison type").setValue(comparison);
		((AttributeStructureComboBox<?>) card.getOptionsInOrder().get(rankedBy)).setValue("rank");
		run(card);
	}

	@Test
	void hierarchicalDominanceComparesPairsOfUnequalRank() {
		HierarchyNetwork net = network("a", "b", "c");
		net.createEdge(node(net, "a"), node(net, "b"), true);
		net.createEdge(node(net, "b"), node(net, "c"), true);
		// by the compared pairs' "ranked by", a ranks above b and c
		dominance(net, RelationTypes.DOWNWARDS_HIERARCHICAL, ComparisonKind.LEXICOGRAPHICAL, 5);
		assertEquals(Set.of("b->a", "c->a", "c->b"), links(net));
	}

	@Test
	void totalSumCountsTheHigherRankedNeighbours() {
		HierarchyNetwork net = network("a", "b", "x", "y");
		net.createEdge(node(net, "x"), node(net, "a"), true);
		net.createEdge(node(net, "y"), node(net, "b"), true);
		// the neighbours' "ranked by": x's out-neighbour a ranks above y's out-neighbour b
		dominance(net, RelationTypes.OUTWARDS_RADIAL, ComparisonKind.TOTAL_SUM, 8);
		assertTrue(links(net).contains("y->x"), links(net).toString());
		assertFalse(links(net).contains("x->y"), links(net).toString());
	}
}
