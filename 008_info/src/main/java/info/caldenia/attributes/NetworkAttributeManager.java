/*
 * Attribute manager whose single item is the network it was built with, so all items and the
 * selection are the same one-element list.
 */
package info.caldenia.attributes;

import info.caldenia.base.Network;

import java.util.Collections;
import java.util.List;

/**
 * Manager of the network attributes; its only item is the network itself.
 */
@SuppressWarnings("rawtypes")
public class NetworkAttributeManager extends AbstractAttributeManager<Network, NetworkAttribute> {

	public NetworkAttributeManager(Network network) {
		super(network);
	}

	@Override
	public AttributeStructure.AttributeScope getScope() {
		return AttributeStructure.AttributeScope.NETWORK;
	}

	@Override
	protected NetworkAttribute<?> createAttributeSpecific(String name, AttributeStructure.AttributeType type, Object defaultValue) {
		return new NetworkAttribute<Object>(this, name, type, defaultValue);
	}

	@Override
	public List<Network> getAllItems() {
		return Collections.singletonList(net);
	}

	@Override
	public List<Network> getSelectedItems() {
		// The network always counts as selected.
		return getAllItems();
	}

	@Override
	public <T> DummyAttribute<Network, T> createDummyAttribute() {
		return new MapDummyAttribute<Network, T>();
	}

	@Override
	public NetworkAttribute createAttribute(String name, AttributeStructure.AttributeType type, Object defaultValue,
			DummyAttribute<Network, ?> values) {
		// Creates the attribute, copies the detached value held for the network if there is one,
		// and then disposes the detached values in every case; without a value the default
		// applies.
		NetworkAttribute attribute = createAttribute(name, type, defaultValue);
		Object value = values.get(net);
		if (value != null) {
			attribute.set(value);
		}
		values.dispose();
		return attribute;
	}
}
