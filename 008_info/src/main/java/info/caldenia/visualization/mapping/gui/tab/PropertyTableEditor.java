/*
 * Abstract TableCellEditor that reports the selection of a combo box as the edited value.
 * Listeners are kept in an EventListenerList. Stopping or cancelling an edit notifies every
 * registered listener with a new ChangeEvent whose source is this editor.
 */
package info.caldenia.visualization.mapping.gui.tab;

import java.util.EventObject;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

/**
 * superclass of combobox-select-who-has-the-property-editors.
 */
public abstract class PropertyTableEditor<Realizer> implements TableCellEditor {

	private final EventListenerList listeners;
	
	/**
	 * Left null by the constructor, so a subclass must assign it before getCellEditorValue is
	 * called.
	 */
	protected JComboBox<Realizer> box;
	
	public PropertyTableEditor() {
		listeners = new EventListenerList();
	}
	
	
	@Override
	public void addCellEditorListener(CellEditorListener l) {
		listeners.add(CellEditorListener.class, l);
	}


	@Override
	public void cancelCellEditing() {
		final ChangeEvent evt = new ChangeEvent(this);
		final CellEditorListener[] ll = listeners.getListeners(CellEditorListener.class);
		
		for(CellEditorListener l : ll) {
			l.editingCanceled(evt);
		}
	}


	@Override
	public Object getCellEditorValue() {
		return box.getSelectedItem();
	}


	/**
	 * Always reports success after notifying listeners; no value check can refuse to stop editing.
	 */
	@Override
	public boolean stopCellEditing() {
		final ChangeEvent evt = new ChangeEvent(this);
		final CellEditorListener[] ll = listeners.getListeners(CellEditorListener.class);
		
		for(CellEditorListener l : ll) {
			l.editingStopped(evt);
		}
		return true;
	}


	@Override
	public void removeCellEditorListener(CellEditorListener l) {
		listeners.remove(CellEditorListener.class, l);
	}


	/**
	 * Any event may start editing, and shouldSelectCell likewise always selects the cell.
	 */
	@Override
	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}


	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}


	public void templateChangeEvent(final List<Realizer> templateReals) {
		
	}

}
