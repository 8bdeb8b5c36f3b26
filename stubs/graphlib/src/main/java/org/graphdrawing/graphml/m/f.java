// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.t;
import org.graphdrawing.graphml.P.u;

/** Writes an edge realizer: width, colour ("fill"), arrows and the bends as the points of "Line". */
public class f implements E {
	public f() {
	}

	@Override
	public void encode(Object item, h writer) throws IOException {
		O realizer = (O) item;
		writer.addAttribute("width", (double) realizer.getLineType().getLineWidth());
		if (realizer.getLineColor() != null) {
			writer.addAttribute("fill", Shapes.color(realizer.getLineColor()));
		}
		writer.addAttribute("sourceArrow", realizer.getSourceArrow().getName());
		writer.addAttribute("targetArrow", realizer.getTargetArrow().getName());
		if (realizer.bendCount() > 0) {
			writer.beginSection("Line");
			for (u bends = realizer.bends(); bends.ok(); bends.next()) {
				t bend = bends.a();
				writer.beginSection("point");
				writer.addAttribute("x", bend.b());
				writer.addAttribute("y", bend.c());
				writer.endSection();
			}
			writer.endSection();
		}
	}
}
