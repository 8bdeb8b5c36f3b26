package info.caldenia.analysis.centrality;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.q;

/**
 * Degree, indegree and outdegree of each node. With a link strength the links are summed by
 * their strength. Undirected links count as both incoming and outgoing.
 */
public class DegreeCentrality extends CentralityAlgorithm {

	public enum DegreeCentralityType {
		DEGREE, IN_DEGREE, OUT_DEGREE
	}

	private final DegreeCentralityType type;

	public DegreeCentrality(DegreeCentralityType type) {
		this.type = type;
	}

	@Override
	public boolean isEdgeStrengthEnabled() {
		return true;
	}

	@Override
	public boolean isStandardizeEnabled() {
		return true;
	}

	/**
	 * A node can be adjacent to all n-1 others.
	 */
	@Override
	protected double getMaximumValue(int nodeCount) {
		return nodeCount - 1;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		nodeResult = graph.createNodeMap();
		for (q it = graph.nodes(); it.ok(); it.next()) {
			e edges;
			switch (type) {
			case IN_DEGREE:
				edges = network.inEdges(it.node());
				break;
			case OUT_DEGREE:
				edges = network.outEdges(it.node());
				break;
			default:
				edges = network.edges(it.node());
			}
			double degree = 0;
			for (; edges.ok(); edges.next()) {
				degree += strength(edges.edge());
			}
			nodeResult.setDouble(it.node(), degree);
		}
	}
}
