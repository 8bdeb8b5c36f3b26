// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

/** Listener for property changes of a visual graph. */
public interface al {
	void onGraph2DEvent(ac event);
}
