package info.caldenia.analysis;

import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Triangle k-cores: a triangle k-core is a maximal subgraph in which every link lies on at least
 * k triangles of the subgraph. Each link gets the largest k for which it is in a triangle k-core.
 * Link directions and multiple links are ignored (parallel links share their value); self-loops
 * get none. Computed by repeatedly removing a link on the fewest triangles.
 */
public class TriangleCoreAlgorithm extends GroupCohesivenessAlgorithm {

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		List<Set<Integer>> adj = new ArrayList<Set<Integer>>(n);
		for (int i = 0; i < n; i++) {
			adj.add(new HashSet<Integer>());
		}
		Map<Long, List<d>> links = new HashMap<Long, List<d>>();
		for (d edge : graph.getEdgeArray()) {
			if (edge.e()) {
				continue;
			}
			int a = edge.c().d();
			int b = edge.d().d();
			adj.get(a).add(b);
			adj.get(b).add(a);
			links.computeIfAbsent(key(a, b), x -> new ArrayList<d>()).add(edge);
		}

		Map<Long, Integer> support = new HashMap<Long, Integer>();
		PriorityQueue<long[]> queue = new PriorityQueue<long[]>((x, y) -> Long.compare(x[0], y[0]));
		for (long pair : links.keySet()) {
			int a = (int) (pair >> 32);
			int b = (int) pair;
			int count = 0;
			for (int c : adj.get(a)) {
				if (adj.get(b).contains(c)) {
					count++;
				}
			}
			support.put(pair, count);
			queue.add(new long[] { count, pair });
		}

		edgeResult = graph.createEdgeMap();
		int k = 0;
		while (!queue.isEmpty()) {
			long[] top = queue.poll();
			long pair = top[1];
			Integer current = support.get(pair);
			if (current == null || current != top[0]) {
				// removed already, or an outdated entry
				continue;
			}
			k = Math.max(k, current);
			for (d edge : links.get(pair)) {
				edgeResult.setInt(edge, k);
			}
			support.remove(pair);
			int a = (int) (pair >> 32);
			int b = (int) pair;
			adj.get(a).remove(b);
			adj.get(b).remove(a);
			for (int c : adj.get(a)) {
				if (adj.get(b).contains(c)) {
					decrease(support, queue, key(a, c));
					decrease(support, queue, key(b, c));
				}
			}
		}
	}

	private static void decrease(Map<Long, Integer> support, PriorityQueue<long[]> queue, long pair) {
		int value = support.get(pair) - 1;
		support.put(pair, value);
		queue.add(new long[] { value, pair });
	}

	private static long key(int a, int b) {
		return a < b ? ((long) a << 32) | b : ((long) b << 32) | a;
	}

	@Override
	public boolean isMinGroupSizeEnabled() {
		return false;
	}

	@Override
	public boolean isPathLengthEnabled() {
		return false;
	}

	@Override
	public int getMinGroupSize() {
		return 0;
	}

	@Override
	public int getPathLength() {
		return 0;
	}

	@Override
	public void setMinGroupSize(int minGroupSize) {
	}

	@Override
	public void setPathLength(int pathLength) {
	}
}
