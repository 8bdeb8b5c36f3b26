// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;

/** Writes a node realizer: centre x, y, size w, h, shape type, fill and outline colour. */
public class D implements E {
	public D() {
	}

	@Override
	public void encode(Object item, h writer) throws IOException {
		bO realizer = (bO) item;
		writer.addAttribute("x", realizer.getCenterX());
		writer.addAttribute("y", realizer.getCenterY());
		writer.addAttribute("w", realizer.getWidth());
		writer.addAttribute("h", realizer.getHeight());
		writer.addAttribute("type", Shapes.name(realizer instanceof ct ? ((ct) realizer).getShapeType() : 0));
		if (realizer.getFillColor() != null) {
			writer.addAttribute("fill", Shapes.color(realizer.getFillColor()));
		}
		if (realizer.getLineColor() != null) {
			writer.addAttribute("outline", Shapes.color(realizer.getLineColor()));
		}
	}
}
