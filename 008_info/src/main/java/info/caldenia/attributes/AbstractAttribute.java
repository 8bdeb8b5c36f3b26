/*
 * Stores values per graph item through the subclass's getInternal and setInternal, where a null
 * stored value means the item follows the attribute default. Every write converts the value to the
 * attribute type and then fires a value event on the manager, if there is one; reads fall back to
 * the default when nothing is stored.
 */
package info.caldenia.attributes;

import java.util.Collections;
import java.util.List;

/**
 * An attribute with a value per graph item; values are converted to the attribute's type when
 * set, and every change is reported through the manager.
 */
abstract class AbstractAttribute<GraphItem> extends AbstractAttributeStructure<AbstractAttributeManager<GraphItem, ?>>
		implements Attribute<GraphItem> {

	protected final AttributeStructure.AttributeScope scope;

	protected AbstractAttribute(AbstractAttributeManager<GraphItem, ?> manager, String name, AttributeStructure.AttributeType type,
			Object defaultValue, AttributeStructure.AttributeScope scope) {
		super(manager, name, type, defaultValue);
		this.scope = scope;
	}

	protected abstract Object getInternal(GraphItem item);

	protected abstract void setInternal(GraphItem item, Object value);

	@SuppressWarnings("unchecked")
	@Override
	public AttributeManager<GraphItem> getManager() {
		return (AttributeManager<GraphItem>) manager;
	}

	@Override
	public AttributeStructure.AttributeScope getScope() {
		return scope;
	}

	@Override
	protected void convertValues(AttributeStructure.AttributeType type) {
		// Rewrites each stored value converted to the given type; items still on the default stay
		// null, so they keep following the default.
		for (GraphItem item : getAllItemsInHierarchy()) {
			Object value = getInternal(item);
			if (value != null) {
				setInternal(item, Helper4Attributes.convertTo(type, value));
			}
		}
	}

	public List<GraphItem> getAllItemsInHierarchy() {
		return getAllItems();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object get(Object item) {
		Object value = getInternal((GraphItem) item);
		// Because null stands for the default, get cannot tell an unset item from one set to the
		// default value; isDefault, which looks at the stored value, can.
		return value == null ? getDefaultValue() : value;
	}

	/** the value of the item converted to the given type */
	public Object get(GraphItem item, AttributeStructure.AttributeType asType) {
		return Helper4Attributes.convertTo(asType, get(item));
	}

	@Override
	public void set(GraphItem item, Object value) {
		// The conversion happens before storing, so a value of another type is kept in the
		// attribute type. The event fires only after the value is in place.
		setInternal(item, Helper4Attributes.convertTo(getType(), value));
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
		// A null value (nothing stored and a null default) stays null. A list is returned as it
		// is, and any other value is wrapped as a one-element list.
		return value instanceof List<?> ? (List<Object>) value : Collections.singletonList(value);
	}

	@Override
	public void remove() {
		if (manager != null) {
			manager.removeAttribute(this);
		}
	}
}
