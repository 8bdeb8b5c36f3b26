// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import org.graphdrawing.graphml.o.X;

/** Runs a layouter on the graph of a view and shows the result. */
public class ad {
	private final byte mode;

	public ad(byte mode) {
		this.mode = mode;
	}

	/** Runs the layouter on the view's graph and repaints the view. */
	public void a(as view, X layouter) {
		a(view.B(), layouter);
	}

	/** Runs the layouter on a graph, also one no view shows yet. */
	public void a(V graph, X layouter) {
		if (graph == null || !layouter.canLayout(graph)) {
			return;
		}
		graph.firePreEvent();
		try {
			layouter.doLayout(graph);
		} finally {
			graph.firePostEvent();
		}
		graph.updateViews();
	}
}
