// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import org.graphdrawing.graphml.P.V;

/** Creates the parsers of the GML sections. */
public interface a {
	i.a createGraphParser(V graph, i.a parent);

	i.a createNodeParser(V graph, i.a parent);

	i.a createEdgeParser(V graph, i.a parent);

	/** Parser of edges between different levels of a hierarchy; edges are read as plain edges. */
	default i.a createInterEdgeParser(V graph, i.a parent) {
		return createEdgeParser(graph, parent);
	}
}
