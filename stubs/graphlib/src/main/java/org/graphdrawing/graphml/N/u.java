// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.N;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/** Hides nodes and edges by taking them out of the graph, and puts them back. */
public class u {
	private final V graph;
	private final List<p> hiddenNodes = new ArrayList<>();
	private final List<d> hiddenEdges = new ArrayList<>();

	public u(V graph) {
		this.graph = graph;
	}

	/** Hides the node and its edges. */
	public void hide(p node) {
		if (!graph.contains(node)) {
			return;
		}
		List<d> adjacent = new ArrayList<>();
		for (e edges = node.j(); edges.ok(); edges.next()) {
			if (!adjacent.contains(edges.edge())) {
				adjacent.add(edges.edge());
			}
		}
		for (d edge : adjacent) {
			hide(edge);
		}
		graph.removeNode(node);
		hiddenNodes.add(node);
	}

	/** Hides the edge. */
	public void hide(d edge) {
		if (graph.contains(edge)) {
			graph.removeEdge(edge);
			hiddenEdges.add(edge);
		}
	}

	/** Puts all hidden nodes and edges back. */
	public void unhideAll() {
		for (p node : hiddenNodes) {
			graph.reInsertNode(node);
		}
		for (d edge : hiddenEdges) {
			graph.reInsertEdge(edge);
		}
		hiddenNodes.clear();
		hiddenEdges.clear();
	}
}
