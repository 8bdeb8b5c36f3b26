/*
 * Lays out a collection of two networks whose nodes are matched through their "name" attribute,
 * using aggregated, linked, anchored and probability-based collection layouters. The fields build
 * the collection for each test instance: a path a-b-c and a triangle over the same names, added in
 * that order before the matching attribute is set. Results are measured by the distance between
 * the index-th node of one network and the index-th node of the other, which relies on both
 * networks creating a, b and c in the same order. The card tests check that working on a copy
 * leaves the original drawings untouched.
 */
package info.caldenia.visualization.layout.stress.dynamic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.visualization.layout.gui.tab.AbstractCollectionTaskCard;
import info.caldenia.visualization.layout.gui.tab.AggregationLayoutCard;
import info.caldenia.visualization.layout.gui.tab.ProbCard;
import info.caldenia.visualization.layout.stress2.DynamicProbLayouter;

import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Dynamic layouts of a collection of two networks over the nodes a, b, c (matched by name): a
 * path a-b-c and a triangle.
 */
class CollectionLayoutTest {

	private final NetworkCollection collection = new NetworkCollection("c");
	private final Network first = network(false);
	private final Network second = network(true);

	private static Network network(boolean triangle) {
		// with an event proxy, which a collection listens to
		Network network = new DefaultNetwork(Mediator.getInstance());
		V graph = network.getGraph2D();
		AttributeInterface<p> name = network.getNodeAttributeManager().createAttribute("name", AttributeType.Text, "");
		p[] nodes = new p[3];
		for (int i = 0; i < 3; i++) {
			nodes[i] = graph.createNode();
			name.set(nodes[i], "abc".substring(i, i + 1));
			// Path at (0, 0), (40, 10), (80, 40); triangle at (300, 0), (250, 80), (200, 160), so
			// matched nodes start at different places.
			graph.setCenter(nodes[i], triangle ? 300 - 50 * i : 40 * i, triangle ? 80 * i : 10 * i * i);
		}
		network.createEdge(nodes[0], nodes[1], false);
		network.createEdge(nodes[1], nodes[2], false);
		if (triangle) {
			network.createEdge(nodes[2], nodes[0], false);
		}
		return network;
	}

	/**
	 * Adds the path and then the triangle, and then names "name" as the attribute that matches
	 * nodes across the networks.
	 */
	CollectionLayoutTest() throws Exception {
		collection.addNetwork(first);
		collection.addNetwork(second);
		collection.setAttribute("name");
	}

	/**
	 * Distance between the node at this index in network a and the one at the same index in
	 * network b; zero means the matched node sits at the same place in both drawings.
	 */
	private static double distance(Network a, Network b, int index) {
		p u = a.getGraph2D().getNodeArray()[index];
		p v = b.getGraph2D().getNodeArray()[index];
		return Math.hypot(a.getGraph2D().getCenterX(u) - b.getGraph2D().getCenterX(v), a.getGraph2D().getCenterY(u)
				- b.getGraph2D().getCenterY(v));
	}

	@Test
	void aggregatedLayoutGivesEveryNodeOnePlace() {
		AggregationGraphLayouter layouter = new AggregationGraphLayouter();
		layouter.setCollection(collection);
		layouter.setLinkLength(100);
		layouter.run();
		for (int i = 0; i < 3; i++) {
			// The aggregated layout must give each matched node the same coordinates in both
			// networks, up to 1e-9.
			assertEquals(0, distance(first, second, i), 1e-9);
		}
		// a-b is a link in both networks
		V graph = first.getGraph2D();
		p[] nodes = graph.getNodeArray();
		// a-b, which is a link in both networks, should come out at the link length of 100, within
		// 25.
		assertEquals(100, Math.hypot(graph.getCenterX(nodes[0]) - graph.getCenterX(nodes[1]), graph.getCenterY(nodes[0])
				- graph.getCenterY(nodes[1])), 25);
	}

	@Test
	void linkedLayoutKeepsCopiesCloserTheMoreStable() {
		// Both runs share one collection, so the 0.95 run starts from the positions the 0.05 run
		// left, and it must still bring matched nodes closer together across the two networks.
		double loose = linked(0.05);
		double stable = linked(0.95);
		assertTrue(stable < loose, stable + " < " + loose);
	}

	private double linked(double stability) {
		LinkingLayouter layouter = new LinkingLayouter();
		layouter.setCollection(collection);
		layouter.setLinkLength(100);
		layouter.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.REGSTRESS);
		layouter.setLinkingType(LinkingLayouter.LINKING_TYPE.WINDOW1);
		layouter.setStability(stability);
		layouter.run();
		double sum = 0;
		for (int i = 0; i < 3; i++) {
			// The sum of the three matched-node distances measures how far the two drawings
			// differ.
			sum += distance(first, second, i);
		}
		return sum;
	}

	@Test
	void anchoredLayoutKeepsNodesNearTheirPredecessorsTheMoreStable() {
		double loose = anchored(0.05);
		double stable = anchored(0.95);
		assertTrue(stable < loose, stable + " < " + loose);
	}

	private double anchored(double stability) {
		AnchoringLayouter layouter = new AnchoringLayouter();
		layouter.setCollection(collection);
		layouter.setLinkLength(100);
		layouter.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.CONSECUTIVE);
		layouter.setInitializeFirstBy(CollectionLayouter.INITIALIZE_FIRST_BY_OPTION.REGSTRESS);
		layouter.setAnchorTo(AnchoringLayouter.ANCHOR_TO_OPTION.CONSECUTIVE);
		layouter.setStability(stability);
		layouter.run();
		double sum = 0;
		for (int i = 0; i < 3; i++) {
			sum += distance(first, second, i);
		}
		return sum;
	}

	/**
	 * a and b are unconnected in both networks, with no finite distance to interpolate: each
	 * network replaces it by its own largest finite distance plus a link length (not by the value
	 * filled in for the first network)
	 */
	@Test
	void interpolationFillsAPairUnconnectedEverywhereWithTheNetworksOwnDistance() throws Exception {
		NetworkCollection pair = new NetworkCollection("p");
		// In the first network b has no link, and its longest finite distance is a to e over c and
		// d, three links or 300. In the second network neither a nor b is linked, so its largest
		// finite distance is 0 and the filled value is 0 + 100 = 100, not 300 + 100 = 400.
		pair.addNetwork(named("abcde", "a-c c-d d-e"));
		Network second = named("ab", "");
		pair.addNetwork(second);
		pair.setAttribute("name");
		LinkingLayouter layouter = new LinkingLayouter();
		layouter.setCollection(pair);
		layouter.setLinkLength(100);
		layouter.setInfDistOption(CollectionDistanceManager.INF_DIST_OPTION.INTERPOLATION);
		layouter.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.REGSTRESS);
		layouter.setStability(0.0);
		layouter.run();
		// The a-b distance in the second network must come out at 100, within 1.
		assertEquals(100, length(second), 1);
	}

	/** nodes named by the letters, linked as "x-y x-z" says */
	private static Network named(String letters, String links) {
		Network network = new DefaultNetwork(Mediator.getInstance());
		AttributeInterface<p> name = network.getNodeAttributeManager().createAttribute("name", AttributeType.Text, "");
		java.util.Map<Character, p> nodes = new java.util.HashMap<>();
		for (char letter : letters.toCharArray()) {
			nodes.put(letter, network.getGraph2D().createNode());
			name.set(nodes.get(letter), String.valueOf(letter));
		}
		// "".split(" ") yields one empty string, and the isEmpty check lets a network with no
		// links through. Each link is read as letter, dash, letter, from characters 0 and 2.
		for (String link : links.split(" ")) {
			if (!link.isEmpty()) {
				network.createEdge(nodes.get(link.charAt(0)), nodes.get(link.charAt(2)), false);
			}
		}
		return network;
	}

	/** with the result in a new tab, the copies are laid out */
	@Test
	void layoutCardsInANewTabLayOutTheCopiesOnly() throws Exception {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		// Each card receives a layouter factory as a constructor reference, and both run through
		// the same helper with one shared mediator.
		laidOutInANewTab(mediator, new AggregationLayoutCard<>("aggregated layout", mediator, AggregationGraphLayouter::new));
		laidOutInANewTab(mediator, new ProbCard("probablity layout", mediator, DynamicProbLayouter::new));
	}

	private static void laidOutInANewTab(SimpleMediator mediator, AbstractCollectionTaskCard<?> card) throws Exception {
		NetworkCollection original = mediator.getNetworkCollectionManager().createNetworkCollection("o");
		original.setAttribute("name");
		// Two networks, each with a and b linked and one unit apart, so an untouched original
		// measures length 1.
		for (int k = 0; k < 2; k++) {
			Network network = mediator.createNetwork();
			AttributeInterface<p> name = network.getNodeAttributeManager().createAttribute("name", AttributeType.Text, "");
			p a = network.getGraph2D().createNode();
			p b = network.getGraph2D().createNode();
			name.set(a, "a");
			name.set(b, "b");
			network.getGraph2D().setCenter(a, 0, 0);
			network.getGraph2D().setCenter(b, 1, 0);
			network.createEdge(a, b, false);
			// distances and weights of the probability layout
			network.getDyadAttributeManager().createAttribute("distance", AttributeType.Decimal, 1.0);
			original.addNetwork(network);
		}
		// Builds the card's parameter panel before the active set and the copy option are set and
		// before the card runs.
		card.getParameterPanel();
		card.setActiveNetworkSet(original);
		card.setWorkOnCopy(true);
		assertTrue(card.doRun());
		// the collection keeps its drawing
		for (Network network : original.getNetworks()) {
			// Each original must still have a and b exactly 1 apart after the run.
			assertEquals(1, length(network), 1e-9, card.toString());
		}
		// The newest network of the mediator, the last in getAllNetworks, is taken as a laid-out
		// copy and must have a and b more than 10 apart.
		List<Network> all = mediator.getAllNetworks();
		assertTrue(length(all.get(all.size() - 1)) > 10, card.toString());
	}

	/**
	 * Distance between the first two nodes of a network, which are a and b in the networks built
	 * here.
	 */
	private static double length(Network network) {
		p[] nodes = network.getGraph2D().getNodeArray();
		return Math.hypot(network.getGraph2D().getCenterX(nodes[0]) - network.getGraph2D().getCenterX(nodes[1]),
				network.getGraph2D().getCenterY(nodes[0]) - network.getGraph2D().getCenterY(nodes[1]));
	}
}
