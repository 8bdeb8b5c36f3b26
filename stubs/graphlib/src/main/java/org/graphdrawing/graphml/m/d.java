// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;

/** Writes an edge: "source" and "target" node ids, "label", the realizer as "graphics", its label as "LabelGraphics". */
public class d implements E {
	private final f realizerEncoder;
	private final c labelEncoder;

	public d(f realizerEncoder, c labelEncoder) {
		this.realizerEncoder = realizerEncoder;
		this.labelEncoder = labelEncoder;
	}

	@Override
	public void encode(Object item, h writer) throws IOException {
		org.graphdrawing.graphml.h.d edge = (org.graphdrawing.graphml.h.d) item;
		O realizer = ((V) edge.a()).getRealizer(edge);
		writer.addAttribute("source", edge.c().d());
		writer.addAttribute("target", edge.d().d());
		if (realizer.labelCount() > 0) {
			writer.addAttribute("label", realizer.getLabelText());
		}
		writer.beginSection("graphics");
		realizerEncoder.encode(realizer, writer);
		writer.endSection();
		if (realizer.labelCount() > 0) {
			writer.beginSection("LabelGraphics");
			labelEncoder.encode(realizer.getLabel(), writer);
			writer.endSection();
		}
	}
}
