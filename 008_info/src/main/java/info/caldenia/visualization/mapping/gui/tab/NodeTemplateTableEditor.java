/*
 * Edits a node template cell with a combo box of the templates from NetworkTemplateSettings. The
 * items are drawn by a NodeRealizerIconRenderer at the given zoom, using the Metal combo UI.
 * Choosing an item ends editing, and templateChangeEvent replaces the items when the template list
 * changes.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.gui.tabs.option.AttributePropertyControl;
import info.caldenia.templates.NetworkTemplateSettings;
import info.caldenia.visualization.mapping.NodeRealizerIconRenderer;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.plaf.metal.MetalComboBoxUI;

import org.graphdrawing.graphml.P.bO;

public class NodeTemplateTableEditor extends PropertyTableEditor<bO> {

	public NodeTemplateTableEditor(NetworkTemplateSettings<bO> templates, int zoom) {
		super();
		// toArray takes a snapshot of the current templates; later changes reach the box only
		// through templateChangeEvent.
		this.box = new JComboBox(templates.getTemplates().toArray(new bO[0]));
		((JComboBox)this.box).setUI(new MetalComboBoxUI());

		// Unlike the node shape editor, it passes the template settings to the renderer.
		NodeRealizerIconRenderer r = new NodeRealizerIconRenderer(AttributePropertyControl.AttributeProperty.NODE_TEMPLATE, templates, zoom);

		this.box.setRenderer(r);

		this.box.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// report change
				NodeTemplateTableEditor.this.stopCellEditing();
			}
		});
	}

	@Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// This box is not editable, so a value not equal to any item leaves the previous selection
		// in place.
		this.box.setSelectedItem(value);
        return this.box;
    }


	@Override
	public void templateChangeEvent(List<bO> templates) {
		// Clears before adding so the box matches the new list exactly, in its order; an empty
		// list leaves no items.
		this.box.removeAllItems();
		for (int i = 0; i < templates.size(); i++) {
			this.box.addItem(templates.get(i));
		}
		this.box.repaint();
	}
}
