package info.caldenia.analysis.connectedness;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Strong components (Tarjan): two nodes share a component if each can reach the other along
 * link directions; undirected links can be used both ways. Nodes get the number (0, 1, ...) of
 * their component; components are numbered so that links between them lead from lower to higher
 * numbers.
 */
public class StronglyConnectedComponents extends AnalysisAlgorithm {

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int[] comp = getComponents(network);
		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			nodeResult.setInt(v, comp[v.d()]);
		}
	}

	/**
	 * Strong component number per node index, in topological order of the components.
	 */
	public static int[] getComponents(Network network) {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		List<List<d>> leaving = Helper4Algorithms.getLeavingEdges(network, true);
		int[] index = new int[n];
		int[] low = new int[n];
		int[] comp = new int[n];
		boolean[] onStack = new boolean[n];
		Arrays.fill(index, -1);
		Deque<Integer> stack = new ArrayDeque<Integer>();
		int counter = 0;
		int components = 0;
		for (int root = 0; root < n; root++) {
			if (index[root] >= 0) {
				continue;
			}
			// iterative depth-first search: frames of (node, next link position)
			Deque<int[]> frames = new ArrayDeque<int[]>();
			frames.push(new int[] { root, 0 });
			index[root] = low[root] = counter++;
			stack.push(root);
			onStack[root] = true;
			while (!frames.isEmpty()) {
				int[] frame = frames.peek();
				int v = frame[0];
				if (frame[1] < leaving.get(v).size()) {
					int w = leaving.get(v).get(frame[1]++).a(nodes[v]).d();
					if (index[w] < 0) {
						index[w] = low[w] = counter++;
						stack.push(w);
						onStack[w] = true;
						frames.push(new int[] { w, 0 });
					} else if (onStack[w]) {
						low[v] = Math.min(low[v], index[w]);
					}
				} else {
					frames.pop();
					if (!frames.isEmpty()) {
						int parent = frames.peek()[0];
						low[parent] = Math.min(low[parent], low[v]);
					}
					if (low[v] == index[v]) {
						int w;
						do {
							w = stack.pop();
							onStack[w] = false;
							comp[w] = components;
						} while (w != v);
						components++;
					}
				}
			}
		}
		// Tarjan finishes sink components first; reverse for topological numbering.
		for (int i = 0; i < n; i++) {
			comp[i] = components - 1 - comp[i];
		}
		return comp;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
