/*
 * Keeps a mapping from each distinct value of one attribute in the active network set to a
 * realizer (a color, shape or template), shown as a two-column table whose first column decides
 * whether a value is mapped at all. When the network set or the attribute changes,
 * updateNonblocked rebuilds sortedValues as sorted display strings, and updateMapping then hands
 * out realizers from getDistinctProperties in turn and stores them through setValue. The inner
 * table model reads and writes the shared fields sortedValues, ignoredValues and
 * assignedProperties directly, so every row index means a position in sortedValues. Only
 * setTableSettings creates the warning area, so it has to run, with table already set, before
 * updateMapping adds or removes that warning.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.visualization.mapping.gui.tab.PropertyTableEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.aY;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;

/**
 * Controls for mapping of certain properties of an attribute to another property.
 */
public abstract class AttributePropertyControl<Realizer> extends NetworkSetAwareCaldeniaOptionItem<Map<String, Realizer>> {

	/**
	 * Selects which realizer class and header the table model reports for its second column.
	 */
	public static enum AttributeProperty {
		COLOR, NODE_SHAPE, EDGE_SHAPE, NODE_TEMPLATE, EDGE_TEMPLATE;
	}

	protected class AttributePropertyTableModel implements TableModel {
		/**
		 * Fixed for the life of the model; it decides the class and the name of column 1.
		 */
		final AttributeProperty property;

		public AttributePropertyTableModel(AttributeProperty property) {
			this.property = property;
		}

		@Override
		public void addTableModelListener(TableModelListener l) {
			// Listeners are kept in the outer control's shared list, so every model built by this
			// control notifies the same listeners.
			listeners.add(l);
		}

		protected void fireTableListeners() {
			for (TableModelListener l : listeners) {
				// Each event covers the whole table with no row range, so views redraw every row;
				// it is sent after each edit and after setValue.
				l.tableChanged(new TableModelEvent(this));
			}
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Column 0 is the include checkbox; returning Boolean makes the table use the Boolean
			// renderer and editor registered in setTableSettings.
			if (columnIndex == 0) {
				return Boolean.class;
			}

			// The class of column 1 follows the property, so the table can pick a renderer or
			// editor registered for that class; the returned types are used as they stand.
			switch (property) {
			case COLOR:
				return Color.class;
			case NODE_SHAPE:
				return ct.class;
			case EDGE_SHAPE:
				return aY.class;
			case NODE_TEMPLATE:
				return bO.class;
			case EDGE_TEMPLATE:
				return O.class;
			}
			// No listed constant reaches this line; a constant added to AttributeProperty without
			// a case here would throw.
			throw new IllegalArgumentException();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int columnIndex) {
			if (columnIndex == 0) {
				return "value";
			}
			switch (property) {
			case COLOR:
				return "color";
			case NODE_SHAPE:
				return "shape";
			case EDGE_SHAPE:
				return "shape";
			case NODE_TEMPLATE:
				return "template";
			case EDGE_TEMPLATE:
				return "template";
			}
			throw new IllegalArgumentException();
		}

		@Override
		public int getRowCount() {
			// One row per distinct attribute value, in sorted order.
			return sortedValues.size();
		}

		@Override
		public Object getValueAt(int row, int column) {
			if (column == 0) {
				// Checked means mapped, that is, absent from ignoredValues.
				return !ignoredValues.contains(sortedValues.get(row));
			} else {
				// Can be null for a value that has no assigned realizer.
				return assignedProperties.get(sortedValues.get(row));
			}
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if (columnIndex == 1) {
				// The realizer cell is locked while its value is ignored, which matches the
				// "(ignored)" label drawn for it; the checkbox is always editable.
				return !ignoredValues.contains(sortedValues.get(rowIndex));
			} else {
				return true;
			}
		}

		@Override
		public void removeTableModelListener(TableModelListener l) {
			listeners.remove(l);
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			if (column == 0) {
				// Only Boolean.TRUE re-includes a value; any other object, null included, marks it
				// ignored.
				if (Boolean.TRUE.equals(value)) {
					ignoredValues.remove(sortedValues.get(row));
				} else {
					ignoredValues.add(sortedValues.get(row));
				}
			} else {
				// Unchecked cast: the value is stored as given and its type is not verified here.
				assignedProperties.put(sortedValues.get(row), (Realizer) value);
			}
			// Fires after both kinds of edit so that the other column, for example the "(ignored)"
			// label, is redrawn as well.
			fireTableListeners();
		}
	}

	// spans both panels and holds elements for the layout
	protected JPanel mainPanel;
	// register all the assigned colors/shapes/templates
	protected final Map<String, Realizer> assignedProperties = new HashMap<String, Realizer>();
	// register all ignored values, those which were deselected and will not be mapped
	protected final Set<String> ignoredValues = new HashSet<String>();

	/**
	 * Distinct non-null attribute values as display strings; this order is both the table's row
	 * order and the order in which updateMapping hands out realizers.
	 */
	protected final ArrayList<String> sortedValues = new ArrayList<String>();

	protected final List<TableModelListener> listeners = new ArrayList<TableModelListener>();

	/**
	 * Must be created by the subclass before setValue or updateMapping runs, since both call
	 * fireTableListeners on it.
	 */
	protected AttributePropertyTableModel model;

	protected static final Logger logger = Logger.getLogger(AttributePropertyControl.class);

	/**
	 * Null until setAttribute is called; while it is null, updateNonblocked leaves sortedValues as
	 * it is.
	 */
	protected AttributeFactory<?> attribute;

	/**
	 * Added to the south of mainPanel when there are more values than realizers, and removed
	 * otherwise.
	 */
	protected JTextArea text;

	/**
	 * Editing is stopped on this editor before sortedValues is rebuilt, so an open edit is
	 * committed against the old row order.
	 */
	protected PropertyTableEditor<Realizer> propertyTableEditor;

	/**
	 * Its editor component is used to draw realizer cells that are not ignored.
	 */
	protected PropertyTableEditor<Realizer> propertyTableRenderer;

	protected JTable table;

	public AttributePropertyControl(Mediator mediator) {
		super(mediator);
		// The table's scroll pane takes the center and the warning text takes the south.
		mainPanel = new JPanel(new BorderLayout());
	}

	@Override
	public JComponent getComponent() {
		return mainPanel;

	}

	@Override
	public Map<String, Realizer> getValue() {
		// Returns a copy with ignored keys removed, so callers cannot change the internal map and
		// unchecked values are left out.
		final Map<String, Realizer> colors = new HashMap<String, Realizer>(assignedProperties);
		colors.keySet().removeAll(ignoredValues);
		return colors;
	}

	@Override
	public boolean setValue(Map<String, Realizer> properties) {
		ignoredValues.clear();
		assignedProperties.clear();
		// Rebuilds both sets over the current sortedValues only: keys that are not current values
		// are dropped, and a value that is missing or mapped to null becomes ignored. Example:
		// values [a, b] and properties {a: red, c: blue} give assigned {a: red} and ignored {b}.
		for (String val : sortedValues) {
			if (properties.containsKey(val) && properties.get(val) != null) {
				assignedProperties.put(val, properties.get(val));
			} else {
				ignoredValues.add(val);
			}
		}
		model.fireTableListeners();
		// Always reports success.
		return true;
	}

	@Override
	public abstract CaldeniaOptionItemDeSerializer<Map<String, Realizer>> getDeSerializer();

	@Override
	protected void updateNonblocked(NetworkSet activeNetworkSet) {
		logger.debug("update network set");

		if (attribute != null) {
			// Commits any open realizer edit before the rows change.
			propertyTableEditor.stopCellEditing();

			Set<Object> val = getDistinctAttributeValues(activeNetworkSet);
			// Null values get no row.
			val.remove(null);
			sortedValues.clear();
			for (Object o : val) {
				if (o instanceof Double) {
					sortedValues.add(ConfigurationManager.numberFormat.format(o));
				} else {
					sortedValues.add(Helper4Attributes.convertToString(o));
				}
			}
			// The sort fixes the row order and therefore which realizer each value receives in
			// updateMapping.
			Collections.sort(sortedValues, new AttributeColorControl.SemiNumericSort());
			// Keeps ignore marks only for values that still occur.
			ignoredValues.retainAll(sortedValues);
		}

		// Runs even when no attribute is set, reassigning realizers to the rows already present.
		updateMapping();
	}

	protected void updateMapping() {
		final List<Realizer> cycleElements = getDistinctProperties();
		Map<String, Realizer> colorMap = new HashMap<String, Realizer>();
		int i = 0;
		// Realizers are handed out in turn in sorted order: with five values and three realizers,
		// the values get realizers 0, 1, 2, 0, 1.
		for (String s : sortedValues) {
			colorMap.put(s, cycleElements.get(i));
			i++;
			// Wraps back to the first realizer after the last one.
			if (i > cycleElements.size() - 1) {
				i = 0;
			}
		}

		// Warns when some realizer has to serve more than one value, and otherwise removes any
		// earlier warning.
		if (sortedValues.size() > cycleElements.size()) {
			addWarningText(getStringForWarning());
		} else {
			mainPanel.remove(text);
		}
		// setValue replaces the previous assignments and ignore marks entirely, so edits made in
		// the table do not survive this refresh.
		setValue(colorMap);
		model.fireTableListeners();
	}

	protected abstract String getStringForWarning();

	protected abstract List<Realizer> getDistinctProperties();

	/**
	 * Returns a set of the currently ignored values.
	 * 
	 * @return The set of ignored values.
	 */
	public Set<String> getCurrentIgnoredValuesMap() {
		// Returns a copy, so changes made by the caller do not reach the table.
		return new HashSet<String>(ignoredValues);
	}

	protected Set<Object> getDistinctAttributeValues(NetworkSet activeNetworkSet) {
		// Subclasses can override this to take the distinct values from a different source.
		return activeNetworkSet.getDistinctAttributeValues(attribute, false);
	}

	public ArrayList<String> getSortedValues() {
		// Returns the live list, not a copy; the renderers below read their rows from it.
		return sortedValues;
	}

	public void setAttribute(AttributeFactory<?> attribute) {
		this.attribute = attribute;
		// When no network set is active, nothing is recomputed here.
		if (activeNetworkSet != null)
			update(activeNetworkSet);
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	public void templatesChanged() {
	}

	/**
	 * Draws column 0 as a checkbox labelled with the row's value; the passed cell value is not
	 * used, and the checked state comes from ignoredValues.
	 */
	protected final class AttributeSelectionTableRenderer implements TableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			String key = getSortedValues().get(row);
			return new JCheckBox(key, !ignoredValues.contains(key));
		}
	}

	/**
	 * Ignored rows show a gray "(ignored)" label; all other rows reuse the editor component of
	 * propertyTableRenderer for drawing.
	 */
	protected class AttributePropertyTableRenderer implements TableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			if (ignoredValues.contains(getSortedValues().get(row))) {
				JLabel c = new JLabel("(ignored)");
				c.setForeground(Color.GRAY);
				return c;
			}
			return propertyTableRenderer.getTableCellEditorComponent(table, value, isSelected, row, column);
		}
	}

	protected void addWarningText(String elementString) {
		// Runs each time a warning is needed; adding text while it is already in mainPanel moves
		// it rather than adding it twice.
		text.setEditable(false);
		text.setText("Warning: attribute contains more distinct values than available " + elementString + "; " + elementString
				+ " will be mapped several times");
		text.setForeground(Color.RED);
		text.setOpaque(false);
		text.setPreferredSize(new Dimension(30, 60));
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		// Borrows the default label font so the warning looks like label text.
		final JLabel label = new JLabel();
		Font l = label.getFont();
		text.setFont(l);
		mainPanel.add(text, BorderLayout.SOUTH);
		// Revalidates so the layout makes room for the newly added south component.
		mainPanel.revalidate();
	}



	protected void setTableSettings() {

		// The renderer and the editor are both registered for Boolean.class, which getColumnClass
		// returns for column 0.
		table.setDefaultRenderer(Boolean.class, new AttributeSelectionTableRenderer());

		table.setDefaultEditor(Boolean.class, new DefaultCellEditor(new JCheckBox()) {

			private static final long serialVersionUID = 1636770216918012987L;

			@Override
			public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
				// Reuses the default checkbox editor but labels it with the row's value, so it
				// matches the renderer while editing.
				JCheckBox b = (JCheckBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
				b.setText(sortedValues.get(row));
				return b;
			}
		});

		JScrollPane jsp = new JScrollPane(table);

		mainPanel.add(jsp);
		table.setPreferredScrollableViewportSize(TableOptionItem.MINIMUM_TABLE_SIZE);

		// The text area is created only here, so this method must run before updateMapping shows
		// or hides the warning.
		text = new JTextArea();
	}
}
