// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;

/** Writes a node: "id", "label", the realizer as "graphics" and its label as "LabelGraphics". */
public class B implements E {
	private final E realizerEncoder;
	private final E labelEncoder;

	public B(E realizerEncoder, A_2 labelEncoder) {
		this.realizerEncoder = realizerEncoder;
		this.labelEncoder = labelEncoder;
	}

	@Override
	public void encode(Object item, h writer) throws IOException {
		org.graphdrawing.graphml.h.p node = (org.graphdrawing.graphml.h.p) item;
		bO realizer = ((V) node.e()).getRealizer(node);
		writer.addAttribute("id", node.d());
		writer.addAttribute("label", realizer.getLabelText());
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
