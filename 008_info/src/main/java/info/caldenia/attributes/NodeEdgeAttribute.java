/*
 * Keeps one value per graph item in a map of type Map, reading and writing it through getInternal
 * and setInternal. List and selection queries are passed on to the owning
 * NodeEdgeAttributeManager. Typed getters convert either through get(item, type) or through
 * Helper4Attributes. Bulk set(b) copies every value from another map inside a single pre/post
 * event pair of the manager, and subclasses release the map through disposeMap.
 */
package info.caldenia.attributes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.s;

abstract class NodeEdgeAttribute<GraphItem, Map extends b> extends AbstractAttribute<GraphItem>
		implements AttributeInterface<GraphItem> {

	protected final Map map;
	private final NodeEdgeAttributeManager<GraphItem> manager;

	public NodeEdgeAttribute(NodeEdgeAttributeManager<GraphItem> manager, Map map, String name, AttributeStructure.AttributeType type, Object defaultValue, AttributeStructure.AttributeScope scope){
		super(manager, name, type, defaultValue, scope);
		this.manager = manager;
		this.map = map;
	}

	@Override
	public AttributeManager<GraphItem> getManager() {
		return super.getManager() == null ? null : manager;
	}


	public List<GraphItem> getAllItems() {
		return manager.getAllItems();
	}
	
	public List<GraphItem> getAllItemsInHierarchy(){
		return manager.getAllItemsInHierarchy();
	}

	public List<GraphItem> getSelectedItems() {
		return manager.getSelectedItems();
	}
	
	
	@SuppressWarnings("unchecked")
	public void set(b values) {
		if (scope == AttributeStructure.AttributeScope.NODE && !(values instanceof s)) {
			throw new IllegalArgumentException("This method requires a NodeMap.");
		} else if (scope == AttributeStructure.AttributeScope.EDGE && !(values instanceof g)) {
			throw new IllegalArgumentException("This method requires an EdgeMap.");
		}
		manager.fireAttributeValuePreEvent();
		try {
			for (GraphItem item : getAllItemsInHierarchy()) {
				set(item, values.get(item));
			}
		} finally {
			manager.fireAttributeValuePostEvent();
		}
	}

	/**
	 * disposes of the given map
	 */
	protected abstract void disposeMap(Map map);

	@Override
	public String getString(GraphItem item, String basicDefaultValue) {
		return (String) get(item, AttributeStructure.AttributeType.Text);
	}

	public Object get(GraphItem item, Object basicDefaultValue) {
		return get(item);
	}

	public boolean getBool(GraphItem item, boolean basicDefaultValue) {
		return (Boolean) get(item, AttributeStructure.AttributeType.Binary);
	}

	public double getDouble(GraphItem item, double basicDefaultValue) {
		// When the value gives no Double (e.g. an empty text), basicDefaultValue is returned instead.
		Double v = (Double) get(item, AttributeStructure.AttributeType.Decimal);
		return v == null ? basicDefaultValue : v;
	}

	/**
	 * Unlike the other getters, this reads the raw value and converts it with Helper4Attributes.
	 * It falls back to basicDefaultValue when no Integer comes out of the conversion.
	 */
	public int getInt(GraphItem item, int basicDefaultValue) {
		Integer i = Helper4Attributes.convertToInteger(get(item));
		return i == null ? basicDefaultValue : i;
	}
	
	@SuppressWarnings("unchecked")
	public b getDataMap() {
		// A new AttributeDataMap is built around this attribute on each call.
		return new AttributeDataMap<GraphItem>(this);
	}
	
	/**
	 * With respectSelection, only the selected items are read, but an empty selection falls back
	 * to all items. Duplicates collapse in the HashSet, so a null value appears at most once.
	 */
	public Set<Object> getDistinctValues(boolean respectSelection){
		Set<Object> res = new HashSet<Object>();
		List<GraphItem> items = getAllItems();
		if (respectSelection){
			List<GraphItem> sitems = manager.getSelectedItems();
			if (!sitems.isEmpty()){
				items = sitems;
			}
		}
		for (GraphItem item : items){
			res.add(get(item));
		}
		return res;
	}
	
	protected void disposeMap() {
		this.disposeMap(this.map);
	}
	
	protected Object getInternal(GraphItem item){
		return map.get(item);
	}
	
	protected void setInternal(GraphItem item, Object value){
		map.set(item, value);
	}
}
