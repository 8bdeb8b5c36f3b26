package info.caldenia.attributes;

import java.util.EventObject;

/**
 * Values of an attribute changed (VALUE), or a batch of value changes begins (PRE) or ends (POST).
 */
public class AttributeValueEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public enum AttributeValueEventType {
		PRE, POST, VALUE
	}

	private final AttributeStructure attribute;
	private final AttributeValueEventType type;

	public AttributeValueEvent(Object manager, AttributeStructure attribute, AttributeValueEventType type) {
		super(manager);
		this.attribute = attribute;
		this.type = type;
	}

	/** the changed attribute; null for PRE and POST */
	public AttributeStructure getAttribute() {
		return attribute;
	}

	public AttributeValueEventType getType() {
		return type;
	}
}
