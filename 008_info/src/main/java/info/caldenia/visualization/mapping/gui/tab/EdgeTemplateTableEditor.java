/*
 * Edits an edge template cell by offering the templates from NetworkTemplateSettings in a combo
 * box drawn by EdgeRealizerCellRenderer. Selecting an item ends editing. templateChangeEvent
 * rebuilds the box contents when the template list changes.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.gui.tabs.option.AttributePropertyControl;
import info.caldenia.templates.EdgeRealizerCellRenderer;
import info.caldenia.templates.NetworkTemplateSettings;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.graphdrawing.graphml.P.O;

public class EdgeTemplateTableEditor extends PropertyTableEditor<O> {

	/**
	 * Creates a new EdgeTemplateTableEditor object.
	 */
	public EdgeTemplateTableEditor(NetworkTemplateSettings<O> templates) {
		super();

		// The Vector constructor copies the templates present at this moment; later changes reach
		// the box only through templateChangeEvent.
		this.box = new JComboBox(new Vector(templates.getTemplates()));

		EdgeRealizerCellRenderer r = new EdgeRealizerCellRenderer(AttributePropertyControl.AttributeProperty.EDGE_TEMPLATE, templates);
		this.box.setRenderer(r);

		this.box.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				EdgeTemplateTableEditor.this.stopCellEditing();
			}
		});
	}


	@Override
	public void templateChangeEvent(List<O> templates) {
		// Clears first so the new list replaces the old one, in the same order; an empty list
		// leaves the box with no items.
		this.box.removeAllItems();
		for (int i = 0; i < templates.size(); i++) {
			this.box.addItem(templates.get(i));
		}
		this.box.repaint();
	}


	/**
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// This box is not editable, so a value not equal to any item leaves the previous selection
		// in place.
		this.box.setSelectedItem(value);
		return this.box;
	}
}
