/*
 * Tests of the complex-selection filters on a four-node network with two directed links, one of
 * them with confirmation 1, and one undirected link. JUnit builds a fresh instance, and so a fresh
 * network, for each test. apply wraps a single filter in a ComplexSelection with a scope and an
 * apply mode and applies it to the network, and selectedNodes and selectedEdges read the graph's
 * selection back as sets. The later tests check matchers, the filter row of the node selection,
 * and the XML round trip of a filter card without using the network.
 */
package info.caldenia.selection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.FakeMediator;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.DefaultAttributeFactory;
import info.caldenia.selection.Selection.ApplyMode;
import info.caldenia.selection.filter.EdgeIncidenceFilter;
import info.caldenia.selection.filter.NodeAdjacencyFilter;
import info.caldenia.selection.filter.NodeGroupHierarchyFilter;
import info.caldenia.selection.filter.NodeIncidenceFilter;
import info.caldenia.selection.filter.NodeNeighborhoodFilter.Confirmation;
import info.caldenia.selection.gui.ComplexNodeSelection;
import info.caldenia.selection.match.AttributeMatcherFilter;
import info.caldenia.selection.match.IsDefaultFilter;
import info.caldenia.selection.match.NumberMatcher;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The filters of the complex selection, applied as the attribute manager applies them.
 */
class SelectionFiltersTest {

	/**
	 * FakeMediator lets the network be built without the application around it.
	 */
	private final HierarchyNetwork net = new HierarchyNetwork(new FakeMediator());
	private final p[] v = new p[4];
	private final d[] edges = new d[3];

	SelectionFiltersTest() {
		for (int i = 0; i < v.length; i++) {
			v[i] = net.getGraph2D().createNode();
		}
		// 0 -> 1 (confirmed), 2 -> 0 (unconfirmed), 1 - 3
		edges[0] = net.createEdge(v[0], v[1], true);
		edges[1] = net.createEdge(v[2], v[0], true);
		// Confirmation 1 is what the comment above calls unconfirmed; the other links keep their
		// default.
		net.setConfirmation(edges[1], 1);
		edges[2] = net.createEdge(v[1], v[3], false);
	}

	/**
	 * REPLACE makes the filter result the whole selection, while ADD keeps what was selected and
	 * adds the result to it.
	 */
	private <G> void apply(AttributeScope scope, ApplyMode mode, ComplexSelectionFilter<G> filter) {
		ComplexSelection<G> selection = new ComplexSelection<G>(scope);
		selection.setApplyMode(mode);
		selection.setFilters(List.of(filter));
		selection.applyToNetwork(net);
	}

	private Set<p> selectedNodes() {
		Set<p> result = new HashSet<p>();
		// Walks the graph's cursor over selected nodes and collects them, so results compare
		// regardless of order.
		for (q nc = net.getGraph2D().selectedNodes(); nc.ok(); nc.next()) {
			result.add(nc.node());
		}
		return result;
	}

	private Set<d> selectedEdges() {
		Set<d> result = new HashSet<d>();
		for (e ec = net.getGraph2D().selectedEdges(); ec.ok(); ec.next()) {
			result.add(ec.edge());
		}
		return result;
	}

	@Test
	void adjacencyFollowsDirectionAndConfirmation() {
		// Starting from v0, the only successor is v1: link 2 -> 0 points into v0 and 1 - 3 does
		// not touch v0. REPLACE then drops v0 itself.
		net.getGraph2D().setSelected(v[0], true);
		apply(AttributeScope.NODE, ApplyMode.REPLACE, new NodeAdjacencyFilter(NodeAdjacencyFilter.Direction.SUCCESSOR, Confirmation.ANY));
		assertEquals(Set.of(v[1]), selectedNodes());

		net.getGraph2D().unselectAll();
		net.getGraph2D().setSelected(v[0], true);
		// Only link 2 -> 0 is unconfirmed, so any direction over unconfirmed links adds v2, and
		// ADD keeps v0.
		apply(AttributeScope.NODE, ApplyMode.ADD, new NodeAdjacencyFilter(NodeAdjacencyFilter.Direction.ANY, Confirmation.UNCONFIRMED));
		assertEquals(Set.of(v[0], v[2]), selectedNodes());
	}

	@Test
	void incidenceOfNodesAndLinks() {
		// Link 0 -> 1 is selected, so its target v1 becomes the selected node.
		net.getGraph2D().setSelected(edges[0], true);
		apply(AttributeScope.NODE, ApplyMode.REPLACE, new NodeIncidenceFilter(NodeIncidenceFilter.Direction.TARGET, Confirmation.ANY));
		assertEquals(Set.of(v[1]), selectedNodes());

		net.getGraph2D().unselectAll();
		net.getGraph2D().setSelected(v[0], true);
		net.getGraph2D().setSelected(v[1], true);
		// With v0 and v1 selected, value 1 gives only 0 -> 1, the link with both ends selected;
		// value 0 gives every link touching a selected node, and that is all three.
		apply(AttributeScope.EDGE, ApplyMode.REPLACE, EdgeIncidenceFilter.INCIDENCE_VALUES[1]);
		assertEquals(Set.of(edges[0]), selectedEdges());
		apply(AttributeScope.EDGE, ApplyMode.REPLACE, EdgeIncidenceFilter.INCIDENCE_VALUES[0]);
		assertEquals(Set.of(edges[0], edges[1], edges[2]), selectedEdges());
	}

	@Test
	void groupHierarchy() {
		// The group node holds v0 and v1. CHILD from the selected group yields its members, and
		// PARENT, applied to that new selection, yields the group again.
		p group = net.createGroupNode(net.getGraph2D());
		net.groupSubgraph(new r(new p[] { v[0], v[1] }), group);
		net.getGraph2D().setSelected(group, true);
		apply(AttributeScope.NODE, ApplyMode.REPLACE, NodeGroupHierarchyFilter.CHILD);
		assertEquals(Set.of(v[0], v[1]), selectedNodes());
		apply(AttributeScope.NODE, ApplyMode.REPLACE, NodeGroupHierarchyFilter.PARENT);
		assertEquals(Set.of(group), selectedNodes());
	}

	@SuppressWarnings("unchecked")
	@Test
	void attributeValuesAndDefaults() {
		// Only v0 (20) and v1 (40) get an age; v2 and v3 keep the default value.
		AttributeInterface<p> age = (AttributeInterface<p>) net.getNodeAttributeManager().createAttribute("age", AttributeType.Integer);
		age.setInt(v[0], 20);
		age.setInt(v[1], 40);
		AttributeFactory<AttributeInterface<p>> factory = new DefaultAttributeFactory<AttributeInterface<p>>("age", AttributeType.Integer,
				AttributeScope.NODE);

		// Greater than 30 accepts only 40, so v1 alone is selected; nodes without a value are not
		// matched.
		AttributeMatcherFilter<Integer, Integer, NumberMatcher<Integer>> older = new AttributeMatcherFilter<Integer, Integer, NumberMatcher<Integer>>(
				AttributeType.Integer, new NumberMatcher<Integer>(NumberMatcher.Comparison.GREATER), 30);
		apply(AttributeScope.NODE, ApplyMode.REPLACE, new AttributeComplexSelectionFilter<p>(older, factory));
		assertEquals(Set.of(v[1]), selectedNodes());

		// DEFAULT selects the nodes that never got an age, v2 and v3.
		apply(AttributeScope.NODE, ApplyMode.REPLACE, new IsDefaultFilter<p>(factory, IsDefaultFilter.IsDefault.DEFAULT));
		assertEquals(Set.of(v[2], v[3]), selectedNodes());
	}

	@Test
	void listAndTextMatchers() {
		// With the card's default criteria, a list of Longs 1 and 0 is accepted and a list of
		// Integers 1 and 2 is not.
		AttributeMatcherFilter<List<Integer>, Integer, AttributeMatcherFilterCard.ListMatcher<Integer>> contains = (AttributeMatcherFilter<List<Integer>, Integer, AttributeMatcherFilterCard.ListMatcher<Integer>>) new AttributeMatcherFilterCard.IntegerListFilterCard()
				.getValue();
		assertTrue(contains.acceptObject(Arrays.asList(1L, 0L)));
		assertFalse(contains.acceptObject(Arrays.asList(1, 2)));
		assertTrue(AttributeMatcherFilterCard.TextMatcher.STARTS_WITH.matches("network", "net"));
		// "n.t" occurs in "network", so the expected false means the pattern has to match the
		// whole text.
		assertFalse(AttributeMatcherFilterCard.TextMatcher.MATCHES.matches("network", "n.t"));
	}

	@Test
	void anUnfinishedRegexMatchesNothing() {
		// The unclosed group "f(" is not a valid pattern; the matcher returns false instead of
		// throwing.
		assertFalse(AttributeMatcherFilterCard.TextMatcher.MATCHES.matches("f(x)", "f("));
	}

	@Test
	void newFilterRowShowsTheCriteriaOfItsChosenKind() {
		// the kind dropdown beside the area that shows the chosen kind's criteria
		javax.swing.JComponent row = new ComplexNodeSelection(new FakeMediator()).getComponent();
		assertEquals(1, ((java.awt.Container) row.getComponent(1)).getComponentCount(), "no criteria for 'attribute'");
	}

	@Test
	void filterCardStoresAndLoadsItsFilter() throws Exception {
		AttributeMatcherFilterCard.DecimalFilterCard card = new AttributeMatcherFilterCard.DecimalFilterCard();
		AttributeMatcherFilter<Double, Double, NumberMatcher<Double>> filter = new AttributeMatcherFilter<Double, Double, NumberMatcher<Double>>(
				AttributeType.Decimal, new NumberMatcher<Double>(NumberMatcher.Comparison.LESS_EQUAL), 2.5);
		// setValue returns true when the card accepts the filter.
		assertTrue(card.setValue(filter));
		// A single "item" element is made the document root, and the filter is stored into it and
		// read back by a fresh card.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("item");
		root.getOwnerDocument().appendChild(root);
		card.getDeSerializer().storeToXML(root, card.getValue());
		AttributeMatcherFilter<?, ?, ?> loaded = (AttributeMatcherFilter<?, ?, ?>) new AttributeMatcherFilterCard.DecimalFilterCard()
				.getDeSerializer().loadFromXML(root);
		assertEquals(AttributeType.Decimal, loaded.getType());
		// The loaded filter is still "less or equal 2.5": the Integer 2 passes and 3.0 does not.
		assertTrue(loaded.acceptObject(2));
		assertFalse(loaded.acceptObject(3.0));
		// an equality filter made by another card
		assertTrue(new AttributeMatcherFilterCard.BinaryFilterCard().setValue(new AttributeMatcherFilterCard.BinaryFilterCard().getValue()));
	}
}
