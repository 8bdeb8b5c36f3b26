package info.caldenia.attributes;

import java.util.List;

import org.graphdrawing.graphml.h.b;

/**
 * An attribute with one value per graph item (node or edge).
 */
public interface AttributeInterface<GraphItem> extends AttributeStructure {

	AttributeManager<GraphItem> getManager();

	/** the value of the item (a GraphItem), or the default value if the item has none */
	Object get(Object item);

	Object get(GraphItem item, Object basicDefaultValue);

	void set(GraphItem item, Object value);

	/** sets the values of all items from a node or edge map */
	void set(b values);

	String getString(GraphItem item);

	String getString(GraphItem item, String basicDefaultValue);

	double getDouble(GraphItem item);

	double getDouble(GraphItem item, double basicDefaultValue);

	void setDouble(GraphItem item, double value);

	int getInt(GraphItem item);

	int getInt(GraphItem item, int basicDefaultValue);

	void setInt(GraphItem item, int value);

	boolean getBool(GraphItem item);

	boolean getBool(GraphItem item, boolean basicDefaultValue);

	void setBool(GraphItem item, boolean value);

	List<Object> getList(GraphItem item);

	/**
	 * the item's value as a list of texts (a single value gives a list of one); empty if the item
	 * has no value. Null elements stay null.
	 */
	default List<String> getStringList(GraphItem item) {
		return Helper4Attributes.convertToStringList(getList(item));
	}

	/** whether the item has no value of its own */
	boolean isDefault(GraphItem item);

	List<GraphItem> getAllItems();

	/** the values as a data provider keyed by graph item */
	b getDataMap();

	/** detaches the attribute from its manager and drops its values */
	void remove();
}
