// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.util.List;

import org.graphdrawing.graphml.P.V;

/** Drives the parsers of a factory over the entries of a GML document. */
public final class Parsing {
	private Parsing() {
	}

	/** Parses every top level "graph" section into the graph. */
	@SuppressWarnings("unchecked")
	public static void run(a factory, V graph, List<?> entries) {
		for (Object item : entries) {
			i.Entry entry = (i.Entry) item;
			if ("graph".equals(entry.key) && entry.value instanceof List) {
				v parser = (v) factory.createGraphParser(graph, null);
				i.drive(parser, (List<i.Entry>) entry.value);
			}
		}
	}
}
