package info.caldenia.uka.algo.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * A hash table for int (or other) keys; {@link #elements()} gives the values.
 */
public class IntHashtable {

	private final HashMap<Object, Object> table;

	/**
	 * @param initialCapacity the expected number of entries
	 */
	public IntHashtable(int initialCapacity) {
		table = new HashMap<Object, Object>(Math.max(1, initialCapacity));
	}

	/** stores the value under the key and returns the value stored before, if any */
	public Object put(Object key, Object value) {
		return table.put(key, value);
	}

	/** the value stored under the key, null if none */
	public Object get(Object key) {
		return table.get(key);
	}

	/** removes the key and returns its value, if any */
	public Object remove(Object key) {
		return table.remove(key);
	}

	/** the values */
	@SuppressWarnings("rawtypes")
	public Enumeration elements() {
		return Collections.enumeration(table.values());
	}
}
