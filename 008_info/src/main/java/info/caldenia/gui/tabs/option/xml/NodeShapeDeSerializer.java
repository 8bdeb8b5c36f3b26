/*
 * Saves a node shape by name, translating between names and byte types through the two maps in
 * NodeShapes.
 */
package info.caldenia.gui.tabs.option.xml;

import info.caldenia.visualization.mapping.shape.NodeShapes;

import org.graphdrawing.graphml.P.ct;
import org.w3c.dom.Element;

/**
 * A node shape as attribute "shape", by the shape's name.
 */
public class NodeShapeDeSerializer extends CaldeniaOptionItemDeSerializer<ct> {

	@Override
	public ct loadFromXML(Element e) {
		String shape = e.getAttribute("shape");
		// An empty or unknown shape name falls back to the byte registered for "ellipse", so
		// loading always yields a shape.
		Byte type = NodeShapes.StringToByte.get(shape.isEmpty() ? "ellipse" : shape);
		return new ct(type == null ? NodeShapes.StringToByte.get("ellipse").byteValue() : type.byteValue());
	}

	@Override
	public void storeToXML(Element e, ct property) {
		// Prefixing an empty string turns the looked-up name into text, including when the lookup
		// gives null.
		e.setAttribute("shape", "" + NodeShapes.ByteToString.get(property.getShapeType()));
	}
}
