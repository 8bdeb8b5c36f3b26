/*
 * Builds a two-column table of attribute name and chosen option from the active network set.
 * updateNonblocked rebuilds the rows from the sorted attribute names and asks getPossibleOptions
 * for each one, and the table model reads and writes through those same lists. Choices live in a
 * map keyed by attribute name that rebuilds never clear, so a choice comes back when its attribute
 * does. getRowValue falls back to the default or the first option when a stored choice does not
 * fit. Attribute-structure changes in this item's scope trigger a rebuild.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.DefaultAttributeFactory;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.gui.tabs.option.xml.MappingDeSerializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A table with one row per attribute of a scope (the attributes all networks of the active set
 * have, by default) and a drop-down list per row: each attribute gets one of the options
 * {@link #getPossibleOptions(AttributeFactory)} offers for it. Rows nobody chose an option for
 * have the default value.
 *
 * @param <AttributeClass> the kind of attribute of the scope
 * @param <Value> the options
 */
public abstract class AttributeDropdownTableOptionItem<AttributeClass extends AttributeStructure, Value>
		extends NetworkSetAwareCaldeniaOptionItem<Map<String, Value>> {

	private final AttributeScope attributeScope;
	private final Value defaultValue;
	private final String valueTitle;

	/**
	 * rows and rowOptions are parallel lists: index i of both belongs to the same table row.
	 */
	private final List<AttributeFactory<AttributeClass>> rows = new ArrayList<AttributeFactory<AttributeClass>>();
	private final List<List<Value>> rowOptions = new ArrayList<List<Value>>();
	/**
	 * Holds the stored choices by attribute name; they are kept across rebuilds, and setValue
	 * merges into them.
	 */
	private final Map<String, Value> values = new LinkedHashMap<String, Value>();

	private final Model model = new Model();
	private final JTable table;
	private final JScrollPane scrollPane;

	protected AttributeDropdownTableOptionItem(AttributeScope scope, Value defaultValue, String valueTitle, Mediator mediator) {
		super(mediator);
		this.attributeScope = scope;
		this.defaultValue = defaultValue;
		this.valueTitle = valueTitle;
		table = new JTable(model) {
			private static final long serialVersionUID = 1L;

			@Override
			public javax.swing.table.TableCellEditor getCellEditor(int row, int column) {
				// Each row offers its own options, so a new combo box is built for every edit of
				// the option column.
				if (column == 1) {
					JComboBox<Object> box = new JComboBox<Object>(rowOptions.get(row).toArray());
					return new DefaultCellEditor(box);
				}
				return super.getCellEditor(row, column);
			}
		};
		table.setPreferredScrollableViewportSize(TableOptionItem.MINIMUM_TABLE_SIZE);
		// Ends an open edit when the table loses focus, committing it if possible.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		scrollPane = new JScrollPane(table);
	}

	/** the options the attribute can get; the first is used if the current value is not among them */
	protected abstract List<Value> getPossibleOptions(AttributeFactory<AttributeClass> attribute);

	/** the names of the attributes that get a row; by default those all networks of the set have */
	protected Collection<String> getAttributes() {
		return activeNetworkSet.getCommonAttributes(attributeScope);
	}

	/** the attribute manager of the scope in the network */
	protected AttributeStructureManager<AttributeStructure> getAttributeManager(Network network) {
		return AttributeFactory.getAttributeManager(network, attributeScope);
	}

	protected AttributeScope getScope() {
		return attributeScope;
	}

	@Override
	protected void updateNonblocked(NetworkSet ns) {
		// An open edit refers to a row index of the old lists, so it is dropped before they are
		// cleared.
		if (table.getCellEditor() != null) {
			table.getCellEditor().cancelCellEditing();
		}
		rows.clear();
		rowOptions.clear();
		if (ns != null && ns.getNetworkCount() > 0) {
			List<String> names = new ArrayList<String>(getAttributes());
			Collections.sort(names);
			// Types come from the first network, and names that network does not have are skipped.
			AttributeStructureManager<AttributeStructure> manager = getAttributeManager(ns.getNetwork(0));
			for (String name : names) {
				AttributeStructure attribute = manager.getAttribute(name);
				if (attribute == null) {
					continue;
				}
				AttributeFactory<AttributeClass> factory = new DefaultAttributeFactory<AttributeClass>(name, attribute.getType(), attributeScope);
				List<Value> options = getPossibleOptions(factory);
				rows.add(factory);
				// Null becomes an empty list, so later code can call isEmpty, contains and size on
				// it.
				rowOptions.add(options == null ? Collections.<Value>emptyList() : options);
			}
		}
		model.fireTableDataChanged();
		fireListenersValueChanged(false);
	}

	@Override
	public void attributeStructureChanged(NetworkSet set, Network network, AttributeScope scope) {
		if (scope == attributeScope) {
			update(set);
		}
	}

	private Value getRowValue(int row) {
		Value value = values.get(rows.get(row).getName());
		List<Value> options = rowOptions.get(row);
		// With options [a, b] and default d, a missing stored value or a stored c gives a, because
		// d is not an option. With no options, a stored value is kept and only a missing one
		// becomes d.
		if (value == null || (!options.isEmpty() && !options.contains(value))) {
			value = options.contains(defaultValue) || options.isEmpty() ? defaultValue : options.get(0);
		}
		return value;
	}

	/** the chosen option of every row, keyed by attribute name */
	@Override
	public Map<String, Value> getValue() {
		Map<String, Value> result = new LinkedHashMap<String, Value>();
		for (int i = 0; i < rows.size(); i++) {
			result.put(rows.get(i).getName(), getRowValue(i));
		}
		return result;
	}

	@Override
	public boolean setValue(Map<String, Value> newValues) {
		if (newValues == null) {
			return false;
		}
		// Entries for names that have no row are kept, and they are used if such a row appears
		// later.
		values.putAll(newValues);
		model.fireTableDataChanged();
		return true;
	}

	@Override
	public boolean hasValue(boolean includeCollectionsThatMustNotBeEmpty) {
		// True whenever there is an active set, even one that gives no rows.
		return activeNetworkSet != null;
	}

	@Override
	public JComponent getComponent() {
		return scrollPane;
	}

	@Override
	public void setEnabled(boolean state) {
		super.setEnabled(state);
		table.setEnabled(state);
	}

	/** the options are stored as text */
	@SuppressWarnings("unchecked")
	@Override
	public CaldeniaOptionItemDeSerializer<Map<String, Value>> getDeSerializer() {
		// The value is serialised as a map of texts; the cast through the wildcard lets that
		// serializer stand for the Value map.
		return (CaldeniaOptionItemDeSerializer<Map<String, Value>>) (CaldeniaOptionItemDeSerializer<?>) new MappingDeSerializer<String>(
				CaldeniaOptionItemDeSerializer.TEXT);
	}

	private final class Model extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			return rows.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int column) {
			return column == 0 ? "attribute" : valueTitle;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// With one option or none there is nothing to choose.
			return column == 1 && rowOptions.get(row).size() > 1;
		}

		@Override
		public Object getValueAt(int row, int column) {
			return column == 0 ? rows.get(row).getName() : getRowValue(row);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void setValueAt(Object value, int row, int column) {
			if (column == 1 && value != null) {
				// The choice is stored by name rather than by row index, so it survives rebuilds
				// that reorder the rows.
				values.put(rows.get(row).getName(), (Value) value);
				fireTableCellUpdated(row, column);
				fireListenersValueChanged(false);
			}
		}
	}
}
