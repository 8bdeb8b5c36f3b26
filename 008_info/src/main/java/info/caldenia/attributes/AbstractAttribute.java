package info.caldenia.attributes;

import java.util.Collections;
import java.util.List;

/**
 * Name, type, default value and description of an item attribute; values are converted to the
 * attribute's type when set, and every change is reported through the manager.
 */
abstract class AbstractAttribute<GraphItem> implements Attribute<GraphItem> {

	protected AbstractAttributeManager<GraphItem, ?> manager;
	protected final AttributeStructure.AttributeScope scope;
	private String name;
	private AttributeStructure.AttributeType type;
	private Object defaultValue;
	private String description = "";
	private boolean writeable = true;

	protected AbstractAttribute(AbstractAttributeManager<GraphItem, ?> manager, String name, AttributeStructure.AttributeType type,
			Object defaultValue, AttributeStructure.AttributeScope scope) {
		this.manager = manager;
		this.name = name;
		this.type = type;
		this.defaultValue = Helper4Attributes.convertTo(type, defaultValue);
		this.scope = scope;
	}

	protected abstract Object getInternal(GraphItem item);

	protected abstract void setInternal(GraphItem item, Object value);

	/** drops the stored values */
	protected abstract void disposeMap();

	@SuppressWarnings("unchecked")
	@Override
	public AttributeManager<GraphItem> getManager() {
		return (AttributeManager<GraphItem>) manager;
	}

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
		for (GraphItem item : getAllItemsInHierarchy()) {
			Object value = getInternal(item);
			if (value != null) {
				setInternal(item, Helper4Attributes.convertTo(type, value));
			}
		}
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
	public AttributeStructure.AttributeScope getScope() {
		return scope;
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
			((AbstractAttributeManager<GraphItem, AttributeStructure>) manager).attributeChanged(this, eventType);
		}
	}

	public List<GraphItem> getAllItemsInHierarchy() {
		return getAllItems();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object get(Object item) {
		Object value = getInternal((GraphItem) item);
		return value == null ? defaultValue : value;
	}

	/** the value of the item converted to the given type */
	public Object get(GraphItem item, AttributeStructure.AttributeType asType) {
		return Helper4Attributes.convertTo(asType, get(item));
	}

	@Override
	public void set(GraphItem item, Object value) {
		setInternal(item, Helper4Attributes.convertTo(type, value));
		if (manager != null) {
			manager.fireAttributeValueEvent(this);
		}
	}

	@Override
	public boolean isDefault(GraphItem item) {
		return getInternal(item) == null;
	}

	@Override
	public String getString(GraphItem item) {
		return getString(item, "");
	}

	@Override
	public double getDouble(GraphItem item) {
		return getDouble(item, 0.0);
	}

	@Override
	public int getInt(GraphItem item) {
		return getInt(item, 0);
	}

	@Override
	public boolean getBool(GraphItem item) {
		return getBool(item, false);
	}

	@Override
	public void setDouble(GraphItem item, double value) {
		set(item, value);
	}

	@Override
	public void setInt(GraphItem item, int value) {
		set(item, value);
	}

	@Override
	public void setBool(GraphItem item, boolean value) {
		set(item, value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Object> getList(GraphItem item) {
		Object value = get(item);
		if (value == null) {
			return null;
		}
		return value instanceof List<?> ? (List<Object>) value : Collections.singletonList(value);
	}

	@Override
	public void remove() {
		if (manager != null) {
			manager.removeAttribute(this);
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
