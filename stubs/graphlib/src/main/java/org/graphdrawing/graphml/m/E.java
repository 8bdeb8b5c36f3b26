// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

/** Writes one item (graph, node, edge, realizer or label) to GML. */
public interface E {
	void encode(Object item, h writer) throws IOException;
}
