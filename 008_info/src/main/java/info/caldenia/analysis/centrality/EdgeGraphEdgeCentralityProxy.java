package info.caldenia.analysis.centrality;

import info.caldenia.base.Network;

import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Applies a node centrality to links: the index is computed on the link graph, which has a node
 * for each link and joins two of them if their links share an end node, and each link gets the
 * value of its node there. Two directed links joined head to tail give a directed link in the
 * link graph; every other pair an undirected one.
 */
public class EdgeGraphEdgeCentralityProxy extends CentralityAlgorithm {

	private final CentralityAlgorithm nodeCentrality;

	public EdgeGraphEdgeCentralityProxy(CentralityAlgorithm nodeCentrality) {
		this.nodeCentrality = nodeCentrality;
	}

	@Override
	public boolean isAbsoluteValueEnabled() {
		return nodeCentrality.isAbsoluteValueEnabled();
	}

	@Override
	public boolean isStandardizeEnabled() {
		return nodeCentrality.isStandardizeEnabled();
	}

	/**
	 * The inner index normalizes on the link graph; this class only copies its values.
	 */
	@Override
	public void setAbsoluteValue(boolean percentage) {
		nodeCentrality.setAbsoluteValue(percentage);
	}

	@Override
	public void setStandardize(boolean standardize) {
		nodeCentrality.setStandardize(standardize);
	}

	@Override
	protected void doMainAnalysis() {
		doCentralityAnalysis();
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		Network linkGraph = network.createNetwork();
		Map<d, p> nodeOf = new HashMap<d, p>();
		for (d edge : graph.getEdgeArray()) {
			nodeOf.put(edge, linkGraph.getGraph2D().createNode());
		}
		for (q it = graph.nodes(); it.ok(); it.next()) {
			p v = it.node();
			d[] incident = toArray(network.edges(v));
			for (int i = 0; i < incident.length; i++) {
				for (int j = i + 1; j < incident.length; j++) {
					d e1 = incident[i];
					d e2 = incident[j];
					if (e1 == e2) {
						// a loop appears twice at its node
						continue;
					}
					boolean directed1 = network.isDirected(e1);
					boolean directed2 = network.isDirected(e2);
					if (directed1 && directed2) {
						if (e1.d() == v && e2.c() == v) {
							linkGraph.createEdge(nodeOf.get(e1), nodeOf.get(e2), true);
						} else if (e2.d() == v && e1.c() == v) {
							linkGraph.createEdge(nodeOf.get(e2), nodeOf.get(e1), true);
						}
					} else {
						linkGraph.createEdge(nodeOf.get(e1), nodeOf.get(e2), false);
					}
				}
			}
		}

		nodeCentrality.setNetwork(linkGraph);
		nodeCentrality.doAnalysis();
		edgeResult = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			edgeResult.setDouble(edge, nodeCentrality.getNodeResult().getDouble(nodeOf.get(edge)));
		}
		nodeCentrality.disposeMaps();
	}

	private static d[] toArray(e cursor) {
		d[] result = new d[cursor.size()];
		int i = 0;
		for (cursor.toFirst(); cursor.ok(); cursor.next()) {
			result[i++] = cursor.edge();
		}
		return result;
	}
}
