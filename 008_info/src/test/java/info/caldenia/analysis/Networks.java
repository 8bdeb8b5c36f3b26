package info.caldenia.analysis;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Small networks for the analysis tests, and running an analysis the way its task does.
 */
final class Networks {

	private Networks() {
	}

	/**
	 * A network without a mediator; its links take the standard direction and confirmation from
	 * the configuration (undirected, confirmed).
	 */
	@SuppressWarnings("deprecation")
	static Network create() {
		return new DefaultNetwork();
	}

	static p[] nodes(Network network, int count) {
		p[] nodes = new p[count];
		for (int i = 0; i < count; i++) {
			nodes[i] = network.getGraph2D().createNode();
		}
		return nodes;
	}

	static d link(Network network, p source, p target) {
		return network.createEdge(source, target, false);
	}

	static d arc(Network network, p source, p target) {
		return network.createEdge(source, target, true);
	}

	/** Undirected links given as pairs of node indices. */
	static p[] undirected(Network network, int count, int... pairs) {
		p[] nodes = nodes(network, count);
		for (int i = 0; i < pairs.length; i += 2) {
			link(network, nodes[pairs[i]], nodes[pairs[i + 1]]);
		}
		return nodes;
	}

	/** Directed links given as pairs of node indices. */
	static p[] directed(Network network, int count, int... pairs) {
		p[] nodes = nodes(network, count);
		for (int i = 0; i < pairs.length; i += 2) {
			arc(network, nodes[pairs[i]], nodes[pairs[i + 1]]);
		}
		return nodes;
	}

	/** Two triangles 0-1-2 and 3-4-5 joined by the link 2-3. */
	static p[] barbell(Network network) {
		return undirected(network, 6, 0, 1, 1, 2, 0, 2, 3, 4, 4, 5, 3, 5, 2, 3);
	}

	/** A barbell whose triangles are the values 0 and 1 of the node attribute "cluster". */
	static AttributeInterface<p> clusteredBarbell(Network network) {
		p[] v = barbell(network);
		AttributeInterface<p> cluster = network.getNodeAttributeManager().createAttribute("cluster",
				AttributeStructure.AttributeType.Integer, 0);
		for (int i = 3; i < 6; i++) {
			cluster.setInt(v[i], 1);
		}
		return cluster;
	}

	/** Runs the analysis as its task does and stores the result under the name. */
	static void run(AnalysisAlgorithm algorithm, Network network, String name) {
		algorithm.setNetwork(network);
		try {
			algorithm.run();
			if (name != null) {
				algorithm.setToAttribute(name);
			}
		} finally {
			algorithm.disposeMaps();
		}
	}

	static double node(Network network, String name, p node) {
		return network.getNodeAttributeManager().getAttribute(name).getDouble(node);
	}

	static double link(Network network, String name, d edge) {
		return network.getEdgeAttributeManager().getAttribute(name).getDouble(edge);
	}

	static double dyad(Network network, String name, p source, p target) {
		Object value = network.getDyadAttributeManager().getAttribute(name).get(source, target);
		return ((Number) value).doubleValue();
	}

	static Object network(Network network, String name) {
		return ((info.caldenia.attributes.NetworkAttribute) network.getNetworkAttributeManager().getAttribute(name))
				.get();
	}
}
