/*
 * Holds one value for the whole network, stored converted to the attribute's type, with the
 * default standing in while it is unset. Setting it notifies the manager, and the typed getters
 * turn the value into int, boolean, text, double or list with neutral fallbacks.
 */
package info.caldenia.attributes;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * An attribute with one value for the whole network.
 */
public class NetworkAttribute<T> extends AbstractAttributeStructure<NetworkAttributeManager> {

	/**
	 * Null means unset; get then returns the default value.
	 */
	private Object value;

	NetworkAttribute(NetworkAttributeManager manager, String name, AttributeStructure.AttributeType type, Object defaultValue) {
		super(manager, name, type, defaultValue);
	}

	@Override
	public AttributeStructure.AttributeScope getScope() {
		return AttributeStructure.AttributeScope.NETWORK;
	}

	@Override
	protected void convertValues(AttributeStructure.AttributeType type) {
		// After a type change, a value with no form in the new type becomes null, so the default
		// shows again.
		value = Helper4Attributes.convertTo(type, value);
	}

	@Override
	protected void disposeMap() {
		value = null;
	}

	/** the value, or the default value if none was set */
	@SuppressWarnings("unchecked")
	public T get() {
		return (T) (value == null ? getDefaultValue() : value);
	}

	/** sets the value, converted to the attribute's type */
	public void set(Object value) {
		// A value that cannot be converted, e.g. "abc" for an Integer attribute, is stored as
		// null, so get falls back to the default.
		this.value = Helper4Attributes.convertTo(getType(), value);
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
}
