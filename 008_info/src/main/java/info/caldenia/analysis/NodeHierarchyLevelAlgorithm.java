package info.caldenia.analysis;

import info.caldenia.analysis.connectedness.StronglyConnectedComponents;
import info.caldenia.attributes.AttributeStructure;

import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Level of each node in the hierarchy given by the link directions: nodes that no directed link
 * reaches have level 0, every other node lies one level below its highest placed predecessor.
 * Nodes on a common directed cycle (a strong component) share their level; undirected links
 * join their end nodes into one component.
 */
public class NodeHierarchyLevelAlgorithm extends AnalysisAlgorithm {

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int[] comp = StronglyConnectedComponents.getComponents(network);
		int count = 0;
		for (int c : comp) {
			count = Math.max(count, c + 1);
		}
		int[] level = new int[count];
		List<List<d>> leaving = Helper4Algorithms.getLeavingEdges(network, true);
		p[] nodes = graph.getNodeArray();
		// components are numbered in topological order, so predecessors come first
		Integer[] order = new Integer[nodes.length];
		for (int i = 0; i < order.length; i++) {
			order[i] = i;
		}
		java.util.Arrays.sort(order, (a, b) -> Integer.compare(comp[a], comp[b]));
		for (int v : order) {
			for (d edge : leaving.get(v)) {
				int w = edge.a(nodes[v]).d();
				if (comp[w] != comp[v]) {
					level[comp[w]] = Math.max(level[comp[w]], level[comp[v]] + 1);
				}
			}
		}
		nodeResult = graph.createNodeMap();
		for (p v : nodes) {
			nodeResult.setInt(v, level[comp[v.d()]]);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
