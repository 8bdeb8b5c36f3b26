// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

/** Writes an edge of a hierarchic graph; all edges are written as plain edges. */
public class p implements E {
	private final E edgeEncoder;

	public p(E edgeEncoder, n graphEncoder) {
		this.edgeEncoder = edgeEncoder;
	}

	@Override
	public void encode(Object item, h writer) throws IOException {
		edgeEncoder.encode(item, writer);
	}
}
