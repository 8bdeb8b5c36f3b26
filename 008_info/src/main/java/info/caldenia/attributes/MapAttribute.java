package info.caldenia.attributes;

import org.graphdrawing.graphml.h.b;

/**
 * A read-only attribute over a node or edge map (e.g. a property of the items), not registered
 * with its manager; items the map has no value for have the default value.
 */
public class MapAttribute<GraphItem> extends NodeEdgeAttribute<GraphItem, b> {

	/**
	 * @param manager the manager of the items (node or edge attribute manager of a network)
	 * @param values the values; writes to the attribute are passed on to it
	 */
	@SuppressWarnings("unchecked")
	public MapAttribute(AttributeManager<GraphItem> manager, b values, String name, AttributeStructure.AttributeType type,
			Object defaultValue) {
		super((NodeEdgeAttributeManager<GraphItem>) manager, values, name, type, defaultValue, manager.getScope());
		setWriteable(false);
	}

	@Override
	protected void disposeMap(b map) {
	}
}
