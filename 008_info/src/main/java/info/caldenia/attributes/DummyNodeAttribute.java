package info.caldenia.attributes;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

/**
 * Detached node values of a network, also usable as a node map.
 */
public class DummyNodeAttribute<T> extends MapDummyAttribute<p, T> implements s {

	/** the values are kept per node object, so the network is not needed */
	public DummyNodeAttribute(Network network) {
	}

	@Override
	public int getInt(Object item) {
		Integer i = Helper4Attributes.convertToInteger(get(item));
		return i == null ? 0 : i;
	}

	@Override
	public double getDouble(Object item) {
		Double v = Helper4Attributes.convertToDouble(get(item));
		return v == null ? 0.0 : v;
	}

	@Override
	public boolean getBool(Object item) {
		return Boolean.TRUE.equals(get(item));
	}

	@Override
	public void setInt(Object item, int value) {
		set(item, value);
	}

	@Override
	public void setDouble(Object item, double value) {
		set(item, value);
	}

	@Override
	public void setBool(Object item, boolean value) {
		set(item, value);
	}
}
