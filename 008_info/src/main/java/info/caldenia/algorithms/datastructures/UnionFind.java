package info.caldenia.algorithms.datastructures;

/**
 * Disjoint sets of the numbers 0 to n-1, with path compression and union by rank.
 */
public class UnionFind {

	private final int[] parent;
	private final int[] rank;

	public UnionFind(int n) {
		parent = new int[n];
		rank = new int[n];
		for (int i = 0; i < n; i++) {
			parent[i] = i;
		}
	}

	/** the representative of the set containing i */
	public int find(int i) {
		int root = i;
		while (parent[root] != root) {
			root = parent[root];
		}
		while (parent[i] != root) {
			int next = parent[i];
			parent[i] = root;
			i = next;
		}
		return root;
	}

	/**
	 * joins the sets of i and j; returns the representative of the joined set, or -1 if both
	 * were in one set already
	 */
	public int union(int i, int j) {
		int ri = find(i);
		int rj = find(j);
		if (ri == rj) {
			return -1;
		}
		if (rank[ri] < rank[rj]) {
			parent[ri] = rj;
			return rj;
		}
		parent[rj] = ri;
		if (rank[ri] == rank[rj]) {
			rank[ri]++;
		}
		return ri;
	}
}
