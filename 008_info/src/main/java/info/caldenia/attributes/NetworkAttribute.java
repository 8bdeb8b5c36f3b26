package info.caldenia.attributes;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * An attribute with one value for the whole network.
 */
public class NetworkAttribute<T> implements AttributeStructure {

	private NetworkAttributeManager manager;
	private String name;
	private AttributeStructure.AttributeType type;
	private Object defaultValue;
	private Object value;
	private String description = "";
	private boolean writeable = true;

	NetworkAttribute(NetworkAttributeManager manager, String name, AttributeStructure.AttributeType type, Object defaultValue) {
		this.manager = manager;
		this.name = name;
		this.type = type;
		this.defaultValue = Helper4Attributes.convertTo(type, defaultValue);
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

	void setNameInternal(String name) {
		this.name = name;
	}

	void detach() {
		manager = null;
		value = null;
	}

	@Override
	public AttributeStructure.AttributeType getType() {
		return type;
	}

	@Override
	public void setType(AttributeStructure.AttributeType type) {
		if (type == this.type) {
			return;
		}
		this.type = type;
		defaultValue = Helper4Attributes.convertTo(type, defaultValue);
		value = Helper4Attributes.convertTo(type, value);
		changed(AttributeStructureEvent.Type.POST_TYPE_CHANGE);
	}

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = Helper4Attributes.convertTo(type, defaultValue);
		changed(AttributeStructureEvent.Type.POST_DEFAULT_CHANGE);
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
		changed(AttributeStructureEvent.Type.POST_DESC_CHANGE);
	}

	private void changed(AttributeStructureEvent.Type eventType) {
		if (manager != null) {
			manager.attributeChanged(this, eventType);
		}
	}

	@Override
	public AttributeStructure.AttributeScope getScope() {
		return AttributeStructure.AttributeScope.NETWORK;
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

	/** the value, or the default value if none was set */
	@SuppressWarnings("unchecked")
	public T get() {
		return (T) (value == null ? defaultValue : value);
	}

	/** sets the value, converted to the attribute's type */
	public void set(Object value) {
		this.value = Helper4Attributes.convertTo(type, value);
		if (manager != null) {
			manager.fireAttributeValueEvent(this);
		}
	}

	public int getInt() {
		Integer i = Helper4Attributes.convertToInteger(get());
		return i == null ? 0 : i;
	}

	public boolean getBool() {
		return Boolean.TRUE.equals(Helper4Attributes.convertTo(AttributeStructure.AttributeType.Binary, get()));
	}

	public String getStringNonNull() {
		Object v = get();
		return v == null ? "" : Helper4Attributes.convertToString(v);
	}

	public int getIntNonNull() {
		return getInt();
	}

	public double getDoubleNonNull() {
		Double d = Helper4Attributes.convertToDouble(get());
		return d == null ? 0.0 : d;
	}

	@SuppressWarnings("unchecked")
	public List<Object> getList() {
		Object v = get();
		if (v == null) {
			return Collections.emptyList();
		}
		return v instanceof List<?> ? (List<Object>) v : Collections.singletonList(v);
	}

	@Override
	public Set<Object> getDistinctValues(boolean respectSelection) {
		return Collections.singleton(get());
	}

	@Override
	public String toString() {
		return name;
	}
}
