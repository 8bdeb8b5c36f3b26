package info.caldenia.gui.tabs.option;

import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A table with one row per item (e.g. attribute or network) of the active network set and a
 * value for each, edited with the given option item. Items without a value of their own have the
 * default value.
 */
public abstract class TableOptionItem<Key, Value, EditorClass extends CaldeniaOptionItem<Value>>
		extends NetworkSetAwareCaldeniaOptionItem<Map<Key, Value>> {

	/** the size tables of option items get at least */
	public static final Dimension MINIMUM_TABLE_SIZE = new Dimension(150, 100);

	private final Value defaultValue;
	private final String keyTitle;
	private final String valueTitle;
	protected final EditorClass editor;
	private final List<Key> keys = new ArrayList<Key>();
	private final Map<Key, Value> values = new LinkedHashMap<Key, Value>();
	private final Model model = new Model();
	private final JTable table = new JTable(model);
	private final JScrollPane scrollPane = new JScrollPane(table);

	protected TableOptionItem(Value defaultValue, String keyTitle, String valueTitle, EditorClass editor, Mediator mediator) {
		super(mediator);
		this.defaultValue = defaultValue;
		this.keyTitle = keyTitle;
		this.valueTitle = valueTitle;
		this.editor = editor;
		model.fireTableStructureChanged();
		table.setPreferredScrollableViewportSize(MINIMUM_TABLE_SIZE);
		table.getColumnModel().getColumn(1).setCellEditor(editor.getCellEditor());
	}

	/** the rows for the set */
	protected abstract List<Key> getAllItems(NetworkSet networkSet);

	/** the text of a row's key */
	protected String convertToString(Key item) {
		return String.valueOf(item);
	}

	/** the value of a row nobody has set; the default value given at construction */
	protected Value getDefaultValue(Key item) {
		return defaultValue;
	}

	/** reads and writes one value */
	protected CaldeniaOptionItemDeSerializer<Value> getElementDeSerializer() {
		return editor.getDeSerializer();
	}

	@Override
	protected void updateNonblocked(NetworkSet ns) {
		keys.clear();
		if (ns != null) {
			keys.addAll(getAllItems(ns));
		}
		model.fireTableDataChanged();
		fireListenersValueChanged(false);
	}

	@Override
	public JComponent getComponent() {
		return scrollPane;
	}

	/** the value of every row */
	@Override
	public Map<Key, Value> getValue() {
		Map<Key, Value> result = new LinkedHashMap<Key, Value>();
		for (Key key : keys) {
			result.put(key, values.containsKey(key) ? values.get(key) : getDefaultValue(key));
		}
		return result;
	}

	@Override
	public boolean setValue(Map<Key, Value> newValues) {
		if (newValues == null) {
			return false;
		}
		values.putAll(newValues);
		model.fireTableDataChanged();
		return true;
	}

	/** whether there are rows (if required) */
	@Override
	public boolean hasValue(boolean includeCollectionsThatMustNotBeEmpty) {
		return !includeCollectionsThatMustNotBeEmpty || !keys.isEmpty();
	}

	private final class Model extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			return keys.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int column) {
			return column == 0 ? keyTitle : valueTitle;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == 1;
		}

		@Override
		public Object getValueAt(int row, int column) {
			Key key = keys.get(row);
			if (column == 0) {
				return convertToString(key);
			}
			return values.containsKey(key) ? values.get(key) : getDefaultValue(key);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void setValueAt(Object value, int row, int column) {
			if (column == 1) {
				values.put(keys.get(row), (Value) value);
				fireListenersValueChanged(false);
			}
		}
	}
}
