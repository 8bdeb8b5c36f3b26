// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.i;

/** Insets given as doubles. */
public class k {
	public final double top;
	public final double left;
	public final double bottom;
	public final double right;

	public k(double top, double left, double bottom, double right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
