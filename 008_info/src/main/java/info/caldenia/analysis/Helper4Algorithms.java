package info.caldenia.analysis;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.util.HashIntegerDataMap;
import info.caldenia.util.ScopedGraphHider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.TreeMap;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Routines shared by the analysis algorithms: hiding unconfirmed links, turning attribute values
 * into partitions or ranks, and the single-source shortest paths with path counts that the
 * distance based measures rest on.
 */
public class Helper4Algorithms {

	/**
	 * Values closer than this are taken as equal path lengths, so that sums of decimal lengths do
	 * not split one shortest path into two.
	 */
	private static final double EPSILON = 1e-9;

	private Helper4Algorithms() {
	}

	/**
	 * Hides every unconfirmed link of the network. Closing (or unhiding) the returned hider shows
	 * them again.
	 */
	public static ScopedGraphHider getUnconfirmedEdgesGraphHider(Network network) {
		V graph = network.getGraph2D();
		ScopedGraphHider hider = new ScopedGraphHider(graph);
		for (d edge : graph.getEdgeArray()) {
			if (network.isUnconfirmed(edge)) {
				hider.hide(edge);
			}
		}
		return hider;
	}

	/**
	 * Numbers the distinct values of the node attribute in their natural order (0, 1, ...) and
	 * stores each node's number in the map. Nodes without a value are left out.
	 */
	public static void getPartitionMap(AttributeInterface<p> partition, HashIntegerDataMap map) {
		TreeMap<String, Integer> classes = new TreeMap<String, Integer>(valueOrder(partition));
		for (p node : partition.getAllItems()) {
			if (partition.get(node) != null) {
				classes.put(partition.getString(node), 0);
			}
		}
		int index = 0;
		for (String key : classes.keySet()) {
			classes.put(key, index++);
		}
		for (p node : partition.getAllItems()) {
			if (partition.get(node) != null) {
				map.setInt(node, classes.get(partition.getString(node)));
			}
		}
	}

	/**
	 * Compares the string forms of an attribute's values numerically where both are numbers,
	 * else as text.
	 */
	private static Comparator<String> valueOrder(AttributeInterface<?> attribute) {
		return new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				try {
					return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
				} catch (NumberFormatException ex) {
					return a.compareTo(b);
				}
			}
		};
	}

	/**
	 * Writes the rank of each link's weight (0 for the smallest) into the map.
	 * 
	 * @param tiesShareRank
	 *            if true, equal values get the same rank; otherwise every link gets its own
	 *            position
	 */
	public static void getSortedNumericalMap(AttributeInterface<d> weight, g map, boolean tiesShareRank) {
		getSortedNumericalMap(weight.getAllItems(), weight, map, tiesShareRank);
	}

	/**
	 * Writes the rank of each item's value (0 for the smallest; texts in lexicographic order) into the map. Items without a
	 * value get none.
	 * 
	 * @param tiesShareRank
	 *            if true, equal values get the same rank; otherwise every item gets its own
	 *            position
	 */
	public static <GraphItem> void getSortedNumericalMap(List<GraphItem> items, final AttributeInterface<GraphItem> weight,
			b map, boolean tiesShareRank) {
		List<GraphItem> sorted = new ArrayList<GraphItem>();
		for (GraphItem item : items) {
			if (weight.get(item) != null) {
				sorted.add(item);
			}
		}
		// numbers by value, other values (text, binary) in lexicographic order
		Comparator<GraphItem> byValue = new Comparator<GraphItem>() {
			@Override
			public int compare(GraphItem o1, GraphItem o2) {
				Object v1 = weight.get(o1), v2 = weight.get(o2);
				return v1 instanceof Number && v2 instanceof Number
						? Double.compare(((Number) v1).doubleValue(), ((Number) v2).doubleValue())
						: String.valueOf(v1).compareTo(String.valueOf(v2));
			}
		};
		Collections.sort(sorted, byValue);
		int rank = -1;
		for (int i = 0; i < sorted.size(); i++) {
			if (!tiesShareRank || i == 0 || byValue.compare(sorted.get(i - 1), sorted.get(i)) != 0) {
				rank++;
			}
			map.setInt(sorted.get(i), rank);
		}
	}

	/**
	 * For each node index, the links along which a path may leave the node: with directed set,
	 * outgoing directed links and all undirected ones; otherwise every link. Self-loops are left
	 * out.
	 */
	public static List<List<d>> getLeavingEdges(Network network, boolean directed) {
		V graph = network.getGraph2D();
		List<List<d>> leaving = new ArrayList<List<d>>(graph.N());
		for (int i = 0; i < graph.N(); i++) {
			leaving.add(new ArrayList<d>());
		}
		for (e it = graph.edges(); it.ok(); it.next()) {
			d edge = it.edge();
			if (edge.e()) {
				continue;
			}
			leaving.get(edge.c().d()).add(edge);
			if (!directed || !network.isDirected(edge)) {
				leaving.get(edge.d().d()).add(edge);
			}
		}
		return leaving;
	}

	/**
	 * Length of a link, 1 if no length attribute is given.
	 */
	public static double getLength(AttributeInterface<d> length, d edge) {
		return length == null ? 1.0 : length.getDouble(edge);
	}

	/**
	 * Shortest paths from one source, as Brandes' algorithms need them.
	 */
	public static final class ShortestPaths {
		/** Reached nodes in order of non-decreasing distance, the source first. */
		public final List<p> order = new ArrayList<p>();
		/** Distance per node index, infinite for unreachable nodes. */
		public final double[] dist;
		/** Number of shortest paths from the source per node index. */
		public final double[] sigma;
		/** Per node index, the last links of its shortest paths. */
		public final List<List<d>> pred;

		ShortestPaths(int n) {
			dist = new double[n];
			sigma = new double[n];
			pred = new ArrayList<List<d>>(n);
			for (int i = 0; i < n; i++) {
				dist[i] = Double.POSITIVE_INFINITY;
				pred.add(new ArrayList<d>(1));
			}
		}
	}

	/**
	 * Computes distances, shortest-path counts and predecessor links from the source (Dijkstra;
	 * lengths must not be negative).
	 * 
	 * @param leaving
	 *            links per node index as given by {@link #getLeavingEdges(Network, boolean)}
	 * @param length
	 *            link lengths, or null for 1 each
	 */
	public static ShortestPaths getShortestPaths(V graph, List<List<d>> leaving, p source, AttributeInterface<d> length) {
		final ShortestPaths sp = new ShortestPaths(graph.N());
		p[] nodes = graph.getNodeArray();
		boolean[] done = new boolean[nodes.length];
		PriorityQueue<double[]> queue = new PriorityQueue<double[]>(11, new Comparator<double[]>() {
			@Override
			public int compare(double[] o1, double[] o2) {
				return Double.compare(o1[0], o2[0]);
			}
		});
		sp.dist[source.d()] = 0;
		sp.sigma[source.d()] = 1;
		queue.add(new double[] { 0, source.d() });
		while (!queue.isEmpty()) {
			double[] top = queue.poll();
			int v = (int) top[1];
			if (done[v] || top[0] > sp.dist[v]) {
				continue;
			}
			done[v] = true;
			sp.order.add(nodes[v]);
			for (d edge : leaving.get(v)) {
				int w = edge.a(nodes[v]).d();
				double alt = sp.dist[v] + getLength(length, edge);
				if (alt < sp.dist[w] - EPSILON) {
					sp.dist[w] = alt;
					sp.sigma[w] = sp.sigma[v];
					sp.pred.get(w).clear();
					sp.pred.get(w).add(edge);
					queue.add(new double[] { alt, w });
				} else if (!done[w] && Math.abs(alt - sp.dist[w]) <= EPSILON) {
					sp.sigma[w] += sp.sigma[v];
					sp.pred.get(w).add(edge);
				}
			}
		}
		return sp;
	}

	/**
	 * Connected components ignoring link direction: component number per node index.
	 */
	public static int[] getComponents(V graph) {
		int[] comp = new int[graph.N()];
		java.util.Arrays.fill(comp, -1);
		p[] nodes = graph.getNodeArray();
		int count = 0;
		for (p start : nodes) {
			if (comp[start.d()] >= 0) {
				continue;
			}
			List<p> stack = new ArrayList<p>();
			stack.add(start);
			comp[start.d()] = count;
			while (!stack.isEmpty()) {
				p v = stack.remove(stack.size() - 1);
				for (q it = v.m(); it.ok(); it.next()) {
					p w = it.node();
					if (comp[w.d()] < 0) {
						comp[w.d()] = count;
						stack.add(w);
					}
				}
			}
			count++;
		}
		return comp;
	}

	/**
	 * Maximum flow from s to t (Edmonds-Karp) in the network with the given capacities; the
	 * capacity matrix is left unchanged.
	 */
	public static double getMaximumFlow(double[][] capacity, int s, int t) {
		return maximumFlow(capacity, s, t, new int[capacity.length]);
	}

	/**
	 * Nodes on the source side of a minimum s-t cut, i.e. those still reachable from s in the
	 * residual network of a maximum flow.
	 */
	public static boolean[] getMinimumCutSide(double[][] capacity, int s, int t) {
		int[] parent = new int[capacity.length];
		maximumFlow(capacity, s, t, parent);
		boolean[] side = new boolean[capacity.length];
		for (int v = 0; v < side.length; v++) {
			side[v] = parent[v] >= 0;
		}
		return side;
	}

	/**
	 * Augments along shortest paths until none is left; parent then marks (>= 0) the nodes
	 * reachable from s in the residual network.
	 */
	private static double maximumFlow(double[][] capacity, int s, int t, int[] parent) {
		int n = capacity.length;
		double[][] residual = new double[n][];
		for (int i = 0; i < n; i++) {
			residual[i] = capacity[i].clone();
		}
		double flow = 0;
		while (true) {
			java.util.Arrays.fill(parent, -1);
			parent[s] = s;
			java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<Integer>();
			queue.add(s);
			while (!queue.isEmpty()) {
				int v = queue.poll();
				for (int w = 0; w < n; w++) {
					if (parent[w] < 0 && residual[v][w] > EPSILON) {
						parent[w] = v;
						queue.add(w);
					}
				}
			}
			if (parent[t] < 0) {
				return flow;
			}
			double bottleneck = Double.POSITIVE_INFINITY;
			for (int v = t; v != s; v = parent[v]) {
				bottleneck = Math.min(bottleneck, residual[parent[v]][v]);
			}
			for (int v = t; v != s; v = parent[v]) {
				residual[parent[v]][v] -= bottleneck;
				residual[v][parent[v]] += bottleneck;
			}
			flow += bottleneck;
		}
	}
}
