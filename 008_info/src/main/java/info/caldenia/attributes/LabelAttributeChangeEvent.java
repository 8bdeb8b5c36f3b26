package info.caldenia.attributes;

import java.util.EventObject;

/**
 * The label attribute of a node or edge attribute manager changed (LABELCHANGE); PRE and POST
 * bracket a batch of changes.
 */
public class LabelAttributeChangeEvent<GraphItem> extends EventObject {
	private static final long serialVersionUID = 1L;

	public enum Type {
		PRE, POST, LABELCHANGE
	}

	private final AttributeInterface<GraphItem> newLabelAttribute;
	private final Type type;

	public LabelAttributeChangeEvent(AttributeManager<GraphItem> manager, AttributeInterface<GraphItem> newLabelAttribute, Type type) {
		super(manager);
		this.newLabelAttribute = newLabelAttribute;
		this.type = type;
	}

	/** the new label attribute, null if labels were switched off */
	public AttributeInterface<GraphItem> getNewLabelAttribute() {
		return newLabelAttribute;
	}

	public Type getType() {
		return type;
	}
}
