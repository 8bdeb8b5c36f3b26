// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

/** Listener for selection changes of a visual graph. */
public interface aq {
	void onGraph2DSelectionEvent(ap event);
}
