// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.aY;
import org.graphdrawing.graphml.P.cW;
import org.graphdrawing.graphml.e.p;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Helpers of the realizer serializers: colours, line types, labels, child elements. */
final class Xml {
	/** Namespace of the elements the serializers write. */
	static final String NS = "http://www.graphdrawing.org/xmlns/graphlib";

	private Xml() {
	}

	static String color(Color c) {
		return c == null ? "" : String.format("#%02X%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
	}

	static Color color(String text) {
		if (text == null || text.length() < 7) {
			return null;
		}
		int r = Integer.parseInt(text.substring(1, 3), 16);
		int g = Integer.parseInt(text.substring(3, 5), 16);
		int b = Integer.parseInt(text.substring(5, 7), 16);
		int a = text.length() >= 9 ? Integer.parseInt(text.substring(7, 9), 16) : 255;
		return new Color(r, g, b, a);
	}

	static void lineType(p writer, aY type) {
		writer.a("width", type.getLineWidth());
		float[] dash = type.getDashArray();
		StringBuilder text = new StringBuilder();
		if (dash != null) {
			for (float f : dash) {
				text.append(text.length() == 0 ? "" : " ").append(f);
			}
		}
		writer.c("dash", text.toString());
		writer.c("cap", String.valueOf(type.getEndCap()));
	}

	static aY lineType(Element e) {
		float width = e.hasAttribute("width") ? Float.parseFloat(e.getAttribute("width")) : 1f;
		float[] dash = null;
		String dashText = e.getAttribute("dash").trim();
		if (!dashText.isEmpty()) {
			String[] parts = dashText.split(" ");
			dash = new float[parts.length];
			for (int i = 0; i < parts.length; i++) {
				dash[i] = Float.parseFloat(parts[i]);
			}
		}
		int cap = e.hasAttribute("cap") ? Integer.parseInt(e.getAttribute("cap")) : BasicStroke.CAP_SQUARE;
		return aY.a(width, cap, BasicStroke.JOIN_MITER, 10f, dash, 0f);
	}

	static void label(p writer, String elementName, cW label) {
		writer.b(elementName, NS);
		writer.c("text", label.getText());
		writer.c("fontFamily", label.getFontName());
		writer.c("fontSize", String.valueOf(label.getFontSize()));
		writer.c("fontStyle", String.valueOf(label.getFontStyle()));
		writer.c("textColor", color(label.getTextColor()));
		writer.c("lineColor", color(label.getLineColor()));
		writer.c("backgroundColor", color(label.getBackgroundColor()));
		writer.c("model", String.valueOf(label.getModel()));
		writer.c("position", String.valueOf(label.getPosition()));
		writer.a("rotationAngle", label.getRotationAngle());
		writer.a("visible", label.isVisible());
		writer.d();
	}

	static void label(Element e, cW label) {
		label.setText(e.getAttribute("text"));
		if (e.hasAttribute("fontFamily")) {
			label.setFontName(e.getAttribute("fontFamily"));
		}
		if (e.hasAttribute("fontSize")) {
			label.setFontSize(Integer.parseInt(e.getAttribute("fontSize")));
		}
		if (e.hasAttribute("fontStyle")) {
			label.setFontStyle(Integer.parseInt(e.getAttribute("fontStyle")));
		}
		label.setTextColor(color(e.getAttribute("textColor")));
		label.setLineColor(color(e.getAttribute("lineColor")));
		label.setBackgroundColor(color(e.getAttribute("backgroundColor")));
		if (e.hasAttribute("model")) {
			label.setModel(Byte.parseByte(e.getAttribute("model")));
		}
		if (e.hasAttribute("position")) {
			label.setPosition(Byte.parseByte(e.getAttribute("position")));
		}
		if (e.hasAttribute("rotationAngle")) {
			label.setRotationAngle(Double.parseDouble(e.getAttribute("rotationAngle")));
		}
		if (e.hasAttribute("visible")) {
			label.setVisible(Boolean.parseBoolean(e.getAttribute("visible")));
		}
	}

	static Element child(Node parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	static List<Element> children(Node parent, String localName) {
		List<Element> result = new ArrayList<>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName())) {
				result.add((Element) n);
			}
		}
		return result;
	}

	static double number(Element e, String attribute, double fallback) {
		return e != null && e.hasAttribute(attribute) ? Double.parseDouble(e.getAttribute(attribute)) : fallback;
	}
}
