/*
 * Shows the values of chosen attributes for one scope in a sortable, scrollable table and
 * refreshes it on changes to attributes, selection, values or the active network set. Each such
 * event first commits any open cell edit, then refreshes; the overridden updateNonblocked fills
 * the model only when the active set holds exactly one network and empties it otherwise. A flag
 * collects attribute-list and network-set changes so only those refreshes fire a full structure
 * change, while value and selection refreshes fire a data change. One shared ShowAndEditEditor
 * edits every cell, and a cell is editable only while editEnabled is set and the model allows it.
 */
package info.caldenia.attributes.gui.edit;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.AbstractCaldeniaOptionItemDummy;
import info.caldenia.gui.tabs.option.TableOptionItem;
import info.caldenia.selection.gui.DisplayableAttributeValue;
import info.caldenia.selection.gui.DisplayableAttributeValueCellRenderer;
import info.caldenia.selection.gui.NullableTableSorter;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import org.apache.log4j.Logger;

/**
 * OptionItem that contains a table showing the values of selected attributes
 * for the network in the active network set
 */
public class ShowAndEditTable<GraphItem> extends AbstractCaldeniaOptionItemDummy {

	private static final Logger logger = Logger.getLogger(ShowAndEditTable.class);

	private final JScrollPane panel;
	private final ShowAndEditModel<GraphItem> model;
	private final Table table;
	private final NullableTableSorter sorter;
	private final AttributeStructure.AttributeScope scope;
	/**
	 * Whether editing of attribute values is allowed
	 */
	public boolean editEnabled;
	private Collection<String> attributes;
	/**
	 * Set while an edit is being stopped, so a commitEditor call made during that stop does
	 * nothing.
	 */
	private boolean editorCommitting;
	private final ShowAndEditEditor editor;
	private boolean respectSelection;
	/**
	 * True when the columns or the network may differ from the last refresh; cleared after each
	 * refresh.
	 */
	private boolean mightHaveStructuralChanges = false;

	/**
	 * @param scope
	 *            the attribute scope (node or edge)
	 */
	public ShowAndEditTable(AttributeStructure.AttributeScope scope, Mediator mediator) {
		super(mediator);
		this.scope = scope;
		this.model = new ShowAndEditModel<GraphItem>(scope,
				mediator.getBlockingManager());
		// No proxy is given, so value changes only drive the editor's own stop handling.
		this.editor = new ShowAndEditEditor(null);
		table = new Table(this.model);
		table.setPreferredScrollableViewportSize(TableOptionItem.MINIMUM_TABLE_SIZE);
		table.setRowSelectionAllowed(false);
		table.setDefaultRenderer(DisplayableAttributeValue.class,
				new DisplayableAttributeValueCellRenderer());
		// The sorter may reorder rows, which is why the table converts view indices to model
		// indices before asking the model.
		sorter = new NullableTableSorter(this.model);
		table.setRowSorter(sorter);

		panel = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	/**
	 * Update the attributes to show
	 */
	public void setAttributes(Collection<String> attributes) {
		commitEditor();
		this.attributes = attributes;
		mightHaveStructuralChanges = true;
		update(activeNetworkSet);
	}

	@Override
	public void attributeValuesChanged(NetworkSet networkSet, Network network,
			AttributeStructure.AttributeScope scope, String attribute) {
		if (scope == this.scope) {
			commitEditor();
			update(networkSet);
		}
	}

	@Override
	public void selectionChanged(NetworkSet networkSet, Network network,
			AttributeStructure.AttributeScope scope) {
		if (scope == this.scope) {
			commitEditor();
			update(networkSet);
		}
	}

	@Override
	public void setActiveNetworkSet(NetworkSet networkSet) {
		commitEditor();
		// Switching to a different network set counts as structural; an earlier pending structural
		// change is kept.
		mightHaveStructuralChanges = 
				mightHaveStructuralChanges || networkSet != activeNetworkSet;
		super.setActiveNetworkSet(networkSet);
		// With no network set the table is emptied through update(null).
		if (networkSet == null) {
			update(null);
		}
	}

	private void updateNonblocked(boolean fireStructureChanges) {
		// Zero or several networks leave the model without attributes or items.
		if (activeNetworkSet != null && activeNetworkSet.getNetworkCount() == 1) {
			model.update(attributes, activeNetworkSet.getNetwork(0),
					fireStructureChanges, respectSelection);
		} else {
			model.update(null, null, fireStructureChanges, respectSelection);
		}
	}

	@Override
	protected void updateNonblocked(NetworkSet networkSet) {
		// avoid unnecessary full table fires
		updateNonblocked(mightHaveStructuralChanges);
		// Cleared after use so the next value or selection refresh fires only a data change.
		mightHaveStructuralChanges = false;
	}

	private void commitEditor() {
		TableCellEditor ce = table.getCellEditor();
		if (ce != null && !editorCommitting) {
			editorCommitting = true;
			// Commits the open edit through the editor, which writes the value via the model's
			// setValueAt.
			ce.stopCellEditing();
			editorCommitting = false;
		}
	}

	/**
	 * Sets whether the table shall allow edits.
	 */
	public void setAllowEditing(boolean allow) {
		editEnabled = allow;
	}

	/**
	 * Indicate whether to enable the set-to-default checkbox for each attribute
	 */
	public void setEnableSetDefaultCheckbox(boolean enable) {
		editor.setEnableSetDefaultCheckbox(enable);
	}

	/**
	 * Set whether to respect selection of graph items.
	 */
	public void setRespectSelection(boolean respect) {
		this.respectSelection = respect;
	}

	private class Table extends JTable {
		public Table(AbstractTableModel model) {
			super(model);
			// Rows take the text editor's preferred height so editor components fit inside them.
			setRowHeight(editor.getHeight());
		}

		@Override
		public boolean isCellEditable(int rowIndex, int vColIndex) {
			if (!editEnabled) {
				return false;
			} else {
				// Indices arrive in view order and are converted to model order, since the sorter
				// can reorder rows.
				return getModel().isCellEditable(convertRowIndexToModel(rowIndex),
						convertColumnIndexToModel(vColIndex));
			}
		}

		@Override
		public TableCellEditor getCellEditor(int row, int column) {
			// One editor serves every cell; it picks the right component from each cell's
			// attribute type.
			return editor;
		}
	}
}
