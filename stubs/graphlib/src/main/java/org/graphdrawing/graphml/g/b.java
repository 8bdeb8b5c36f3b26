// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.g;

/** Creates composite animations. */
public final class b {
	private b() {
	}

	/** New empty composite animation. */
	public static g a() {
		return new g();
	}
}
