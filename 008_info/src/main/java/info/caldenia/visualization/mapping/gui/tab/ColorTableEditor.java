/*
 * Edits a Color cell of a JTable through one shared ColorButton. When editing starts, the cell's
 * current color is loaded into the button and the button is returned as the editor component. When
 * the user picks a color, the button's change listener calls stopCellEditing, which notifies every
 * registered CellEditorListener; JTable then reads the new color through getCellEditorValue. The
 * listener list lives in this class, so tables must register through addCellEditorListener to hear
 * about edits.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.gui.tabs.ColorButton;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor that allows to choose a color via a ColorButton.
 *
 */
public class ColorTableEditor implements TableCellEditor {

		/**
		 * Holds only CellEditorListener entries, keyed by that class, for the stop and cancel
		 * notifications below.
		 */
		private final EventListenerList listeners = new EventListenerList();

		/**
		 * One button serves every edited cell and is reloaded on each getTableCellEditorComponent
		 * call.
		 */
		private final ColorButton colorButton = new ColorButton();

		public ColorTableEditor() {
			colorButton.addColorChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					stopCellEditing(); // fire event when a color has been chosen
				}
			});
		}
		
		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// The cast throws ClassCastException if the cell holds anything other than a Color; a
			// null value passes the cast.
			colorButton.setColor((Color)value);
			return colorButton;
		}
		
		@Override
		public void cancelCellEditing() {
			// Listeners learn that editing was canceled, but the button keeps its color, so
			// getCellEditorValue would still return it.
			ChangeEvent evt = new ChangeEvent(this);
			CellEditorListener[] ls = listeners.getListeners(CellEditorListener.class);
			for (CellEditorListener l:ls) {
				l.editingCanceled(evt);
			}
		}
		
		@Override
		public Object getCellEditorValue() {
			// Returns the color the button holds now: either the last pick or the value loaded
			// when editing started.
			return colorButton.getColor();
		}
		
		@Override
		public boolean isCellEditable(EventObject evt) {
			// Every cell is editable, whatever the triggering event.
			return true;
		}
		
		@Override
		public boolean shouldSelectCell(EventObject evt) {
			return true;
		}
		
		@Override
		public boolean stopCellEditing() {
			ChangeEvent evt = new ChangeEvent(this);
			CellEditorListener[] ls = listeners.getListeners(CellEditorListener.class);
			for (CellEditorListener l:ls) {
				l.editingStopped(evt);
			}
			// Always reports success; the color is not checked before listeners are told.
			return true;
		}

		@Override
		public void addCellEditorListener(CellEditorListener l) {
			// Adding the same listener twice stores it twice, so it is notified twice; each remove
			// takes out one entry.
			listeners.add(CellEditorListener.class, l);
		}

		@Override
		public void removeCellEditorListener(CellEditorListener l) {
			listeners.remove(CellEditorListener.class,l);
		}
	}
