// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.q;

/** Writes a graph: a "node" section per node, then an "edge" section per edge. */
public class k implements E {
	private final E nodeEncoder;
	private final E edgeEncoder;

	public k() {
		this(null, null);
	}

	public k(E nodeEncoder, E edgeEncoder) {
		this.nodeEncoder = nodeEncoder;
		this.edgeEncoder = edgeEncoder;
	}

	public E getNodeEncoder() {
		return nodeEncoder;
	}

	public E getEdgeEncoder() {
		return edgeEncoder;
	}

	@Override
	public void encode(Object item, h writer) throws IOException {
		V graph = (V) item;
		if (nodeEncoder != null) {
			for (q nodes = graph.nodes(); nodes.ok(); nodes.next()) {
				writer.beginSection("node");
				nodeEncoder.encode(nodes.node(), writer);
				writer.endSection();
			}
		}
		if (edgeEncoder != null) {
			for (e edges = graph.edges(); edges.ok(); edges.next()) {
				writer.beginSection("edge");
				edgeEncoder.encode(edges.edge(), writer);
				writer.endSection();
			}
		}
	}
}
