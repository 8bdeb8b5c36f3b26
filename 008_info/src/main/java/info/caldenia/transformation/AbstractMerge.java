package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Merges groups of nodes or links. The items from getItems are sorted with compare; each run of
 * items that compare equal forms one group, which doMerge turns into one item. Items compare
 * equal when all attributes with option DISTINGUISH have equal values.
 *
 * @param <GraphItem> node or link
 */
public abstract class AbstractMerge<GraphItem> extends TransformationAlgorithm {

	private Map<String, CombineOption> options = Collections.emptyMap();
	private String collectSuffix;
	private String multiplicityAttribute;
	private final List<String> collectedAttributes = new ArrayList<String>();

	/** attributes present before the merge, by name */
	private Map<String, AttributeInterface<GraphItem>> attributes;
	private final List<AttributeInterface<GraphItem>> distinguishing = new ArrayList<AttributeInterface<GraphItem>>();
	/** collected list attribute per source attribute */
	private final Map<String, AttributeInterface<GraphItem>> collected = new TreeMap<String, AttributeInterface<GraphItem>>();
	private AttributeInterface<GraphItem> multiplicity;
	private boolean multiplicityExisted;

	public void setOptions(Map<String, CombineOption> options) {
		this.options = options != null ? options : Collections.<String, CombineOption> emptyMap();
	}

	/** the suffix of the list attributes collecting the values, null for none */
	public void setCollectSuffix(String collectSuffix) {
		this.collectSuffix = collectSuffix;
	}

	/** the attribute counting the merged items, null for none */
	public void setMultiplicityAttribute(String multiplicityAttribute) {
		this.multiplicityAttribute = multiplicityAttribute;
	}

	public String getMultiplicityAttribute() {
		return multiplicityAttribute;
	}

	/** the names of the list attributes created by the last run */
	public List<String> getCollectedAttributes() {
		return collectedAttributes;
	}

	protected abstract AttributeManager<GraphItem> getAttributeManager(Network n);

	/** the items that may be merged */
	protected abstract ArrayList<GraphItem> getItems();

	/** merges one group of at least two items */
	protected abstract void doMerge(List<GraphItem> mergeitems);

	/**
	 * Orders items by the values of the distinguishing attributes; equal items are merged.
	 */
	protected int compare(GraphItem a, GraphItem b) {
		for (AttributeInterface<GraphItem> attr : distinguishing) {
			int c = compareValues(attr.get(a), attr.get(b));
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compareValues(Object v0, Object v1) {
		if (Objects.equals(v0, v1)) {
			return 0;
		}
		if (v0 == null) {
			return -1;
		}
		if (v1 == null) {
			return 1;
		}
		if (v0 instanceof Comparable && v0.getClass() == v1.getClass()) {
			return ((Comparable) v0).compareTo(v1);
		}
		return v0.toString().compareTo(v1.toString());
	}

	@Override
	protected void doTransformation() {
		AttributeManager<GraphItem> manager = getAttributeManager(network);
		attributes = new TreeMap<String, AttributeInterface<GraphItem>>();
		for (AttributeInterface<GraphItem> attr : manager.getAttributes()) {
			attributes.put(attr.getName(), attr);
		}
		distinguishing.clear();
		for (AttributeInterface<GraphItem> attr : attributes.values()) {
			if (options.get(attr.getName()) == CombineOption.DISTINGUISH) {
				distinguishing.add(attr);
			}
		}
		createResultAttributes(manager);

		ArrayList<GraphItem> items = getItems();
		items.sort(this::compare);
		List<GraphItem> group = new ArrayList<GraphItem>();
		for (GraphItem item : items) {
			if (!group.isEmpty() && compare(group.get(0), item) != 0) {
				mergeGroup(group);
				group = new ArrayList<GraphItem>();
			}
			group.add(item);
		}
		if (!group.isEmpty()) {
			mergeGroup(group);
		}
	}

	private void mergeGroup(List<GraphItem> group) {
		if (group.size() > 1) {
			doMerge(group);
		} else {
			// a single item keeps its values, but gets its multiplicity and collected lists
			mergeAttributes(group, group.get(0));
		}
	}

	@SuppressWarnings("unchecked")
	private void createResultAttributes(AttributeManager<GraphItem> manager) {
		collectedAttributes.clear();
		collected.clear();
		if (collectSuffix != null) {
			for (AttributeInterface<GraphItem> attr : attributes.values()) {
				if (!attr.isWriteable() || attr.isList()) {
					continue;
				}
				String name = attr.getName() + collectSuffix;
				AttributeStructure.AttributeType listType = AttributeStructure.AttributeType
						.valueOf(attr.getType().getBaseType().name() + "List");
				collected.put(attr.getName(), manager.createAttribute(name, listType));
				collectedAttributes.add(name);
			}
		}
		multiplicity = null;
		if (multiplicityAttribute != null) {
			multiplicityExisted = manager.isAttribute(multiplicityAttribute)
					&& manager.getAttribute(multiplicityAttribute).getType() == AttributeStructure.AttributeType.Integer;
			if (multiplicityExisted) {
				multiplicity = manager.getAttribute(multiplicityAttribute);
			} else {
				multiplicity = manager.createAttribute(multiplicityAttribute,
						AttributeStructure.AttributeType.Integer);
			}
		}
	}

	/**
	 * Sets the values of the target (one of the items, or a new group item) from the values of all
	 * items: each attribute by its combine option (none keeps the target's value), the collected
	 * lists and the multiplicity.
	 */
	protected void mergeAttributes(List<GraphItem> items, GraphItem target) {
		for (AttributeInterface<GraphItem> attr : attributes.values()) {
			List<Object> values = new ArrayList<Object>();
			for (GraphItem item : items) {
				values.add(attr.isDefault(item) ? null : attr.get(item));
			}
			AttributeInterface<GraphItem> list = collected.get(attr.getName());
			if (list != null) {
				List<Object> all = new ArrayList<Object>();
				for (int i = 0; i < items.size(); i++) {
					Object v = values.get(i);
					all.add(v != null ? v : attr.get(items.get(i)));
				}
				list.set(target, all);
			}
			CombineOption option = options.get(attr.getName());
			if (option == null || !attr.isWriteable() || attr == multiplicity) {
				continue;
			}
			values.removeIf(Objects::isNull);
			// the target's own value comes first
			Object own = attr.isDefault(target) ? null : attr.get(target);
			if (own != null) {
				values.remove(own);
				values.add(0, own);
			}
			Object value = option.combine(values, attr.getType());
			if (value != null) {
				attr.set(target, value);
			}
		}
		if (multiplicity != null) {
			int count = 0;
			for (GraphItem item : items) {
				count += multiplicityExisted && !multiplicity.isDefault(item) ? multiplicity.getInt(item) : 1;
			}
			multiplicity.setInt(target, count);
		}
	}

}
