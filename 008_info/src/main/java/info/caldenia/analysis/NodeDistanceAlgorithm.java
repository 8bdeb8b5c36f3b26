package info.caldenia.analysis;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Distance of every node from the nearest of the start nodes (the selected ones), along links
 * weighted by their length. Paths follow link directions; undirected links can be used both
 * ways. Unreachable nodes are infinitely far.
 */
public class NodeDistanceAlgorithm extends AnalysisAlgorithm {

	private AttributeInterface<d> edgeLength;
	private final List<p> startNodes = new ArrayList<p>();

	public void setEdgeLength(AttributeInterface<d> edgeLength) {
		this.edgeLength = edgeLength;
	}

	public void setStartNodes(q nodes) {
		startNodes.clear();
		for (nodes.toFirst(); nodes.ok(); nodes.next()) {
			startNodes.add(nodes.node());
		}
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Decimal;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		List<List<d>> leaving = Helper4Algorithms.getLeavingEdges(network, true);
		double[] best = new double[graph.N()];
		java.util.Arrays.fill(best, Double.POSITIVE_INFINITY);
		for (p s : startNodes) {
			double[] dist = Helper4Algorithms.getShortestPaths(graph, leaving, s, edgeLength).dist;
			for (int i = 0; i < best.length; i++) {
				best[i] = Math.min(best[i], dist[i]);
			}
		}
		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			nodeResult.setDouble(v, best[v.d()]);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
