// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import org.graphdrawing.graphml.P.N;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.cb;
import org.graphdrawing.graphml.P.h;
import org.graphdrawing.graphml.P.t;
import org.graphdrawing.graphml.P.u;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.p;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Writes and reads poly-line edge realizers: bends, line style, arrows, labels. */
public class v {
	public v() {
	}

	public String getName() {
		return "PolyLineEdge";
	}

	public String getNamespaceURI() {
		return Xml.NS;
	}

	public String getNamespacePrefix() {
		return "gl";
	}

	public Class<?> getRealizerClass() {
		return cb.class;
	}

	/** Whether the element is one this serializer writes. */
	public boolean canHandle(Node node, b context) {
		return getNamespaceURI().equals(node.getNamespaceURI()) && getName().equals(node.getLocalName());
	}

	public void write(O realizer, p writer, g context) {
		writer.b("Path", Xml.NS);
		for (u bends = realizer.bends(); bends.ok(); bends.next()) {
			t bend = bends.a();
			writer.b("Point", Xml.NS);
			writer.a("x", bend.b());
			writer.a("y", bend.c());
			writer.d();
		}
		writer.d();
		writer.b("LineStyle", Xml.NS);
		writer.c("color", Xml.color(realizer.getLineColor()));
		Xml.lineType(writer, realizer.getLineType());
		writer.d();
		writer.b("Arrows", Xml.NS);
		writer.c("source", realizer.getSourceArrow().getName());
		writer.c("target", realizer.getTargetArrow().getName());
		writer.d();
		if (realizer.labelCount() > 0) {
			Xml.label(writer, "EdgeLabel", realizer.getLabel());
		}
		writer.b("State", Xml.NS);
		writer.a("visible", realizer.isVisible());
		writer.d();
	}

	public void parse(O realizer, Node node, b context) {
		Element path = Xml.child(node, "Path");
		if (path != null) {
			realizer.clearBends();
			for (Element point : Xml.children(path, "Point")) {
				realizer.insertBend(Xml.number(point, "x", 0), Xml.number(point, "y", 0));
			}
		}
		Element line = Xml.child(node, "LineStyle");
		if (line != null) {
			realizer.setLineColor(Xml.color(line.getAttribute("color")));
			realizer.setLineType(Xml.lineType(line));
		}
		Element arrows = Xml.child(node, "Arrows");
		if (arrows != null) {
			realizer.setSourceArrow(h.a(arrows.getAttribute("source")));
			realizer.setTargetArrow(h.a(arrows.getAttribute("target")));
		}
		Element label = Xml.child(node, "EdgeLabel");
		if (label != null) {
			N edgeLabel = realizer.getLabel();
			Xml.label(label, edgeLabel);
		}
		Element state = Xml.child(node, "State");
		if (state != null && state.hasAttribute("visible")) {
			realizer.setVisible(Boolean.parseBoolean(state.getAttribute("visible")));
		}
	}
}
