package info.caldenia.attributes;

/**
 * Values per item that belong to no manager yet; an attribute is created from them with
 * {@link AttributeValueManager#createAttribute(String, AttributeStructure.AttributeType, Object, DummyAttribute)}.
 */
public interface DummyAttribute<GraphItem, T> {

	/** sets the value of an item (a GraphItem), which should be a T */
	void set(Object item, Object value);

	/** the value of the item, null if it has none */
	Object get(Object item);

	/** drops all values */
	void dispose();
}
