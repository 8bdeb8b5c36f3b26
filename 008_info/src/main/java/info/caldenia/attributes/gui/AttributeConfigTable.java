package info.caldenia.attributes.gui;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.ValueChangeListener;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the attribute configuration rows of one scope. Types are picked from a list; rows marked
 * for deletion are greyed out and created or changed rows are shown in bold. Every change of the
 * rows is passed on to the value change listener.
 */
@SuppressWarnings("serial")
class AttributeConfigTable<Attribute extends AttributeStructure> extends JTable {

	private final AttributeConfigTableModel<Attribute> model;

	AttributeConfigTable(AttributeConfigTableModel<Attribute> model, AttributeConfigOptionItem<Attribute> optionItem,
			AttributeScope scope, final ValueChangeListener listener, Mediator mediator) {
		super(model);
		this.model = model;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setSurrendersFocusOnKeystroke(true);
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		setDefaultEditor(AttributeType.class, new DefaultCellEditor(new JComboBox<AttributeType>(AttributeType.values())));
		model.addTableModelListener(e -> {
			if (listener != null) {
				listener.valueChanged(false);
			}
		});
	}

	/** the set whose attributes are shown; the rows are reloaded */
	void setActiveNetworkSet(NetworkSet set) {
		if (getCellEditor() != null) {
			getCellEditor().cancelCellEditing();
		}
		model.update(set);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		AttributeConfigTableModel.Row r = model.getRow(convertRowIndexToModel(row));
		if (!isRowSelected(row)) {
			c.setForeground(r.delete ? Color.GRAY : (r.writeable ? getForeground() : Color.DARK_GRAY));
		}
		if (renderer instanceof DefaultTableCellRenderer) {
			c.setFont(r.isChanged() && !r.delete ? getFont().deriveFont(java.awt.Font.BOLD) : getFont());
		}
		return c;
	}
}
