// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

/** Directed edge of a graph {@link h}. */
public class d {
	h graph;
	int index;
	p source;
	p target;

	protected d(h graph, p source, p target) {
		this.graph = graph;
		this.source = source;
		this.target = target;
	}

	/** Source node. */
	public p c() {
		return source;
	}

	/** Target node. */
	public p d() {
		return target;
	}

	/** The end node that is not the given one. */
	public p a(p node) {
		return node == source ? target : source;
	}

	/** Index of the edge in its graph. */
	public int b() {
		if (graph != null && graph.indexDirty()) {
			graph.reindex();
		}
		return index;
	}

	/** Graph the edge belongs to, null while it is removed. */
	public h a() {
		return graph;
	}

	/** Whether the edge is a self-loop. */
	public boolean e() {
		return source == target;
	}

	@Override
	public String toString() {
		return "e" + index + "(" + source + "->" + target + ")";
	}
}
