// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

import java.util.ArrayList;
import java.util.List;

/** Node of a graph {@link h}. */
public class p {
	h graph;
	int index;
	final List<d> in = new ArrayList<>();
	final List<d> out = new ArrayList<>();

	protected p(h graph) {
		this.graph = graph;
	}

	/** Index of the node in its graph (0 .. nodeCount-1). */
	public int d() {
		if (graph != null && graph.indexDirty()) {
			graph.reindex();
		}
		return index;
	}

	/** Graph the node belongs to, null while it is removed. */
	public h e() {
		return graph;
	}

	/** Degree: number of incoming plus outgoing edges. */
	public int a() {
		return in.size() + out.size();
	}

	/** In-degree. */
	public int b() {
		return in.size();
	}

	/** Out-degree. */
	public int c() {
		return out.size();
	}

	/** All adjacent edges: outgoing first, then incoming. */
	public e j() {
		List<d> all = new ArrayList<>(out.size() + in.size());
		all.addAll(out);
		all.addAll(in);
		return new ArrayCursor(all.toArray());
	}

	/** Incoming edges. */
	public e k() {
		return new ArrayCursor(in.toArray());
	}

	/** Outgoing edges. */
	public e l() {
		return new ArrayCursor(out.toArray());
	}

	/** Neighbours, one entry per adjacent edge. */
	public q m() {
		List<p> all = new ArrayList<>(out.size() + in.size());
		for (d edge : out) {
			all.add(edge.target);
		}
		for (d edge : in) {
			all.add(edge.source);
		}
		return new ArrayCursor(all.toArray());
	}

	/** Edge from this node to the other one, or null. */
	public d a(p other) {
		for (d edge : out) {
			if (edge.target == other) {
				return edge;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "n" + index;
	}
}
