/*
 * Wraps one attribute value for display in tables. A constructor reads the value, its default
 * flag, its type and its default value, either from an attribute or directly. It then derives a
 * text label and a sort key from them. Decimal values are labelled through the configured number
 * format and all others through a generic string conversion. Ordering uses the key, while equality
 * and hashing use the label, so sorted maps order entries by raw value and hash-based sets group
 * by displayed text.
 */
package info.caldenia.selection.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.util.ConfigurationManager;

import org.graphdrawing.graphml.h.p;

public class DisplayableAttributeValue implements
		Comparable<DisplayableAttributeValue> {
	private final String label;
	/**
	 * Sort key: the value itself when it is Comparable, otherwise the label, which may be null.
	 */
	private final Comparable key;
	private final boolean isDefault;
	private final Object value;
	private AttributeType type;
	private Object defaultValue;

	public <GraphItem> DisplayableAttributeValue(
			AttributeInterface<GraphItem> attr, GraphItem gi) {
		this(attr.get(gi), attr.isDefault(gi), attr.getType(), attr.getDefaultValue());

	}

	public <GraphItem> DisplayableAttributeValue(DyadAttribute attr, p a, p b) {
		this(attr.get(a, b), attr.isDefault(a, b), attr.getType(),
				attr.getDefaultValue());

	}

	public DisplayableAttributeValue(AttributeType type, Object value) {
		this(value, false, type, null);
	}

	/**
	 * Builds an instance from stored label text: the text becomes the value, so both the key and
	 * the label are that string, and the item is not marked as default.
	 */
	public DisplayableAttributeValue(String text) {
		this((Object) text, false, AttributeType.Text, null);
	}

	private <GraphItem> DisplayableAttributeValue(Object value,
			boolean isDefault, AttributeType type, Object defaultValue) {
		this.value = value;
		this.isDefault = isDefault;
		this.type = type;
		this.defaultValue = defaultValue;
		// An empty string counts as no value and gets the same null label as null does.
		if (value == null || value.equals("")) {
			label = null;
		} else if (type == AttributeType.Decimal) {
			label = convertDecimalToString(value);
		} else {
			label = Helper4Attributes.convertToString(value);
		}
		// A Double value, for example, keeps its numeric order here, whereas a non-Comparable
		// value sorts by its label text.
		if (value instanceof Comparable) {
			key = (Comparable) value;
		} else {
			key = label;
		}
	}
	
	/**
	 * Returns null when the value cannot be converted to a double, which leaves the label null.
	 */
	private final String convertDecimalToString(Object value) {
		Double converted = Helper4Attributes.convertToDouble(value);
		if (converted == null) {
			return null;
		} else {
			return ConfigurationManager.numberFormat.format(converted);
		}
	}

	@Override
	public int compareTo(DisplayableAttributeValue o) {
		// Null keys sort first. Keys of different classes are ordered by their class names, so a
		// Double key and a String key are never passed to each other's compareTo.
		if (this.key == null && o.key == null) {
			return 0;
		} else if (this.key == null) {
			return -1;
		} else if (o.key == null) {
			return 1;
		} else {
			if (o.key.getClass() != this.key.getClass()) {
				return this.key.getClass().getCanonicalName()
						.compareTo(o.key.getClass().getCanonicalName());
			} else {
				return this.key.compareTo(o.key);
			}
		}
	}

	@Override
	public String toString() {
		return this.label;
	}

	public String getLabel() {
		return this.label;
	}

	public Object getValue() {
		return this.value;
	}

	public AttributeType getType() {
		return this.type;
	}

	public boolean isDefault() {
		return this.isDefault;
	}

	@Override
	public int hashCode() {
		// Matches equals: every instance with a null label has the same hash.
		if (label == null) {
			return Integer.MIN_VALUE;
		} else {
			return label.hashCode();
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DisplayableAttributeValue) {
			DisplayableAttributeValue other = (DisplayableAttributeValue) obj;
			if (this.label == null || other.label == null) {
				return (this.label == null) == (other.label == null);
			} else {
				return this.label.equals(other.label) ;
			}

		} else {
			return false;
		}
	}

	public Object getDefault() {
		return this.defaultValue;
	}

}
