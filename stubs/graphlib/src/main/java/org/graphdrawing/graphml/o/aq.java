// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.o;

/** Layout stage that only runs its core layouter. */
public class aq implements T {
	private X core;

	public aq() {
	}

	@Override
	public X getCoreLayouter() {
		return core;
	}

	@Override
	public void setCoreLayouter(X core) {
		this.core = core;
	}

	@Override
	public boolean canLayout(Q graph) {
		return core == null || core.canLayout(graph);
	}

	@Override
	public void doLayout(Q graph) {
		if (core != null) {
			core.doLayout(graph);
		}
	}
}
