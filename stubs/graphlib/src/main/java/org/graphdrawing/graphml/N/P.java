// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.N;

/** Version of the library. */
public final class P {
	private P() {
	}

	/** Version string. */
	public static String a() {
		return "graphlib stand-in 1.0";
	}
}
