// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

/** List of edges. */
public class f extends v {
	public f() {
	}

	/** Cursor over the edges. */
	public e a() {
		return (e) cursor();
	}
}
