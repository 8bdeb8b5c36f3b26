/*
 * Edits a node shape cell with a combo box that lists the shapes from NodeShapes, each drawn by a
 * NodeRealizerIconRenderer at the given zoom. When editing starts, the cell's ct value is located
 * in the box by its shape type. Choosing an item ends editing.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.gui.tabs.option.AttributePropertyControl;
import info.caldenia.visualization.mapping.NodeRealizerIconRenderer;
import info.caldenia.visualization.mapping.shape.NodeShapes;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.plaf.metal.MetalComboBoxUI;

import org.graphdrawing.graphml.P.ct;

public class NodeShapeTableEditor extends PropertyTableEditor<ct> {

	
	/**
	 * Creates a new NodeShapeTableEditor object.
	 */
	public NodeShapeTableEditor(int zoom) {
		super();
		// The item order comes from getNodeShapeList. getByteToIndexMap, used below, must map each
		// shape type to its position in this same list.
		this.box = new JComboBox(NodeShapes.getNodeShapeList().toArray(new ct[0]));
		((JComboBox)this.box).setUI(new MetalComboBoxUI());
		// Null is passed for the template settings, unlike the node template editor, which passes
		// its templates.
		NodeRealizerIconRenderer r = new NodeRealizerIconRenderer(AttributePropertyControl.AttributeProperty.NODE_SHAPE, null, zoom);
		this.box.setRenderer(r);
		this.box.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// report change
				stopCellEditing();
			}
		});
	}

	/**
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		ct selectedNode = (ct)value;
		// The map turns the byte shape type into a list index. A shape type missing from the map
		// yields null, which throws NullPointerException when unboxed to int.
		this.box.setSelectedIndex(NodeShapes.getByteToIndexMap().get(selectedNode.getShapeType()));
		return box;
	}
}
