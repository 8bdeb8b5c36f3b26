/*
 * Saves an attribute choice as its name and kind. Loading looks for a match among the factories a
 * subclass offers at load time, so a choice whose attribute is gone loads as null.
 */
package info.caldenia.gui.tabs.option.xml;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.gui.tabs.AttributeFactory;

import java.util.List;

import org.w3c.dom.Element;

/**
 * An attribute choice, stored by name and kind and loaded from the attributes offered at the
 * time.
 */
public abstract class AttributeDeSerializer<Attribute extends AttributeStructure> extends CaldeniaOptionItemDeSerializer<AttributeFactory<Attribute>> {

	/** the attributes offered */
	protected abstract List<AttributeFactory<Attribute>> getAttributeList();

	@Override
	public AttributeFactory<Attribute> loadFromXML(Element e) {
		String name = e.getAttribute("name");
		String kind = e.getAttribute("kind");
		for (AttributeFactory<Attribute> factory : getAttributeList()) {
			// A missing kind attribute reads as an empty string under DOM rules, and then only the
			// name must match. The first matching factory in list order wins.
			if (factory.getName().equals(name) && (kind.isEmpty() || factory.getKind().equals(kind))) {
				return factory;
			}
		}
		return null;
	}

	@Override
	public void storeToXML(Element e, AttributeFactory<Attribute> property) {
		// For null nothing is written. The element then has no name attribute and loads as a
		// factory named by an empty string, or null if there is none.
		if (property != null) {
			e.setAttribute("name", property.getName());
			e.setAttribute("kind", property.getKind());
		}
	}
}
