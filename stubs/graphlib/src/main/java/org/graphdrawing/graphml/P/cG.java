// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

/** A view that shows a visual graph. */
public interface cG {
	/** Repaints the given area, in world coordinates. */
	void a(double x, double y, double width, double height);
}
