/*
 * Table model over one NetworkTemplateSettings list, with five columns: visible, local and global
 * flags, the template itself and its description. It tracks the selected row in index and keeps it
 * in step with an attached JTable, whose selection changes come back through valueChanged. Each
 * table event also fires a template change event through fireTableChanged. While addTemplate runs,
 * these events are held back and fired once at the end. Subclasses supply the settings, the
 * default template, the renderer, the comparison and the concrete change event.
 */
package info.caldenia.templates;

import info.caldenia.base.Mediator;
import info.caldenia.gui.window.InteractiveLegendPanel;
import info.caldenia.util.Lang;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import org.graphdrawing.graphml.P.bO;

public abstract class TemplateTableModel<T> extends AbstractTableModel implements ListSelectionListener {

	private static final long serialVersionUID = -616036246896484842L;
	protected Action applyAction;
	protected Action deleteAction;
	protected NetworkTemplateSettings<T> templateSettings;
	protected int index;// index of selected object in table

	protected JTable table;

	/**
	 * While true, template change events are only noted in discardedTemplateEvents and are later
	 * fired once by fireTemplateChangeEventIfDiscarded.
	 */
	boolean discardTemplateEvents = false;
	boolean discardedTemplateEvents = false;

	protected TemplateTableModel() {
		deleteAction = new TemplateDeleteAction();
		// -1 means no template is selected; the delete action and getSelectedElement test for it.
		index = -1;
		templateSettings = initNetworkTemplateSettings();
	}

	protected abstract NetworkTemplateSettings<T> initNetworkTemplateSettings();

	/**
	 * Copy: takes the selected index and a copy of the settings, with no table attached.
	 */
	protected TemplateTableModel(TemplateTableModel<T> orig) {
		this.index = orig.index;
		this.templateSettings = orig.templateSettings.createCopy();
	}

	public abstract TemplateTableModel<T> createCopy();

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public int getRowCount() {
		return templateSettings.getTemplates().size();
	}

	/**
	 * Only column 3, the template itself, is read-only.
	 */
	public boolean isCellEditable(int row, int col) {
		if (col > 2 && col != 4) {
			return false;
		}
		return true;
	}

	@Override
	public Object getValueAt(int row, int column) {
		if (row > templateSettings.getTemplates().size() - 1) {
			return null;
		}
		T value = templateSettings.getTemplates().get(row);
		if (column == 0) {
			return templateSettings.getTemplateVisible(value);
		} else if (column == 1) {
			return templateSettings.getTemplateLocal(value);
		} else if (column == 2) {
			return templateSettings.getTemplateGlobal(value);
		} else if (column == 3) {
			return value;
		} else if (column == 4) {
			return templateSettings.getTemplateDescription(value);
		}

		return null;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int colIndex) {
		final T template = templateSettings.getTemplates().get(rowIndex);
		if (colIndex == 0) {
			templateSettings.setTemplateVisible(template, (Boolean) aValue);
		} else if (colIndex == 1) {
			// Local and global may not both be off. Clearing local while global is off turns
			// global on first, and column 2 does the same the other way round.
			if (!((Boolean) aValue).booleanValue() && !templateSettings.getTemplateGlobal(template)) {
				templateSettings.setTemplateGlobal(template, true);
			}
			templateSettings.setTemplateLocal(template, ((Boolean) aValue).booleanValue());
		} else if (colIndex == 2) {
			if (!((Boolean) aValue).booleanValue() && !templateSettings.getTemplateLocal(template)) {
				templateSettings.setTemplateLocal(template, true);
			}
			templateSettings.setTemplateGlobal(template, ((Boolean) aValue).booleanValue());
		} else if (colIndex == 4) {
			templateSettings.setTemplateDescription(template, (String) aValue);
		}
		// The cell event also fires a template change event through fireTableChanged; the legend
		// panel is then resized for the new state.
		fireTableCellUpdated(rowIndex, colIndex);
		InteractiveLegendPanel curPanel = Mediator.getInstance().getWindow().getViewPaneHandler().getCurrentLegend();
		if (curPanel != null) {
			curPanel.setLegendPanelHeight();
		}
	}

	/**
	 * Every AbstractTableModel event passes through here, so row inserts, deletes and updates also
	 * fire a template change event, unless addTemplate is holding them back.
	 */
	public void fireTableChanged(TableModelEvent e) {
		super.fireTableChanged(e);
		fireTemplateChangeEvent();
	}

	/**
	 * Moves the selection listener from the old table to the new one. The current index is
	 * selected before the listener is added, so that selection does not call back into
	 * valueChanged.
	 */
	public void setTable(JTable t) {
		if (hasTable()) {
			table.getSelectionModel().removeListSelectionListener(this);
		}
		table = t;
		if (hasTable()) {
			table.getSelectionModel().setSelectionInterval(index, index);
			table.getSelectionModel().addListSelectionListener(this);
		}
	}

	public boolean hasTable() {
		return table != null;
	}

	public Action getTemplateApplyAction() {
		return applyAction;
	}

	/**
	 * The flag columns report Boolean so JTable shows them as checkboxes; column 3 reports the bO
	 * class for renderer lookup.
	 */
	public Class<?> getColumnClass(int column) {
		if (column < 3) {
			return Boolean.class;
		}
		if (column == 3) {
			return bO.class;
		}
		if (column == 4) {
			return String.class;
		}
		return String.class;
	}

	public Action getTemplateDeleteAction() {
		return deleteAction;
	}

	/**
	 * Adds the template, or finds an equal one already present, then turns the global or local
	 * flag on as asked. forceLocal picks the settings' plain add over its global add. The finally
	 * block fires one event for everything held back, even when an exception is thrown.
	 */
	public void addTemplate(T elem, String description, boolean forceGlobal, boolean forceLocal, boolean keepLocal) {
		try {
			discardTemplateEvents = true;
			boolean inserted;
			if (forceLocal) {
				inserted = templateSettings.addTemplate(elem, description);
			} else {
				inserted = templateSettings.addTemplateGlobal(elem, description);
			}
			boolean changed = false;
			final int idx = templateSettings.getTemplateIndex(elem, description);

			if (!inserted) {
				// in this case the template was already there
				// get a reference to the existing object - elem is regarded a
				// "temporary" created element and may not be used further
				// (mostly the case)
				elem = templateSettings.getTemplates().get(idx);
			}
			if (forceGlobal && !templateSettings.getTemplateGlobal(elem)) {
				changed = true;
				templateSettings.setTemplateGlobal(elem, true);
			}
			if (keepLocal && !templateSettings.getTemplateLocal(elem)) {
				changed = true;
				templateSettings.setTemplateLocal(elem, true);
			}

			// An insert fires a row insert, and an existing row whose flags changed fires a row
			// update; otherwise no table event is sent.
			if (inserted) {
				fireTableRowsInserted(idx, idx);
			} else if (changed) {
				fireTableRowsUpdated(idx, idx);
			}
			if (inserted || idx != index) {
				// index update, so fire events and adjust jtable selection
				setSelectedIndex(idx);
			}
		} finally {
			fireTemplateChangeEventIfDiscarded();
		}
	}

	/**
	 * Adds the template and forces global on; the delete action uses this for the default
	 * template.
	 */
	public void addTemplateGlobal(T elem, String description) {
		addTemplate(elem, description, true, false, false);
	}

	/**
	 * Adds through the local path and keeps local on; global is left as it is.
	 */
	public void addTemplateLocal(T elem, String description) {
		addTemplate(elem, description, false, true, true);
	}

	/**
	 * With a table, index is updated by the selection listener, valueChanged, rather than here;
	 * without a table, it is set directly and the change event is fired.
	 */
	public void setSelectedIndex(int n) {
		if (hasTable()) {
			// update selection and selected index
			table.getSelectionModel().setSelectionInterval(n, n);
			table.scrollRectToVisible(table.getCellRect(index, 0, false));
		} else {
			// only update the index
			index = n;
			// fire notification event at the end of the function
			fireTemplateChangeEvent();
		}
	}

	public abstract T getDefaultTemplate();

	public abstract TableCellRenderer getTableCellRenderer(int column);

	protected abstract T getStandardRealizer();

	protected abstract boolean compare(Object a, T b);

	public NetworkTemplateSettings<T> getNetworkTemplateSettings() {
		return templateSettings;
	}

	/**
	 * Fires the subclass event now, or only notes it while events are held back.
	 */
	protected final void fireTemplateChangeEvent() {
		if (discardTemplateEvents) {
			discardedTemplateEvents = true;
		} else {
			fireConcreteTemplateChangeEvent();
		}
	}

	/**
	 * Stops holding events back and fires one event if any were held.
	 */
	protected final void fireTemplateChangeEventIfDiscarded() {
		discardTemplateEvents = false;
		if (discardedTemplateEvents) {
			discardedTemplateEvents = false;
			fireConcreteTemplateChangeEvent();
		}
	}

	protected abstract void fireConcreteTemplateChangeEvent();

	/**
	 * Deletes the selected row. When it is the last row, the default template is first added as a
	 * global template, so the list never ends up empty.
	 */
	public class TemplateDeleteAction extends AbstractAction {

		private static final long serialVersionUID = -8499700602327839247L;

		public TemplateDeleteAction() {
			super(Lang.getString("button.delete"));
		}

		public void actionPerformed(ActionEvent e) {

			if (index != -1) {

				if (getRowCount() == 1) {
					// last row is removed, insert default as global and select
					// it - the removal is done later
					addTemplateGlobal(getDefaultTemplate(), "");
					if (getRowCount() == 1) {
						// the only row already is the default template, so it stays
						return;
					}
					// Adding the default changed the selection, so index is reset to 0 and row 0
					// is the row deleted below.
					index = 0;
				}
				final int oldIndex = index;
				// The template is read from column 3 of the table at index before it is removed
				// from the settings.
				final T elem = (T)table.getValueAt(index, 3);
				templateSettings.deleteTemplate(elem);
				fireTableRowsDeleted(oldIndex, oldIndex);
				InteractiveLegendPanel curPanel = Mediator.getInstance().getWindow().getViewPaneHandler()
						.getCurrentLegend();
				if (curPanel != null) {
					curPanel.setLegendPanelHeight();
				}
				// With one row left, index points at it.
				if (getRowCount() == 1) {
					index = 0;
				}
			}
		}
	};

	public T getSelectedElement() {
		return index == -1 ? null : (T)getValueAt(index, 3);
	}

	protected List<T> getElements() {
		return templateSettings.getTemplates();
	}

	/**
	 * regards the current selection adoption in the jtable as current model
	 * selection
	 */
	public void adoptJTableSelection() {
		if (hasTable() && isSelected()) {
			index = table.getSelectedRow();
		}
	}

	/**
	 * A selection in the table becomes the model index. When the selection is empty, the last row
	 * is selected and adopted: for example, row 3 of 4 rows.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (isSelected()) {
			// a valid selection swith has happened (not a refresh)
			adoptJTableSelection();
		} else {
			// refresh of templates, "shift" index
			table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
			index = table.getSelectedRow();
		}
	}

	/**
	 * Scans every row, so its cost grows with the row count.
	 */
	public boolean isSelected() {
		for (int i = 0; i < table.getRowCount(); i++) {
			if (table.isRowSelected(i)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves the template at changeThisPosition to position by removing it and reinserting it in
	 * the list returned by getTemplates; out-of-range indices do nothing. For example, moving 1 to
	 * 3 turns [A, B, C, D] into [A, C, D, B] and reports rows 1 to 3 as updated.
	 */
	public void changeTemplatePosition(int changeThisPosition, int position) {
		if (position < templateSettings.getTemplates().size() && changeThisPosition < templateSettings.getTemplates().size() && changeThisPosition >= 0
				&& position >= 0) {
			T item1 = templateSettings.getTemplates().get(changeThisPosition);
			templateSettings.getTemplates().remove(changeThisPosition);
			templateSettings.getTemplates().add(position, item1);
			fireTableRowsUpdated(Math.min(changeThisPosition, position), Math.max(changeThisPosition, position));
		}

	}
}
