// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.O;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;

import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;

/** Priority queue of nodes with integer keys, kept in buckets per key. */
public class c {
	private final TreeMap<Integer, LinkedHashSet<p>> buckets = new TreeMap<>();
	private final Map<p, Integer> keys = new HashMap<>();

	public c(h graph) {
	}

	/** Inserts the node with the key. */
	public void a(p node, int key) {
		if (keys.containsKey(node)) {
			b(node, key);
			return;
		}
		keys.put(node, key);
		buckets.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(node);
	}

	/** Whether the queue is empty. */
	public boolean a() {
		return keys.isEmpty();
	}

	/** Whether the node is in the queue. */
	public boolean a(p node) {
		return keys.containsKey(node);
	}

	/** Key of the node. */
	public int b(p node) {
		return keys.get(node);
	}

	/** Changes the key of the node. */
	public void b(p node, int key) {
		Integer old = keys.get(node);
		if (old == null) {
			a(node, key);
			return;
		}
		LinkedHashSet<p> bucket = buckets.get(old);
		bucket.remove(node);
		if (bucket.isEmpty()) {
			buckets.remove(old);
		}
		keys.put(node, key);
		buckets.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(node);
	}

	/** Smallest key. */
	public int e() {
		return buckets.firstKey();
	}

	/** Removes and returns a node with the smallest key. */
	public p c() {
		Map.Entry<Integer, LinkedHashSet<p>> first = buckets.firstEntry();
		p node = first.getValue().iterator().next();
		first.getValue().remove(node);
		if (first.getValue().isEmpty()) {
			buckets.remove(first.getKey());
		}
		keys.remove(node);
		return node;
	}
}
