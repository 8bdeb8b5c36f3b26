package info.caldenia.attributes;

import org.graphdrawing.graphml.h.b;

/**
 * The unique integer ID of every node or edge. IDs read from a file are kept; initialize gives
 * every item without one a new ID, and from then on new items get one when they are created.
 */
public interface IDAttribute<GraphItem> extends AttributeInterface<GraphItem> {

	/** whether the ID attribute is listed among the attributes the user sees and edits */
	boolean IS_VISIBLE = false;

	/** the items sorted by ID */
	GraphItem[] getSortedArray();

	/** the position of the item in the ID order */
	@Deprecated
	int getPosition(GraphItem item);

	/** gives every item without an ID a new one and tells the initialize listeners */
	void initialize();

	/** whether any ID was given before initialize */
	boolean wasSet();

	/** takes the IDs of all items from the map */
	void setFrom(b ids);

	/** takes the IDs of all items from another attribute */
	void setFrom(AttributeInterface<GraphItem> ids);

	void addInitializeListener(IDAttributeInitializedListener<GraphItem> listener);
}
