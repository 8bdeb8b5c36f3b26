package info.caldenia.attributes;

import java.util.EventObject;

/**
 * An attribute was created, removed or changed in type, description or default value; PRE and
 * POST bracket a batch of such changes.
 */
public class AttributeStructureEvent<A extends AttributeStructure> extends EventObject {
	private static final long serialVersionUID = 1L;

	public enum Type {
		PRE, POST, POST_CREATION, PRE_REMOVAL, POST_TYPE_CHANGE, POST_DESC_CHANGE, POST_DEFAULT_CHANGE
	}

	private final A attribute;
	private final Type type;

	public AttributeStructureEvent(Object manager, A attribute, Type type) {
		super(manager);
		this.attribute = attribute;
		this.type = type;
	}

	/** the attribute concerned; null for PRE and POST */
	public A getAttribute() {
		return attribute;
	}

	public Type getType() {
		return type;
	}
}
