// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

import org.graphdrawing.graphml.P.cW;

/** Writes a label: text, font size and colour. */
public class A_2 implements E {
	public A_2() {
	}

	@Override
	public void encode(Object item, h writer) throws IOException {
		cW label = (cW) item;
		writer.addAttribute("text", label.getText());
		writer.addAttribute("fontSize", label.getFontSize());
		writer.addAttribute("fontName", label.getFontName());
		if (label.getTextColor() != null) {
			writer.addAttribute("color", Shapes.color(label.getTextColor()));
		}
	}
}
