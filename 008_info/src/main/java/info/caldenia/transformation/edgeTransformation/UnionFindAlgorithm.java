package info.caldenia.transformation.edgeTransformation;

import java.util.HashMap;
import java.util.Map;

/**
 * Disjoint sets of items with path compression and union by size. An item not seen before is a
 * set of its own.
 */
public class UnionFindAlgorithm<T> {

	private final Map<T, T> parent = new HashMap<T, T>();
	private final Map<T, Integer> size = new HashMap<T, Integer>();

	/** the representative of the item's set */
	public T find(T item) {
		T root = item;
		T up;
		while ((up = parent.get(root)) != null && up != root) {
			root = up;
		}
		// path compression
		T current = item;
		while (current != root) {
			T next = parent.get(current);
			parent.put(current, root);
			current = next;
		}
		return root;
	}

	/** joins the sets of both items */
	public void union(T a, T b) {
		T ra = find(a);
		T rb = find(b);
		if (ra == rb) {
			return;
		}
		int sa = size.getOrDefault(ra, 1);
		int sb = size.getOrDefault(rb, 1);
		if (sa < sb) {
			T t = ra;
			ra = rb;
			rb = t;
		}
		parent.put(rb, ra);
		size.put(ra, sa + sb);
	}
}
