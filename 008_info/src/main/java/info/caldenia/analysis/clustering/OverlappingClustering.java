/*
 * Finds overlapping communities from triangles. Links whose weight reaches the threshold are kept,
 * each triangle is listed once, and a union-find joins any two triangles that share a link. Each
 * node then gets the sorted community numbers of all triangles it lies in. Nodes that lie in no
 * triangle get no value.
 */
package info.caldenia.analysis.clustering;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Clique percolation (Palla et al.) with k = 3: triangles of links whose weight reaches the
 * threshold are joined into one community whenever two of them share a link; a node gets the
 * list of the communities (0, 1, ...) it belongs to, so communities may overlap. Link directions
 * are ignored.
 */
public class OverlappingClustering extends AnalysisAlgorithm {

	private AttributeInterface<d> edgeWeight;
	private double thresholdValue = 0;

	public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
		this.edgeWeight = edgeWeight;
	}

	public void setThresholdValue(Double thresholdValue) {
		this.thresholdValue = thresholdValue;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		List<Set<Integer>> adj = new ArrayList<Set<Integer>>(n);
		for (int i = 0; i < n; i++) {
			adj.add(new HashSet<Integer>());
		}
		for (d edge : graph.getEdgeArray()) {
			double w = edgeWeight == null ? 1.0 : edgeWeight.getDouble(edge);
			// Edges for which e() holds are skipped. The sets drop parallel links, so a double
			// link counts once.
			if (!edge.e() && w >= thresholdValue) {
				adj.get(edge.c().d()).add(edge.d().d());
				adj.get(edge.d().d()).add(edge.c().d());
			}
		}
		// triangles, each once (a < b < c)
		List<int[]> triangles = new ArrayList<int[]>();
		for (int a = 0; a < n; a++) {
			for (int b : adj.get(a)) {
				if (b <= a) {
					continue;
				}
				for (int c : adj.get(b)) {
					// Requiring a < b < c lists each triangle exactly once; for example, links
					// 0–1, 1–2 and 0–2 give only {0, 1, 2}.
					if (c > b && adj.get(a).contains(c)) {
						triangles.add(new int[] { a, b, c });
					}
				}
			}
		}
		// union of triangles sharing a link
		int t = triangles.size();
		int[] parent = new int[t];
		for (int i = 0; i < t; i++) {
			parent[i] = i;
		}
		java.util.Map<Long, Integer> byLink = new java.util.HashMap<Long, Integer>();
		for (int i = 0; i < t; i++) {
			int[] tri = triangles.get(i);
			// key puts the smaller end in the upper 32 bits and the larger in the lower bits, so
			// both directions of a link share one key; key(2, 5) = 2·2^32 + 5.
			long[] links = { key(tri[0], tri[1]), key(tri[0], tri[2]), key(tri[1], tri[2]) };
			for (long link : links) {
				// The first triangle seen with a link is stored for it, and each later triangle
				// with that link is joined to it. Chains of shared links therefore end in one set.
				Integer other = byLink.putIfAbsent(link, i);
				if (other != null) {
					parent[find(parent, i)] = find(parent, other);
				}
			}
		}
		int[] ids = new int[t];
		java.util.Arrays.fill(ids, -1);
		int count = 0;
		nodeResult = graph.createNodeMap();
		p[] nodes = graph.getNodeArray();
		List<Set<Integer>> communities = new ArrayList<Set<Integer>>(n);
		for (int i = 0; i < n; i++) {
			communities.add(new java.util.TreeSet<Integer>());
		}
		for (int i = 0; i < t; i++) {
			int root = find(parent, i);
			if (ids[root] < 0) {
				// Communities are numbered in the list order of each set's first triangle.
				ids[root] = count++;
			}
			for (int v : triangles.get(i)) {
				communities.get(v).add(ids[root]);
			}
		}
		for (p v : nodes) {
			if (!communities.get(v.d()).isEmpty()) {
				// The TreeSet holds each node's numbers ascending and only once each.
				nodeResult.set(v, new ArrayList<Integer>(communities.get(v.d())));
			}
		}
	}

	private static long key(int a, int b) {
		return ((long) Math.min(a, b) << 32) | Math.max(a, b);
	}

	private static int find(int[] parent, int i) {
		while (parent[i] != i) {
			parent[i] = parent[parent[i]];
			i = parent[i];
		}
		return i;
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.IntegerList;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
