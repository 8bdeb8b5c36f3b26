/*
 * Repeatedly removes the link of highest betweenness until none are left, recording each partition
 * into connected components that has more components than the previous one, and returns the one of
 * highest modularity. computeClusters fills the levels and the removal order; doMainAnalysis then
 * reads the levels to give each node its cluster number on every level. Betweenness is recomputed
 * over the remaining links at every step, so a run costs m betweenness passes.
 */
package info.caldenia.analysis.clustering;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Girvan-Newman clustering: the link of highest betweenness is removed, betweenness recomputed,
 * and so on until no link is left; each removal that splits a component gives a finer
 * clustering (the components). Flat, the clustering of highest modularity is the result;
 * complete, each node gets the list of its clusters on all levels. Link directions are ignored.
 * The order of removal can be stored in a link attribute (1 for the first link removed).
 */
public class GNCEdgeOrder extends GroupClusteringAlgorithm {

	private boolean hierarchy = false;
	private boolean createEdgeOrderAttr = false;
	private String edgeOrderAttrName;
	/**
	 * One component labelling per recorded step, coarsest first, indexed by node number; each
	 * later entry has strictly more components.
	 */
	private List<int[]> levels;
	/** Whether shortest paths follow the direction of directed links. */
	private boolean directed = false;

	/**
	 * Off by default, so directed links are then walked both ways in betweenness; component
	 * detection always ignores direction.
	 */
	void setDirected(boolean directed) {
		this.directed = directed;
	}

	public void setHierarchy(Boolean hierarchy) {
		this.hierarchy = hierarchy;
	}

	public void setCreateEdgeOrderAttr(Boolean create, String name) {
		this.createEdgeOrderAttr = create;
		this.edgeOrderAttrName = name;
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return hierarchy ? AttributeStructure.AttributeType.IntegerList : AttributeStructure.AttributeType.Integer;
	}

	@Override
	protected void doMainAnalysis() {
		// the nodes before any group nodes are created, as the levels hold only them
		p[] nodes = network.getGraph2D().getNodeArray();
		// levels must already have been filled by computeClusters when the hierarchy loop below
		// reads it.
		super.doMainAnalysis();
		if (hierarchy) {
			for (p v : nodes) {
				List<Integer> path = new ArrayList<Integer>();
				for (int[] level : levels) {
					path.add(level[v.d()]);
				}
				nodeResult.set(v, path);
			}
		}
	}

	@Override
	protected int[] computeClusters() {
		V graph = network.getGraph2D();
		int n = graph.N();
		d[] edges = graph.getEdgeArray();
		int m = edges.length;
		int[] src = new int[m];
		int[] dst = new int[m];
		boolean[] oneWay = new boolean[m];
		for (int i = 0; i < m; i++) {
			src[i] = edges[i].c().d();
			dst[i] = edges[i].d().d();
			// True only when direction is honoured and this link is directed; such links are
			// followed from source to target only.
			oneWay[i] = directed && network.isDirected(edges[i]);
		}
		boolean[] removed = new boolean[m];
		int[] order = new int[m];

		levels = new ArrayList<int[]>();
		int[] components = components(n, src, dst, removed);
		levels.add(components);
		int[] best = components;
		// Modularity is always measured against all original links, including those removed later.
		double bestQ = modularity(components, src, dst);
		int count = count(components);

		// Each pass removes one link, so after m passes every link has an order from 1 to m, and a
		// remaining link always exists, keeping top at 0 or above.
		for (int step = 1; step <= m; step++) {
			double[] betweenness = betweenness(n, src, dst, removed, oneWay);
			int top = -1;
			for (int i = 0; i < m; i++) {
				// A link must exceed the current top by more than 1e-9 to replace it, so near ties
				// go to the lowest link index.
				if (!removed[i] && (top < 0 || betweenness[i] > betweenness[top] + 1e-9)) {
					top = i;
				}
			}
			removed[top] = true;
			order[top] = step;
			int[] now = components(n, src, dst, removed);
			// Removing a link can only keep or raise the component count; only a rise records a
			// new level.
			if (count(now) > count) {
				count = count(now);
				levels.add(now);
				double q = modularity(now, src, dst);
				// The 1e-12 margin keeps the earlier, coarser clustering on equal modularity.
				if (q > bestQ + 1e-12) {
					bestQ = q;
					best = now;
				}
			}
		}

		if (createEdgeOrderAttr && edgeOrderAttrName != null) {
			AttributeInterface<d> attribute = network.getEdgeAttributeManager().createAttribute(edgeOrderAttrName,
					AttributeStructure.AttributeType.Integer, 0);
			for (int i = 0; i < m; i++) {
				attribute.setInt(edges[i], order[i]);
			}
		}
		return best;
	}

	/**
	 * Labels from components run 0..c-1 without gaps, so the largest label plus one is the count.
	 */
	private static int count(int[] components) {
		int c = 0;
		for (int x : components) {
			c = Math.max(c, x + 1);
		}
		return c;
	}

	private static List<List<int[]>> adjacency(int n, int[] src, int[] dst, boolean[] removed, boolean[] oneWay) {
		List<List<int[]>> adj = new ArrayList<List<int[]>>(n);
		for (int i = 0; i < n; i++) {
			adj.add(new ArrayList<int[]>());
		}
		for (int i = 0; i < src.length; i++) {
			// Self-loops lie on no shortest path and are left out, so they get betweenness 0 and
			// are removed only once no other link remains.
			if (!removed[i] && src[i] != dst[i]) {
				adj.get(src[i]).add(new int[] { dst[i], i });
				if (!oneWay[i]) {
					adj.get(dst[i]).add(new int[] { src[i], i });
				}
			}
		}
		return adj;
	}

	private static int[] components(int n, int[] src, int[] dst, boolean[] removed) {
		// An all-false oneWay array makes every link two-way, so components are weak components.
		List<List<int[]>> adj = adjacency(n, src, dst, removed, new boolean[src.length]);
		int[] comp = new int[n];
		Arrays.fill(comp, -1);
		int c = 0;
		for (int s = 0; s < n; s++) {
			if (comp[s] >= 0) {
				continue;
			}
			Deque<Integer> stack = new ArrayDeque<Integer>();
			stack.push(s);
			comp[s] = c;
			while (!stack.isEmpty()) {
				int v = stack.pop();
				for (int[] a : adj.get(v)) {
					if (comp[a[0]] < 0) {
						comp[a[0]] = c;
						stack.push(a[0]);
					}
				}
			}
			c++;
		}
		return comp;
	}

	/** Unweighted link betweenness (Brandes) of the links not yet removed; one-way links are followed forward only. */
	private static double[] betweenness(int n, int[] src, int[] dst, boolean[] removed, boolean[] oneWay) {
		List<List<int[]>> adj = adjacency(n, src, dst, removed, oneWay);
		// links in reverse, to find the predecessors of a node
		List<List<int[]>> back = new ArrayList<List<int[]>>(n);
		for (int i = 0; i < n; i++) {
			back.add(new ArrayList<int[]>());
		}
		for (int v = 0; v < n; v++) {
			for (int[] a : adj.get(v)) {
				// Each entry keeps the link index, so parallel links each get their own share of
				// the dependency.
				back.get(a[0]).add(new int[] { v, a[1] });
			}
		}
		double[] result = new double[src.length];
		int[] dist = new int[n];
		double[] sigma = new double[n];
		double[] delta = new double[n];
		for (int s = 0; s < n; s++) {
			Arrays.fill(dist, -1);
			Arrays.fill(sigma, 0);
			Arrays.fill(delta, 0);
			List<Integer> order = new ArrayList<Integer>();
			Deque<Integer> queue = new ArrayDeque<Integer>();
			dist[s] = 0;
			sigma[s] = 1;
			queue.add(s);
			while (!queue.isEmpty()) {
				int v = queue.poll();
				order.add(v);
				for (int[] a : adj.get(v)) {
					if (dist[a[0]] < 0) {
						dist[a[0]] = dist[v] + 1;
						queue.add(a[0]);
					}
					// Each link reaching a node one level further adds the predecessor's path
					// count, so parallel links count as separate shortest paths.
					if (dist[a[0]] == dist[v] + 1) {
						sigma[a[0]] += sigma[v];
					}
				}
			}
			for (int k = order.size() - 1; k >= 0; k--) {
				int w = order.get(k);
				for (int[] a : back.get(w)) {
					int v = a[0];
					if (dist[v] == dist[w] - 1) {
						// Brandes' dependency share of this link, credited to it and passed back
						// to its earlier end.
						double c = sigma[v] / sigma[w] * (1 + delta[w]);
						result[a[1]] += c;
						delta[v] += c;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Example: two triangles joined by one link give m=7, and each cluster has 3 inside links and
	 * degree 7, so q = 2·(3/7 − (7/14)²) ≈ 0.357.
	 */
	private static double modularity(int[] cluster, int[] src, int[] dst) {
		int m = src.length;
		if (m == 0) {
			return 0;
		}
		int k = count(cluster);
		double[] inside = new double[k];
		double[] degree = new double[k];
		for (int i = 0; i < m; i++) {
			degree[cluster[src[i]]]++;
			degree[cluster[dst[i]]]++;
			if (cluster[src[i]] == cluster[dst[i]]) {
				inside[cluster[src[i]]]++;
			}
		}
		double q = 0;
		for (int c = 0; c < k; c++) {
			q += inside[c] / m - Math.pow(degree[c] / (2.0 * m), 2);
		}
		return q;
	}
}
