package info.caldenia.attributes;

import java.util.HashMap;
import java.util.Map;

/**
 * Detached values of dyads or of the network, kept in a hash map.
 */
class MapDummyAttribute<GraphItem, T> implements DummyAttribute<GraphItem, T> {

	private final Map<Object, Object> values = new HashMap<Object, Object>();

	@Override
	public void set(Object item, Object value) {
		values.put(item, value);
	}

	@Override
	public Object get(Object item) {
		return values.get(item);
	}

	@Override
	public void dispose() {
		values.clear();
	}
}
