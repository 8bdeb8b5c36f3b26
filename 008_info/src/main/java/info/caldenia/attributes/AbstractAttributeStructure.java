package info.caldenia.attributes;

/**
 * Name, type, default value and description of an attribute of any scope; the default value is
 * converted to the attribute's type, and every change is reported through the manager.
 */
abstract class AbstractAttributeStructure<M extends AbstractAttributeManager<?, ?>> implements AttributeStructure {

	protected M manager;
	private String name;
	private AttributeStructure.AttributeType type;
	private Object defaultValue;
	private String description = "";
	private boolean writeable = true;

	protected AbstractAttributeStructure(M manager, String name, AttributeStructure.AttributeType type, Object defaultValue) {
		this.manager = manager;
		this.name = name;
		this.type = type;
		this.defaultValue = Helper4Attributes.convertTo(type, defaultValue);
	}

	/** converts the stored values to the new type */
	protected abstract void convertValues(AttributeStructure.AttributeType type);

	/** drops the stored values */
	protected abstract void disposeMap();

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		if (manager != null) {
			manager.renameAttribute(this, name);
		} else {
			this.name = name;
		}
	}

	/** called by the manager when it renames the attribute */
	void setNameInternal(String name) {
		this.name = name;
	}

	@Override
	public AttributeStructure.AttributeType getType() {
		return type;
	}

	/** converts all values (and the default value) to the new type */
	@Override
	public void setType(AttributeStructure.AttributeType type) {
		if (type == this.type) {
			return;
		}
		this.type = type;
		this.defaultValue = Helper4Attributes.convertTo(type, defaultValue);
		convertValues(type);
		structureChanged(AttributeStructureEvent.Type.POST_TYPE_CHANGE);
	}

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = Helper4Attributes.convertTo(type, defaultValue);
		structureChanged(AttributeStructureEvent.Type.POST_DEFAULT_CHANGE);
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
		structureChanged(AttributeStructureEvent.Type.POST_DESC_CHANGE);
	}

	@Override
	public boolean isList() {
		return type.isList();
	}

	@Override
	public boolean isWriteable() {
		return writeable;
	}

	public void setWriteable(boolean writeable) {
		this.writeable = writeable;
	}

	@SuppressWarnings("unchecked")
	private void structureChanged(AttributeStructureEvent.Type eventType) {
		if (manager != null) {
			((AbstractAttributeManager<?, AttributeStructure>) manager).attributeChanged(this, eventType);
		}
	}

	/** called by the manager when the attribute is removed */
	void detach() {
		manager = null;
		disposeMap();
	}

	@Override
	public String toString() {
		return name;
	}
}
