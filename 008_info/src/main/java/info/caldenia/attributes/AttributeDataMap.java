/*
 * Presents an attribute's values through the b interface. Every call casts the key to GraphItem
 * and forwards it to the attribute. The typed getters fall back to 0, 0.0 or false when there is
 * no value or it does not convert. The setters box the primitive and pass it to the attribute's
 * set.
 */
package info.caldenia.attributes;

import org.graphdrawing.graphml.h.b;

/**
 * The values of an attribute seen as a node or edge map.
 */
class AttributeDataMap<GraphItem> implements b {

	private final AttributeInterface<GraphItem> attribute;

	AttributeDataMap(AttributeInterface<GraphItem> attribute) {
		this.attribute = attribute;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object get(Object item) {
		return attribute.get((GraphItem) item);
	}

	@SuppressWarnings("unchecked")
	@Override
	public int getInt(Object item) {
		return attribute.getInt((GraphItem) item, 0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public double getDouble(Object item) {
		Double d = Helper4Attributes.convertToDouble(attribute.get((GraphItem) item));
		return d == null ? 0.0 : d;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean getBool(Object item) {
		// True only for Boolean.TRUE; a text such as "true" gives false.
		return Boolean.TRUE.equals(attribute.get((GraphItem) item));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void set(Object item, Object value) {
		attribute.set((GraphItem) item, value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setInt(Object item, int value) {
		attribute.set((GraphItem) item, value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setDouble(Object item, double value) {
		attribute.set((GraphItem) item, value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setBool(Object item, boolean value) {
		attribute.set((GraphItem) item, value);
	}
}
