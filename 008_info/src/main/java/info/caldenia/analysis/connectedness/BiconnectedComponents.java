package info.caldenia.analysis.connectedness;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Biconnected components (blocks), link directions ignored: each link gets the number (0, 1,
 * ...) of the block it belongs to. Nodes in more than one block are the cut nodes. Self-loops
 * form no block and keep no number.
 */
public class BiconnectedComponents extends AnalysisAlgorithm {

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		d[][] incident = new d[n][];
		for (p v : nodes) {
			incident[v.d()] = new d[v.a()];
			int i = 0;
			for (e it = v.j(); it.ok(); it.next()) {
				incident[v.d()][i++] = it.edge();
			}
		}
		int[] disc = new int[n];
		int[] low = new int[n];
		Arrays.fill(disc, -1);
		boolean[] used = new boolean[graph.E()];
		Deque<d> edgeStack = new ArrayDeque<d>();
		edgeResult = graph.createEdgeMap();
		int counter = 0;
		int blocks = 0;
		for (p root : nodes) {
			if (disc[root.d()] >= 0) {
				continue;
			}
			// frames of (node, next incident position, index of the tree link used to enter, -1)
			Deque<Object[]> frames = new ArrayDeque<Object[]>();
			disc[root.d()] = low[root.d()] = counter++;
			frames.push(new Object[] { root, new int[] { 0 }, null });
			while (!frames.isEmpty()) {
				Object[] frame = frames.peek();
				p v = (p) frame[0];
				int[] pos = (int[]) frame[1];
				int vi = v.d();
				if (pos[0] < incident[vi].length) {
					d edge = incident[vi][pos[0]++];
					if (edge.e() || used[edge.b()]) {
						continue;
					}
					used[edge.b()] = true;
					p w = edge.a(v);
					int wi = w.d();
					edgeStack.push(edge);
					if (disc[wi] < 0) {
						disc[wi] = low[wi] = counter++;
						frames.push(new Object[] { w, new int[] { 0 }, edge });
					} else {
						low[vi] = Math.min(low[vi], disc[wi]);
					}
				} else {
					frames.pop();
					d treeEdge = (d) frame[2];
					if (treeEdge == null) {
						continue;
					}
					p parent = treeEdge.a(v);
					int pi = parent.d();
					low[pi] = Math.min(low[pi], low[vi]);
					if (low[vi] >= disc[pi]) {
						// parent separates the links pushed since the tree link
						d top;
						do {
							top = edgeStack.pop();
							edgeResult.setInt(top, blocks);
						} while (top != treeEdge);
						blocks++;
					}
				}
			}
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
