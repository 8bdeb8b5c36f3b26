// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

/**
 * Creates the GML encoders. The argument of the node, edge and inter-edge methods is the graph
 * encoder ({@link n}) they belong to.
 */
public interface m {
	E createGraphEncoder(E parent);

	E createNodeEncoder(E graphEncoder);

	E createEdgeEncoder(E graphEncoder);

	/** Encoder of edges between hierarchy levels; none, since all edges are written as plain edges. */
	default E createInterEdgeEncoder(E graphEncoder) {
		return null;
	}
}
