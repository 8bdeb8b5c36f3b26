// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import org.graphdrawing.graphml.P.V;

/** Default parsers: graph sections with node and edge sections. */
public class F implements a {
	public F() {
	}

	@Override
	public i.a createGraphParser(V graph, i.a parent) {
		o parser = new o(graph);
		parser.addChild("node", (v) createNodeParser(graph, parser));
		parser.addChild("edge", (v) createEdgeParser(graph, parser));
		return parser;
	}

	@Override
	public i.a createNodeParser(V graph, i.a parent) {
		o graphParser = (o) parent;
		return new r(graph, graphParser.getId2Node(), graphParser, this);
	}

	@Override
	public i.a createEdgeParser(V graph, i.a parent) {
		o graphParser = (o) parent;
		return new e(graph, graphParser.getId2Node(), graphParser.getId2Edge());
	}
}
