// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

import java.util.HashMap;
import java.util.Map;

/** Node or edge map backed by a hash map keyed by the item. */
class ItemMap implements s, g {
	private final Map<Object, Object> values = new HashMap<>();

	@Override
	public Object get(Object key) {
		return values.get(key);
	}

	@Override
	public int getInt(Object key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public double getDouble(Object key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
	}

	@Override
	public boolean getBool(Object key) {
		Object value = values.get(key);
		return value instanceof Boolean && (Boolean) value;
	}

	@Override
	public void set(Object key, Object value) {
		values.put(key, value);
	}

	@Override
	public void setInt(Object key, int value) {
		values.put(key, value);
	}

	@Override
	public void setDouble(Object key, double value) {
		values.put(key, value);
	}

	@Override
	public void setBool(Object key, boolean value) {
		values.put(key, value);
	}
}
