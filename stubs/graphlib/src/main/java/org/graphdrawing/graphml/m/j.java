// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

/** Writes a GML document: the creator, the version and the "graph" section. */
public class j implements E {
	private final E graphEncoder;

	public j() {
		this(null);
	}

	public j(E graphEncoder) {
		this.graphEncoder = graphEncoder;
	}

	public E getGraphEncoder() {
		return graphEncoder;
	}

	@Override
	public void encode(Object item, h writer) throws IOException {
		writer.addAttribute("Creator", "graphlib " + org.graphdrawing.graphml.N.P.a());
		writer.addAttribute("Version", 1);
		if (graphEncoder != null) {
			writer.beginSection("graph");
			graphEncoder.encode(item, writer);
			writer.endSection();
		}
	}
}
