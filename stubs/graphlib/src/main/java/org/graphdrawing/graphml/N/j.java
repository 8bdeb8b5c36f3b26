// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.N;

/** Reports exceptions that cannot be thrown on. */
public final class j {
	private j() {
	}

	/** Prints the exception to the error stream. */
	public static void a(Throwable ex) {
		ex.printStackTrace();
	}
}
