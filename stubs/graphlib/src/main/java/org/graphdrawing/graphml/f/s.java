// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.f;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.PriorityQueue;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;

/**
 * Single source shortest paths. Distances are indexed by node index and are
 * Double.POSITIVE_INFINITY for unreachable nodes; costs are indexed by edge index. Undirected
 * runs use every edge in both directions.
 */
public final class s {
	private s() {
	}

	/** Unweighted (hop count) distances by breadth first search. */
	public static void a(h graph, p source, boolean directed, double[] dist) {
		Arrays.fill(dist, Double.POSITIVE_INFINITY);
		dist[source.d()] = 0;
		ArrayDeque<p> queue = new ArrayDeque<>();
		queue.add(source);
		while (!queue.isEmpty()) {
			p node = queue.poll();
			for (e edges = directed ? node.l() : node.j(); edges.ok(); edges.next()) {
				p other = edges.edge().a(node);
				if (dist[other.d()] == Double.POSITIVE_INFINITY) {
					dist[other.d()] = dist[node.d()] + 1;
					queue.add(other);
				}
			}
		}
	}

	/** Dijkstra with non-negative edge costs. */
	public static void c(h graph, p source, boolean directed, double[] cost, double[] dist) {
		b(graph, source, directed, cost, dist, new d[graph.N()]);
	}

	/** Dijkstra with non-negative edge costs; pred gets the last edge of a shortest path per node. */
	public static void b(h graph, p source, boolean directed, double[] cost, double[] dist, d[] pred) {
		Arrays.fill(dist, Double.POSITIVE_INFINITY);
		Arrays.fill(pred, null);
		p[] nodes = graph.getNodeArray();
		boolean[] done = new boolean[nodes.length];
		dist[source.d()] = 0;
		PriorityQueue<double[]> queue = new PriorityQueue<>((x, y) -> Double.compare(x[0], y[0]));
		queue.add(new double[] { 0, source.d() });
		while (!queue.isEmpty()) {
			double[] entry = queue.poll();
			int index = (int) entry[1];
			if (done[index]) {
				continue;
			}
			done[index] = true;
			p node = nodes[index];
			for (e edges = directed ? node.l() : node.j(); edges.ok(); edges.next()) {
				d edge = edges.edge();
				p other = edge.a(node);
				double candidate = dist[index] + cost[edge.b()];
				if (candidate < dist[other.d()]) {
					dist[other.d()] = candidate;
					pred[other.d()] = edge;
					queue.add(new double[] { candidate, other.d() });
				}
			}
		}
	}
}
