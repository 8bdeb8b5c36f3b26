// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.p;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Writes and reads shape node realizers: geometry, fill, border, labels and shape type. */
public class D {
	public D() {
	}

	public String getName() {
		return "ShapeNode";
	}

	public String getNamespaceURI() {
		return Xml.NS;
	}

	public String getNamespacePrefix() {
		return "gl";
	}

	public Class<?> getRealizerClass() {
		return ct.class;
	}

	/** Whether the element is one this serializer writes. */
	public boolean canHandle(Node node, b context) {
		return getNamespaceURI().equals(node.getNamespaceURI()) && getName().equals(node.getLocalName());
	}

	public void write(bO realizer, p writer, g context) {
		writer.b("Geometry", Xml.NS);
		writer.a("x", realizer.getX());
		writer.a("y", realizer.getY());
		writer.a("width", realizer.getWidth());
		writer.a("height", realizer.getHeight());
		writer.d();
		writer.b("Fill", Xml.NS);
		writer.c("color", Xml.color(realizer.getFillColor()));
		writer.c("color2", Xml.color(realizer.getFillColor2()));
		writer.a("transparent", realizer.isTransparent());
		writer.d();
		writer.b("BorderStyle", Xml.NS);
		writer.c("color", Xml.color(realizer.getLineColor()));
		Xml.lineType(writer, realizer.getLineType());
		writer.d();
		if (realizer.labelCount() > 0) {
			Xml.label(writer, "NodeLabel", realizer.getLabel());
		}
		if (realizer instanceof ct) {
			writer.b("Shape", Xml.NS);
			writer.c("type", String.valueOf(((ct) realizer).getShapeType()));
			writer.d();
		}
		writer.b("State", Xml.NS);
		writer.a("visible", realizer.isVisible());
		writer.d();
	}

	public void parse(bO realizer, Node node, b context) {
		Element geometry = Xml.child(node, "Geometry");
		if (geometry != null) {
			realizer.setFrame(Xml.number(geometry, "x", 0), Xml.number(geometry, "y", 0),
					Xml.number(geometry, "width", 30), Xml.number(geometry, "height", 30));
		}
		Element fill = Xml.child(node, "Fill");
		if (fill != null) {
			realizer.setFillColor(Xml.color(fill.getAttribute("color")));
			realizer.setFillColor2(Xml.color(fill.getAttribute("color2")));
			realizer.setTransparent(Boolean.parseBoolean(fill.getAttribute("transparent")));
		}
		Element border = Xml.child(node, "BorderStyle");
		if (border != null) {
			realizer.setLineColor(Xml.color(border.getAttribute("color")));
			realizer.setLineType(Xml.lineType(border));
		}
		Element label = Xml.child(node, "NodeLabel");
		if (label != null) {
			bK nodeLabel = realizer.getLabel();
			Xml.label(label, nodeLabel);
		}
		Element shape = Xml.child(node, "Shape");
		if (shape != null && realizer instanceof ct) {
			((ct) realizer).setShapeType(Byte.parseByte(shape.getAttribute("type")));
		}
		Element state = Xml.child(node, "State");
		if (state != null) {
			realizer.setVisible(!state.hasAttribute("visible") || Boolean.parseBoolean(state.getAttribute("visible")));
		}
	}
}
