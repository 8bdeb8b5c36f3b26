// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.K;

/** Settings for the tree parts of the circular layouter. */
public class k {
	int minimalEdgeLength = 40;

	public k() {
	}

	/** Preferred child wedge in degrees. */
	public void a(int degrees) {
	}

	/** Minimal edge length. */
	public void c(int length) {
		minimalEdgeLength = length;
	}

	/** Compactness factor. */
	public void b(Double factor) {
	}

	/** Whether nodes may overlap. */
	public void b(Boolean allow) {
	}

	public int getMinimalEdgeLength() {
		return minimalEdgeLength;
	}
}
