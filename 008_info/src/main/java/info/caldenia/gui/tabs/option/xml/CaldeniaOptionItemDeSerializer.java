/*
 * Converts option values to and from XML elements and supplies DOM helpers for the concrete
 * converters. Each converter reads a value from an element with loadFromXML and writes it back
 * with storeToXML. TEXT and BOOLEAN keep the value as the element's text content, while the static
 * helpers read and write boolean attributes and find or create child elements by tag name.
 */
package info.caldenia.gui.tabs.option.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class CaldeniaOptionItemDeSerializer<T> {
	public abstract T loadFromXML(Element e);
	public abstract void storeToXML(Element e, T property);

	public static final CaldeniaOptionItemDeSerializer<String> TEXT = new CaldeniaOptionItemDeSerializer<String>() {
		@Override
		public String loadFromXML(Element e) {
			return e.getTextContent();
		}

		@Override
		public void storeToXML(Element e, String property) {
			e.setTextContent(property);
		}
	};

	public static final CaldeniaOptionItemDeSerializer<Boolean> BOOLEAN = new CaldeniaOptionItemDeSerializer<Boolean>() {
		@Override
		public Boolean loadFromXML(Element e) {
			// Only "true" in any letter case loads as true; all other text, including empty text,
			// loads as false.
			return Boolean.parseBoolean(e.getTextContent());
		}

		@Override
		public void storeToXML(Element e, Boolean property) {
			// property must be non-null, since toString is called on it.
			e.setTextContent(property.toString());				
		}
	};

	public static void storeBool(Element e, String attribute, boolean value) {
		e.setAttribute(attribute, Boolean.toString(value));
	}

	public static boolean loadBool(Element e, String attribute) {
		// A missing attribute reads as the empty string and so loads as false.
		return Boolean.parseBoolean(e.getAttribute(attribute));
	}

	public static Element getNamedChild(Element parent, String tagName) {
		NodeList children = parent.getChildNodes();
		// Only direct children are scanned, not deeper descendants, and non-element nodes are
		// skipped; the first match in document order wins, and the result is null when nothing
		// matches.
		for(int i=0; i<children.getLength(); i++) {
			Node n = children.item(i);
			if(n.getNodeType()==Node.ELEMENT_NODE) {
				Element child = (Element) n;
				if(child.getTagName().equals(tagName))
					return child;
			}
		}
		return null;
	}

	public static List<Element> getNamedChildren(Element parent, String tagName) {
		NodeList children = parent.getChildNodes();
		// The child node count is an upper bound on the matches; when nothing matches the result
		// is an empty list, never null.
		List<Element> elements = new ArrayList<Element>(children.getLength());
		for(int i=0; i<children.getLength(); i++) {
			Node n = children.item(i);
			if(n.getNodeType()==Node.ELEMENT_NODE) {
				Element child = (Element) n;
				if(child.getTagName().equals(tagName))
					elements.add(child);
			}
		}
		return elements;
	}

	public static Element createNamedChild(Element parent, String tagName) {
		// The child is created in the parent's own document and appended after the existing
		// children.
		Element child = parent.getOwnerDocument().createElement(tagName);
		parent.appendChild(child);
		return child;
	}
	
}
