package info.caldenia.attributes;

import info.caldenia.base.Network;

/**
 * An attribute manager whose attributes hold values, with value listeners.
 */
public interface AttributeValueManager<GraphItem, A extends AttributeStructure> extends AttributeStructureManager<A> {

	Network getNetwork();

	/** all items (nodes, links, dyads or the network) that carry values */
	java.util.List<GraphItem> getAllItems();

	/** the items, for iterating over */
	default Iterable<GraphItem> getItemsIterator() {
		return getAllItems();
	}

	/** the number of items */
	default int getItemsCount() {
		return getAllItems().size();
	}

	void addAttributeValueListener(AttributeValueListener listener);

	void removeAttributeValueListener(AttributeValueListener listener);

	void fireAttributeValuePreEvent();

	void fireAttributeValuePostEvent();

	/** a detached attribute to collect values in before the real one is created */
	<T> DummyAttribute<GraphItem, T> createDummyAttribute();

	/** creates an attribute and fills it with the values of the dummy, which is disposed */
	A createAttribute(String name, AttributeStructure.AttributeType type, Object defaultValue, DummyAttribute<GraphItem, ?> values);
}
