package info.caldenia.analysis.bipartitions;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Splits the nodes into two sides (0 and 1) with as many links as possible between the sides:
 * a breadth-first two-colouring, exact for bipartite networks, then single nodes change sides as
 * long as that puts more of their links across (a local maximum cut). Link directions are
 * ignored; self-loops never cross.
 */
public class Bipartition extends AnalysisAlgorithm {

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		int[] side = new int[n];
		Arrays.fill(side, -1);
		for (p start : nodes) {
			if (side[start.d()] >= 0) {
				continue;
			}
			side[start.d()] = 0;
			Deque<p> queue = new ArrayDeque<p>();
			queue.add(start);
			while (!queue.isEmpty()) {
				p v = queue.poll();
				for (e it = v.j(); it.ok(); it.next()) {
					p w = it.edge().a(v);
					if (side[w.d()] < 0) {
						side[w.d()] = 1 - side[v.d()];
						queue.add(w);
					}
				}
			}
		}
		boolean improved = true;
		while (improved) {
			improved = false;
			for (p v : nodes) {
				int same = 0;
				int other = 0;
				for (e it = v.j(); it.ok(); it.next()) {
					p w = it.edge().a(v);
					if (w == v) {
						continue;
					}
					if (side[w.d()] == side[v.d()]) {
						same++;
					} else {
						other++;
					}
				}
				if (same > other) {
					side[v.d()] = 1 - side[v.d()];
					improved = true;
				}
			}
		}
		nodeResult = graph.createNodeMap();
		for (p v : nodes) {
			nodeResult.setInt(v, side[v.d()]);
		}
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
