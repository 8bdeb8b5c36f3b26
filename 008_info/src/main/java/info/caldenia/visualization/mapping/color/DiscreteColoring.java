/*
 * Looks colours up by the formatted string of a value and ignores gen. It returns null when the
 * key is absent or mapped to null. Doubles are formatted with ConfigurationManager.numberFormat,
 * so map keys must use that same format to match.
 */
package info.caldenia.visualization.mapping.color;

import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.util.ConfigurationManager;

import java.awt.Color;
import java.util.Map;

public class DiscreteColoring implements Coloring {

	private final Map<String, Color> mapping;

	public DiscreteColoring(Map<String, Color> mapping) {
		this.mapping = mapping;
	}

	public Color getColor(String value, float gen) {
		String key = getFormattedString(value);
		return (mapping.containsKey(key) && mapping.get(key) != null) ? mapping.get(key) : null;
	}

	public static String getFormattedString(Object value) {
		if (value instanceof Double) {
			return ConfigurationManager.numberFormat.format(value);
		}
		return Helper4Attributes.convertToString(value);
	}

}
