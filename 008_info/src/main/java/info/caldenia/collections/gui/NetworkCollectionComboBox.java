/*
 * Combo box listing the network collections from the mediator's collection manager, backed by a
 * ListComboBoxModel so its selection follows changes to that list.
 */
package info.caldenia.collections.gui;

import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkCollection;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class NetworkCollectionComboBox extends JComboBox<NetworkCollection> {
	private final Mediator med;
	private final ListComboBoxModel<NetworkCollection> model;
	
	
	public NetworkCollectionComboBox(Mediator med) {
		model = new ListComboBoxModel<NetworkCollection>(med.getNetworkCollectionManager().getNetworkCollectionListModel());
		setModel(model);
		this.med = med;
	}
	
	@Override
	public NetworkCollection getSelectedItem() {
		return (NetworkCollection) super.getSelectedItem();

	}
	
	Mediator getMediator() {
		return med;
	}
	
	/**
	 * These listeners fire on every selection set, including the automatic ones made when the
	 * collection list changes.
	 */
	public void addSelectionChangeListener(ActionListener l) {
		model.addSelectionChangeListener(l);
	}
	
	public void removeSelectionChangeListener(ActionListener l) {
		model.removeSelectionChangeListener(l);
	}

}
