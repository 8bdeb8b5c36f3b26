package info.caldenia.attributes;

import info.caldenia.base.Network;

import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;

/**
 * Detached edge values of a network, also usable as a edge map.
 */
class DummyEdgeAttribute<T> implements DummyAttribute<d, T>, g {

	private final Network network;
	private final Map<Object, Object> values = new HashMap<Object, Object>();

	public DummyEdgeAttribute(Network network) {
		this.network = network;
	}

	public Network getNetwork() {
		return network;
	}

	@Override
	public Object get(Object item) {
		return values.get(item);
	}

	@Override
	public void set(Object item, Object value) {
		values.put(item, value);
	}

	@Override
	public int getInt(Object item) {
		Integer i = Helper4Attributes.convertToInteger(values.get(item));
		return i == null ? 0 : i;
	}

	@Override
	public double getDouble(Object item) {
		Double v = Helper4Attributes.convertToDouble(values.get(item));
		return v == null ? 0.0 : v;
	}

	@Override
	public boolean getBool(Object item) {
		return Boolean.TRUE.equals(values.get(item));
	}

	@Override
	public void setInt(Object item, int value) {
		values.put(item, value);
	}

	@Override
	public void setDouble(Object item, double value) {
		values.put(item, value);
	}

	@Override
	public void setBool(Object item, boolean value) {
		values.put(item, value);
	}

	@Override
	public void dispose() {
		values.clear();
	}
}
