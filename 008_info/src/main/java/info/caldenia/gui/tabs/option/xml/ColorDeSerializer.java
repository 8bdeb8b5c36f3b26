package info.caldenia.gui.tabs.option.xml;

import java.awt.Color;

import org.w3c.dom.Element;

/**
 * A colour as attribute "color", written like the node templates write theirs.
 */
public class ColorDeSerializer extends CaldeniaOptionItemDeSerializer<Color> {

	private static final String ATTRIBUTE = "color";

	@Override
	public Color loadFromXML(Element e) {
		return NodeTemplateDeSerializer.getColor(e, ATTRIBUTE);
	}

	@Override
	public void storeToXML(Element e, Color property) {
		if (property != null) {
			NodeTemplateDeSerializer.storeColor(e, ATTRIBUTE, property);
		}
	}
}
