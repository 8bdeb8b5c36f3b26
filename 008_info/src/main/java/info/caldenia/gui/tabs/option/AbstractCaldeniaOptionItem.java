package info.caldenia.gui.tabs.option;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;

/**
 * Base class for caldenia option items. It provides convenient implementations for all methods with a generic implementation
 * other than just delegating to an underlying swing component.
 * <p/>
 * 
 * Implementors should register listeners for editing end events and value changed events on their components (be it as single
 * component or a compound panel) or an underlying model. In this class, listeners for swing components are provided for
 * convenience. We recommend the following:
 * <ul>
 * <li>
 * For JButtons, JCheckBoxes, etc. editingStoppedListener as ActionListener.
 * </li>
 * <li>
 * For JComboBoxes, etc. editingStoppedListener as ItemListener.
 * </li>
 * <li>
 * For JTextFields, etc. valueChangedListener as ActionListener and as DocumentListener on the document.
 * </li>
 * <li>
 * For more complex components use the appropriate provided listeners. While editing is still in progress use
 * {@link #fireListenersValueChanged(boolean)} with true, once editing is finished use it with false.
 * </li>
 * </ul>
 * 
 * @param <T>
 *            The type of this option item
 * 
 */

public abstract class AbstractCaldeniaOptionItem<T> implements CaldeniaOptionItem<T> {

	// Ready-made listeners for extenders to attach to their components
	protected final EditingStoppedEventListener editingStoppedListener;
	protected final ValueChangedEventListener valueChangedListener;
	protected final ValueChangeListener valueChangedProxy;

	private final LinkedList<ValueChangeListener> listeners = new LinkedList<ValueChangeListener>();
	private JComponent label;
	private CaldeniaOptionItemCellEditor editor;
	private boolean enabled = true;

	public AbstractCaldeniaOptionItem() {
		editingStoppedListener = new EditingStoppedEventListener();
		valueChangedListener = new ValueChangedEventListener();
		valueChangedProxy = new ValueChangeListener() {
			@Override
			public void valueChanged(boolean editing) {
				fireListenersValueChanged(editing);
			}
		};
	}

	@Override
	public void addValueChangeListener(ValueChangeListener listener) {
		// Prepend, so listeners added later are notified first
		listeners.addFirst(listener);
	}

	@Override
	public void removeActionListener(ValueChangeListener listener) {
		listeners.remove(listener);
	}

	// Extenders should call this when the item has changed. They should usually use this
	// for all action listeners on the components.
	protected void fireListenersValueChanged(boolean editing) {
		// Listeners must not add or remove listeners while being notified; LinkedList iteration
		// would fail with ConcurrentModificationException.
		for (ValueChangeListener l : listeners) {
			l.valueChanged(editing);
		}
	}

	@Override
	public void setEnabled(boolean state) {
		setEnabled(getComponent(), state);
		// Only direct children are visited, so components nested deeper inside panels keep their
		// state.
		for (Component cmp : getComponent().getComponents()) {
			setEnabled(cmp, state);
		}
		if (label != null) {
			label.setEnabled(state);
		}
	}

	private void setEnabled(Component c, boolean state) {
		// Every call writes the same state, so the last write equals the requested state.
		enabled = state;
		// Panels stay enabled; only their non-panel children are switched.
		if (!(c instanceof JPanel)) {
			c.setEnabled(state);
		}
	}

	@Override
	public void setVisible(boolean state) {
		getComponent().setVisible(state);
		if (label != null)
			label.setVisible(state);
	}

	@Override
	public boolean isActive() {
		// An item counts as active only if it is both visible and enabled.
		return getComponent().isVisible() && enabled;
	}

	@Override
	public JComponent getLabel() {
		return label;
	}

	@Override
	public void setLabel(JComponent label) {
		this.label = label;
	}

	@Override
	public boolean hasValue(boolean includeCollectionsThatMustNotBeEmpty) {
		// The flag is ignored here; any non-null value counts.
		return getValue() != null;
	}

	@Override
	public void setToolTip(String toolTip) {
		this.getComponent().setToolTipText(toolTip);
	}

	@Override
	public TableCellEditor getCellEditor() {
		// Created lazily once; its constructor registers it as a value listener for the rest of
		// this item's life.
		if (editor == null)
			editor = new CaldeniaOptionItemCellEditor();
		return editor;
	}

	private class CaldeniaOptionItemCellEditor extends AbstractCellEditor implements ValueChangeListener,
			TableCellEditor {

		public CaldeniaOptionItemCellEditor() {
			addValueChangeListener(this);
		}

		@Override
		@SuppressWarnings("unchecked")
		public T getCellEditorValue() {
			return getValue();
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// Unchecked cast: the table must hold values of type T in this column.
			setValue((T) value);
			return getComponent();
		}

		@Override
		public void valueChanged(boolean editing) {
			// Only a finished edit ends table editing; changes made while typing keep the editor
			// open.
			if (!editing)
				stopCellEditing();
		}
	}

	// Fires only at the end of editing, e.g. for validating or caching.
	public final class EditingStoppedEventListener implements ActionListener, ItemListener, CellEditorListener, ChangeListener,
			ListSelectionListener {

		protected EditingStoppedEventListener() {
		}

		@Override
		public void editingStopped(ChangeEvent e) {
			// Every event of this listener reports a finished edit (false).
			fireListenersValueChanged(false);
		}

		@Override
		public void editingCanceled(ChangeEvent e) {
			// Cancelling also ends editing, so fire a last update.
			fireListenersValueChanged(false);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			fireListenersValueChanged(false);
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			fireListenersValueChanged(false);
		}

		@Override
		public void stateChanged(ChangeEvent e) {
			fireListenersValueChanged(false);
		}

		@Override
		public void valueChanged(ListSelectionEvent e) {
			fireListenersValueChanged(false);
		}
	}

	// Fires while editing is still in progress.
	protected final class ValueChangedEventListener implements ActionListener, DocumentListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Every event of this listener reports an edit still in progress (true).
			fireListenersValueChanged(true);
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			fireListenersValueChanged(true);
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			fireListenersValueChanged(true);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			fireListenersValueChanged(true);
		}
	}
}
