// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.o;

/** Runs a core layouter and hands its result to the graph in one go. */
public class h implements X {
	private final X core;

	public h(X core) {
		this.core = core;
	}

	@Override
	public boolean canLayout(Q graph) {
		return core.canLayout(graph);
	}

	@Override
	public void doLayout(Q graph) {
		graph.firePreEvent();
		try {
			core.doLayout(graph);
		} finally {
			graph.firePostEvent();
		}
	}
}
