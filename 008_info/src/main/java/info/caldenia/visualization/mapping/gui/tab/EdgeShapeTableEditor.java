/*
 * Edits an edge line style in a table cell through a combo box of LineStroke styles, drawn by
 * LineCellRenderer. When editing starts, the cell's aY value is mapped to a LineStyle and then to
 * a fixed index in the box. Choosing an item ends editing through stopCellEditing.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.external.LineCellRenderer;
import info.caldenia.gui.util.LineStroke;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.graphdrawing.graphml.P.aY;

/**
 * Handles the specification of edge styles / appearances.
 * 
 *
 */
public class EdgeShapeTableEditor extends PropertyTableEditor<aY> {

	
	/**
	 * Creates a new EdgeShapeTableEditor object.
	 */
	public EdgeShapeTableEditor() {
		super();
		// The box lists the styles from getAvailableStyles. The indices used below assume that
		// array is ordered continuous, dashed, round dashed, dotted, round dotted.
		this.box = new JComboBox(LineStroke.getAvailableStyles());
		LineCellRenderer r = new LineCellRenderer();
		this.box.setRenderer(r);
		this.box.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// report change
				EdgeShapeTableEditor.this.stopCellEditing();
			}
		});
	}


	/**
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int column)
	{

		
		// guessStyle infers a style from the cell's aY value; the cast throws ClassCastException
		// for any other type.
		LineStroke.LineStyle guessedStyle = LineStroke.guessStyle((aY)value);

		switch (guessedStyle) {
			case CONTINUOUS:
				this.box.setSelectedIndex(0);
				break;
			case DASHED:
				this.box.setSelectedIndex(1);
				break;
			case ROUND_DASHED:
				this.box.setSelectedIndex(2);
				break;
			case DOTTED:
				this.box.setSelectedIndex(3);
				break;
			case ROUND_DOTTED:
				this.box.setSelectedIndex(4);
				break;
			// Any style without its own case falls back to index 0, the same item as CONTINUOUS.
			default:
				this.box.setSelectedIndex(0);
				break;
	}

		return this.box;
	}
}
