// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.Q;

import org.graphdrawing.graphml.P.V;

/** Brackets changes of a hierarchic graph: k() begins, l() ends. */
public class g {
	private final V graph;

	public g(V graph) {
		this.graph = graph;
	}

	public void k() {
		graph.firePreEvent();
	}

	public void l() {
		graph.firePostEvent();
		graph.updateViews();
	}
}
