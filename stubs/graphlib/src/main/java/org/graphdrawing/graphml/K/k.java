// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.K;

/** Settings for the tree parts of the circular layouter. */
public class k {
	int preferredChildWedge = 340;
	int minimalEdgeLength = 40;
	double compactnessFactor = 0.5;
	boolean allowOverlaps;

	public k() {
	}

	/** Preferred child wedge in degrees. */
	public void a(int degrees) {
		preferredChildWedge = degrees;
	}

	/** Minimal edge length. */
	public void c(int length) {
		minimalEdgeLength = length;
	}

	/** Compactness factor. */
	public void b(Double factor) {
		compactnessFactor = factor;
	}

	/** Whether nodes may overlap. */
	public void b(Boolean allow) {
		allowOverlaps = allow;
	}

	public int getMinimalEdgeLength() {
		return minimalEdgeLength;
	}
}
