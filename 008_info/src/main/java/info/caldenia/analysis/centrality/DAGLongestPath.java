package info.caldenia.analysis.centrality;

import java.util.ArrayDeque;
import java.util.Deque;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * For each node of a directed acyclic graph the length of the longest path that ends at it,
 * links weighted by their length. Links are followed from source to target. A graph with a
 * directed cycle has no such paths and the analysis fails.
 */
public class DAGLongestPath extends CentralityAlgorithm {

	@Override
	public boolean isEdgeLengthEnabled() {
		return true;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		int[] remaining = new int[n];
		Deque<p> ready = new ArrayDeque<p>();
		for (p v : nodes) {
			remaining[v.d()] = v.b();
			if (remaining[v.d()] == 0) {
				ready.add(v);
			}
		}
		double[] longest = new double[n];
		int visited = 0;
		while (!ready.isEmpty()) {
			p v = ready.poll();
			visited++;
			for (e it = v.l(); it.ok(); it.next()) {
				d edge = it.edge();
				p w = edge.d();
				longest[w.d()] = Math.max(longest[w.d()], longest[v.d()] + length(edge));
				if (--remaining[w.d()] == 0) {
					ready.add(w);
				}
			}
		}
		if (visited < n) {
			throw new RuntimeException("the given graph is not acyclic");
		}
		nodeResult = graph.createNodeMap();
		for (p v : nodes) {
			nodeResult.setDouble(v, longest[v.d()]);
		}
	}
}
