package info.caldenia.operations.algorithms;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list attribute into one attribute per list position, named with the prefix and the
 * position (1, 2, ...). Items with shorter lists keep the default value in the later attributes.
 *
 * @param <GraphItem> graph element type
 */
public class ListToAttribute<GraphItem> {

	private final AttributeManager<GraphItem> manager;
	private final AttributeInterface<GraphItem> listAttribute;
	private final String prefix;

	public ListToAttribute(AttributeManager<GraphItem> manager, AttributeInterface<GraphItem> listAttribute, String prefix) {
		this.manager = manager;
		this.listAttribute = listAttribute;
		this.prefix = prefix;
	}

	@SuppressWarnings("unchecked")
	public void runOperation() {
		int length = 0;
		for (GraphItem item : listAttribute.getAllItems()) {
			List<Object> values = listAttribute.getList(item);
			length = Math.max(length, values != null ? values.size() : 0);
		}
		AttributeStructure.AttributeType type = listAttribute.getType().getBaseType();
		List<AttributeInterface<GraphItem>> targets = new ArrayList<AttributeInterface<GraphItem>>();
		for (int i = 1; i <= length; i++) {
			targets.add(manager.createAttribute(prefix + i, type));
		}
		for (GraphItem item : listAttribute.getAllItems()) {
			List<Object> values = listAttribute.getList(item);
			for (int i = 0; values != null && i < values.size(); i++) {
				if (values.get(i) != null) {
					targets.get(i).set(item, values.get(i));
				}
			}
		}
	}
}
