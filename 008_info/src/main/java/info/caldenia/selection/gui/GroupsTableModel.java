/*
 * Groups graph items by attribute value across every network in a network set and shows one row
 * per distinct value together with its item count. setAttribute stores the attribute factory and
 * the network set, rebuilds the TreeMap from value to items and fires a data-changed event. Rows
 * follow the TreeMap's key order. A cached list of keys lets a row index map to a key by position,
 * and it is refilled whenever its size differs from the map's.
 */
package info.caldenia.selection.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

public class GroupsTableModel<GraphItem> extends AbstractTableModel {
	private final String subjectName;
	/**
	 * Keyed by compareTo, so values that compare equal share one group, even when they come from
	 * different networks.
	 */
	private final Map<DisplayableAttributeValue, Set<GraphItem>> groups = new TreeMap<DisplayableAttributeValue, Set<GraphItem>>();
	private final List<DisplayableAttributeValue> groupNameCache = new ArrayList<DisplayableAttributeValue>();

	private AttributeFactory<AttributeInterface<GraphItem>> attribFact;
	private NetworkSet networkSet;

	/**
	 * Only the node and edge scopes are accepted; any other scope throws.
	 */
	protected GroupsTableModel(AttributeScope scope) {
		switch (scope) {
		case NODE:
			subjectName = "# nodes";
			break;
		case EDGE:
			subjectName = "# links";
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public Set<GraphItem> getItemsForAttributeValue(
			DisplayableAttributeValue displayableAttributeValue) {
		if (! this.groups.containsKey(displayableAttributeValue)) {
			return Collections.emptySet();
		} else {
			return this.groups.get(displayableAttributeValue);
		}
	}

	public void setAttribute(
			AttributeFactory<AttributeInterface<GraphItem>> attribFact,
			NetworkSet networkSet) {
		this.attribFact = attribFact;
		// Without a factory the network set is dropped, so the rebuild yields an empty table.
		if (this.attribFact != null) {
			this.networkSet = networkSet;
		} else {
			this.networkSet = null;
		}
		rebuildGroups();
	}

	private void rebuildGroups() {
		groups.clear();
		groupNameCache.clear();
		if (this.networkSet != null) {
			buildGroups();
		}
		fireTableDataChanged();
	}

	private void buildGroups() {
		for (Network network : this.networkSet.getNetworks()) {
			AttributeInterface<GraphItem> attribute = attribFact
					.getAttribute(network);
			// Networks that lack the attribute are skipped.
			if (attribute == null) {
				continue;
			}
			for (GraphItem gi : attribute.getAllItems()) {
				DisplayableAttributeValue groupValue = new DisplayableAttributeValue(
						attribute, gi);
				if (!groups.containsKey(groupValue)) {
					groups.put(groupValue, new HashSet<GraphItem>());
					// A new key changes the row order, so the cached order is discarded.
					groupNameCache.clear();
				}
				groups.get(groupValue).add(gi);
			}

		}
	}

	@Override
	public String getColumnName(int column) {
		if (column == 0) {
			return "value";
		} else {
			return subjectName;
		}
	}

	/*
	 * Stuff for AbstractTableModel
	 */

	@Override
	public int getRowCount() {
		return groups.size();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		DisplayableAttributeValue group = getGroupNameAt(rowIndex);

		if (columnIndex == 0) {
			return group;
		} else {
			// Column 1 holds the number of items in the group.
			return groups.get(group).size();
		}
	}

	public DisplayableAttributeValue getGroupNameAt(int rowIndex) {
		// After a rebuild adds three groups, for example, the cache holds 0 entries against 3 map
		// entries, so it is refilled in TreeMap order before indexing.
		if (groupNameCache.size() != groups.size()) {
			groupNameCache.clear();
			groupNameCache.addAll(groups.keySet());
		}

		return groupNameCache.get(rowIndex);
	}

	@Override
	public void setValueAt(Object v, int rowIndex, int columnIndex) {
		throw new UnsupportedOperationException();
	}

}
