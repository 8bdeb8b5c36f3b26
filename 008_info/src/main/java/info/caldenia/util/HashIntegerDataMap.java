/*
 * Keeps int values per key in a HashMap and derives every typed getter from them. Keys without a
 * value read as 0, and the double and boolean views come from the int.
 */
package info.caldenia.util;

import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.h.b;

/**
 * Integer values for any keys (nodes, edges, names), kept in a hash map.
 */
public class HashIntegerDataMap implements b {

	private final Map<Object, Integer> values = new HashMap<Object, Integer>();

	public boolean containsKey(Object key) {
		return values.containsKey(key);
	}

	@Override
	public Object get(Object key) {
		// Unlike getInt, this returns null for a key that has no value.
		return values.get(key);
	}

	/** the value, 0 for keys without one */
	@Override
	public int getInt(Object key) {
		Integer v = values.get(key);
		return v == null ? 0 : v;
	}

	@Override
	public double getDouble(Object key) {
		return getInt(key);
	}

	@Override
	public boolean getBool(Object key) {
		return getInt(key) != 0;
	}

	@Override
	public void set(Object key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			// Any Number is accepted and truncated by intValue, e.g. 2.9 becomes 2. A null value
			// removes the key, and a non-Number throws ClassCastException.
			values.put(key, ((Number) value).intValue());
		}
	}

	@Override
	public void setInt(Object key, int value) {
		values.put(key, value);
	}

	@Override
	public void setDouble(Object key, double value) {
		// The cast truncates toward zero, e.g. -1.7 is stored as -1.
		values.put(key, (int) value);
	}

	@Override
	public void setBool(Object key, boolean value) {
		values.put(key, value ? 1 : 0);
	}
}
