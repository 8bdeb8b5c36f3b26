package info.caldenia.analysis.clique;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Deque;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * k-clans (Mokken): k-cliques whose own subgraph has diameter k or less, i.e. whose members are
 * within distance k of each other using only paths inside the group.
 */
public class KClanAlgorithm extends KCliqueAlgorithm {

	@Override
	protected boolean isGroup(V graph, p[] nodes, BitSet group, int pathLength) {
		int[] dist = new int[nodes.length];
		for (int s = group.nextSetBit(0); s >= 0; s = group.nextSetBit(s + 1)) {
			Arrays.fill(dist, -1);
			dist[s] = 0;
			Deque<p> queue = new ArrayDeque<p>();
			queue.add(nodes[s]);
			while (!queue.isEmpty()) {
				p v = queue.poll();
				for (q it = v.m(); it.ok(); it.next()) {
					int w = it.node().d();
					if (group.get(w) && dist[w] < 0) {
						dist[w] = dist[v.d()] + 1;
						queue.add(it.node());
					}
				}
			}
			for (int t = group.nextSetBit(0); t >= 0; t = group.nextSetBit(t + 1)) {
				if (dist[t] < 0 || dist[t] > pathLength) {
					return false;
				}
			}
		}
		return true;
	}
}
