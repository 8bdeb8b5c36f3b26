/*
 * Adapts any ListModel to a ComboBoxModel: it delegates elements and data listeners to the wrapped
 * model and stores only the selection. Whenever the wrapped list changes, the selection is kept if
 * still present, otherwise moved to the first element, or cleared when the list is empty. Each
 * selection change is reported to registered ActionListeners through one shared event.
 */
package info.caldenia.collections.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ListComboBoxModel<T> implements ComboBoxModel<T> {
	private final ListModel<T> model;
	private Object selectedItem;
	private final List<ActionListener> listeners = new ArrayList<ActionListener>();
	/**
	 * One event object is reused for every notification; it has id 0 and a null command.
	 */
	private final ActionEvent event = new ActionEvent(this, 0, null);
	
	public ListComboBoxModel(ListModel<T> model){
		this.model = model;
		// The field initializer has already run here, so dataListener is non-null when registered.
		model.addListDataListener(dataListener);
	}

	public T getElementAt(int index) {
		return model.getElementAt(index);
	}

	public int getSize() {
		return model.getSize();
	}

	public Object getSelectedItem() {
		return selectedItem;
	}

	/**
	 * Any object is accepted, even one not in the list, and listeners fire even if the value is
	 * unchanged.
	 */
	public void setSelectedItem(Object anItem) {
		selectedItem = anItem;
		fireSelectionChanged();
	}

	public void addListDataListener(ListDataListener l) {
		model.addListDataListener(l);
	}

	public void removeListDataListener(ListDataListener l) {
		model.removeListDataListener(l);
	}
	
	private final ListDataListener dataListener = new ListDataListener(){

		public void contentsChanged(ListDataEvent e) {
			updateSelection();
		}

		public void intervalAdded(ListDataEvent e) {
			updateSelection();
		}

		public void intervalRemoved(ListDataEvent e) {
			updateSelection();
		}	
	};
	
	/**
	 * Example: list [a, b] with b selected; b is removed, the loop finds no match in [a], so the
	 * selection becomes a. With a null selection and a non-empty list, the first element is
	 * chosen.
	 */
	private void updateSelection() {
		if(model.getSize() == 0) {
			selectedItem = null;
			fireSelectionChanged();
			return;
		} else if(selectedItem != null) {
			for(int i = 0; i < model.getSize(); i++) {
				// Uses equals, so an equal but distinct element keeps the selection.
				if(selectedItem.equals(model.getElementAt(i)))
					return;
			}
		} 
		selectedItem = model.getElementAt(0);
		fireSelectionChanged();

	}
	
	public void addSelectionChangeListener(ActionListener l) {
		listeners.add(l);
	}
	
	public void removeSelectionChangeListener(ActionListener l) {
		listeners.remove(l);
	}
	
	private void fireSelectionChanged() {
		for(ActionListener l : listeners) {
			l.actionPerformed(event);
		}
	}
}
