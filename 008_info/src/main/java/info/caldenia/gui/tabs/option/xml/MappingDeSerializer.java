/*
 * Saves a string-keyed map as one child element per entry. The key goes in an attribute and the
 * value is written into the same element by the value deserializer.
 */
package info.caldenia.gui.tabs.option.xml;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * A map from names (e.g. attribute values) to values, one child element "entry" per key.
 */
public class MappingDeSerializer<V> extends CaldeniaOptionItemDeSerializer<Map<String, V>> {

	private static final String ENTRY = "entry";
	private static final String KEY = "key";
	private final CaldeniaOptionItemDeSerializer<V> valueDeSerializer;

	public MappingDeSerializer(CaldeniaOptionItemDeSerializer<V> valueDeSerializer) {
		this.valueDeSerializer = valueDeSerializer;
	}

	@Override
	public Map<String, V> loadFromXML(Element e) {
		Map<String, V> result = new LinkedHashMap<String, V>();
		for (Element entry : getNamedChildren(e, ENTRY)) {
			// A missing key attribute reads as an empty string. If a key repeats, the later value
			// replaces the earlier one, but the entry keeps its first position.
			result.put(entry.getAttribute(KEY), valueDeSerializer.loadFromXML(entry));
		}
		return result;
	}

	@Override
	public void storeToXML(Element e, Map<String, V> property) {
		for (Map.Entry<String, V> mapping : property.entrySet()) {
			Element entry = createNamedChild(e, ENTRY);
			entry.setAttribute(KEY, mapping.getKey());
			// The value shares the element with the key attribute. A value deserializer that
			// writes an attribute named key would overwrite it.
			valueDeSerializer.storeToXML(entry, mapping.getValue());
		}
	}
}
