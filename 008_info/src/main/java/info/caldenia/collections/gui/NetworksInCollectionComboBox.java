/*
 * Combo box listing the networks of one network collection, backed by a
 * NetworksInCollectionListModel adapted to a combo box model and drawn with network names. The
 * second constructor follows a NetworkCollectionComboBox: each selection change there switches the
 * listed collection, and the current selection is applied once when the box is built.
 */
package info.caldenia.collections.gui;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class NetworksInCollectionComboBox extends JComboBox<Network> {

	private static final long serialVersionUID = -8333942747770628887L;

	private final NetworksInCollectionListModel model;

	public NetworksInCollectionComboBox(Mediator mediator) {

		model = new NetworksInCollectionListModel(mediator);
		setModel(new ListComboBoxModel<Network>(model));
		setRenderer(new NetworkListRenderer(getRenderer(), mediator));
	}

	public NetworksInCollectionComboBox(
			final NetworkCollectionComboBox collCombo) {
		this(collCombo.getMediator());
		collCombo.addSelectionChangeListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				setCollection(collCombo.getSelectedItem());
			}
		});

		setCollection(collCombo.getSelectedItem());
	}

	@Override
	public Network getSelectedItem() {
		return (Network) super.getSelectedItem();
	}

	public void setCollection(NetworkCollection coll) {
		model.setCollection(coll);
	}

}
