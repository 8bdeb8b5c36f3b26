// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

/** Graph encoder: the graph object encoder followed by the inter-edge encoder. */
public class n implements E {
	private final E parent;
	private E graphObjectEncoder;
	private E interEdgeEncoder;

	public n(E parent) {
		this.parent = parent;
	}

	/** Sets the encoder of the graph's own content. */
	public void b(E encoder) {
		graphObjectEncoder = encoder;
	}

	/** Encoder of the graph's own content. */
	public E b() {
		return graphObjectEncoder;
	}

	/** Sets the encoder of edges between hierarchy levels. */
	public void a(E encoder) {
		interEdgeEncoder = encoder;
	}

	@Override
	public void encode(Object graph, h writer) throws IOException {
		if (graphObjectEncoder != null) {
			graphObjectEncoder.encode(graph, writer);
		}
		if (interEdgeEncoder != null) {
			interEdgeEncoder.encode(graph, writer);
		}
	}
}
