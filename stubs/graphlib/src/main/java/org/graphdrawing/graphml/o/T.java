// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.o;

/** Layout stage: a layouter that wraps a core layouter. */
public interface T extends X {
	X getCoreLayouter();

	void setCoreLayouter(X core);
}
