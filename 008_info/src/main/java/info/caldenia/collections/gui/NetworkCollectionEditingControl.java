/*
 * Builds a two-list panel for editing which networks belong to one network collection. The left
 * list shows the collection's members through a NetworksInCollectionListModel, the right list
 * shows networks that could still be added, and two buttons move the selected networks between
 * them. setCurrentNetworkCollection picks the collection, registers or removes the collection,
 * network-change and blocking listeners, and refreshes the controls. While the collection is
 * write-blocked or any of its components is read-blocked, the controls are disabled, the available
 * list is empty and both button actions return at once.
 */
package info.caldenia.collections.gui;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeEvent.EventType;
import info.caldenia.base.NetworkChangeListener;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollection.CollectionConditionsNotFulfilledException;
import info.caldenia.collections.NetworkCollectionAdapter;
import info.caldenia.collections.NetworkCollectionListener;
import info.caldenia.collections.NetworkCollectionManager;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

class NetworkCollectionEditingControl extends JPanel {

	private static final long serialVersionUID = 2841799834841450854L;

	/**
	 * Shared index arrays used after a move to either clear the selection or select only the first
	 * row.
	 */
	private static final int[] EMPTY_SELECTION = new int[0];
	private static final int[] FIRST_ITEM_SELECTED = new int[] { 0 };

	private static final Logger LOGGER = Logger.getLogger(NetworkCollectionEditingControl.class);
	
	private final JList<Network> allNetBox;
	private final JList<Network> selNetBox;
	private final JButton addNet;
	private final JButton remNet;

	private final AllNetModel allNetModel;
	private final NetworksInCollectionListModel selNetModel;
	private final NetworkCollectionManager ncm;

	private final NetworkCollectionDialog dialog;
	private final Mediator mediator;

	private final NetworkChangeListener netChangeListener;
	private final NetworkCollectionListener netCollListener;
	private final BlockingListener blockingListener;

	/**
	 * Collection being edited; null means none is chosen, so the controls stay disabled and the
	 * available list stays empty.
	 */
	private NetworkCollection coll;

	NetworkCollectionEditingControl(NetworkCollectionDialog dialog, Mediator mediator) {
		super(new GridBagLayout());

		this.mediator = mediator;
		this.ncm = mediator.getNetworkCollectionManager();

		this.dialog = dialog;

		// construct gui
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(5, 5, 0, 5);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 0d;
		gbc.weightx = 0d;

		// labels
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.gridheight = 1;
		gbc.gridwidth = 2;
		// Columns 0 and 1 hold the member label and list, column 2 holds the buttons, and column 3
		// holds the available networks.
		this.add(new JLabel("networks in collection"), gbc);

		gbc.gridx += 3;
		gbc.gridwidth = 1;
		this.add(new JLabel("available networks"), gbc);

		// box
		gbc.insets = new Insets(0, 5, 5, 5);

		allNetBox = new JList<Network>();
		selNetBox = new JList<Network>();

		// spane1 wraps the available list and spane2 the member list; the member list goes on the
		// left, matching the arrows on the buttons.
		final JScrollPane spane1 = new JScrollPane(allNetBox,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		final JScrollPane spane2 = new JScrollPane(selNetBox,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		spane1.setPreferredSize(new Dimension(100, 100));
		spane2.setPreferredSize(new Dimension(100, 100));

		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1d;
		gbc.weightx = 1d;
		gbc.gridx = 0;
		gbc.gridy = 1;
		// The lists span rows 1 to 3 so that the two buttons in rows 1 and 2 sit between them.
		gbc.gridheight = 3;
		gbc.gridwidth = 2;

		this.add(spane2, gbc);
		gbc.gridx += 3;
		gbc.gridwidth = 1;
		this.add(spane1, gbc);

		// add to (and remove from) collection
		gbc.insets = new Insets(5, 5, 5, 5);

		addNet = new JButton("<-- add");
		remNet = new JButton("remove -->");

		gbc.weighty = 0d;
		gbc.weightx = 0d;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 2;
		gbc.gridheight = 1;
		this.add(addNet, gbc);

		gbc.gridy++;
		this.add(remNet, gbc);

		addNet.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				doAddNet();
			}

		});

		remNet.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				doRemNet();
			}

		});

		allNetModel = new AllNetModel();
		selNetModel = new NetworksInCollectionListModel(mediator);

		allNetBox.setModel(allNetModel);
		selNetBox.setModel(selNetModel);

		// Several available networks can be added at once, but a removal takes only one contiguous
		// range of members.
		allNetBox.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		selNetBox.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		// An attribute change of the current collection can change which networks pass
		// checkNetwork, so the available list is rebuilt; changes to other collections are
		// ignored.
		netCollListener = new NetworkCollectionAdapter() {

			@Override
			public void attributeChanged(NetworkCollection nc) {
				if (nc == coll) {
					allNetModel.updateList();
				}
			}

		};

		// Creating or disposing a network changes the set of candidates; other event types leave
		// the list as it is.
		netChangeListener = new NetworkChangeListener() {

			@Override
			public void onNetworkChangeEvent(NetworkChangeEvent event) {
				if (event.getType() == EventType.CREATION
						|| event.getType() == EventType.DISPOSAL) {
					allNetModel.updateList();
				}
			}
		};
		
		// Pre and post events bracket a batch of blocking changes, and a relevant change inside a
		// batch only sets hasChanges. updateStatus then runs once, when the outermost post event
		// brings preEventCount back to 0. Example: pre, pre, unblockedForReadAccess, post (count
		// 1, deferred), post (count 0, one refresh). A change outside any bracket refreshes at
		// once.
		blockingListener = new BlockingListener() {
			
			private int preEventCount = 0;
			private boolean hasChanges = false;

			private void handleChanges() {
				if (preEventCount == 0 && hasChanges) {
					hasChanges = false;
					updateStatus();
				}
			}

			// Only write blocking and unblocking of the current collection, and read blocking and
			// unblocking of any network, trigger a refresh; the other callbacks are left empty.
			@Override
			public void blockedForWriteAccess(Network network) {
			}

			@Override
			public void blockedForWriteAccess(NetworkCollection nc) {
				if (coll == nc) {
					hasChanges = true;
					handleChanges();
				}
			}

			@Override
			public void blockedForReadAccess(Network network) {
				hasChanges = true;
				handleChanges();
			}

			@Override
			public void blockedForReadAccess(NetworkCollection nc) {
			}

			@Override
			public void blockingPreEvent() {
				preEventCount++;
			}

			@Override
			public void blockingPostEvent() {
				preEventCount--;
				handleChanges();
			}

			@Override
			public void unblockedForReadAccess(Network network) {
				hasChanges = true;
				handleChanges();
			}

			@Override
			public void unblockedForReadAccess(NetworkCollection nc) {
			}

			@Override
			public void unblockedForWriteAccess(Network network) {
			}

			@Override
			public void unblockedForWriteAccess(NetworkCollection nc) {
				if (coll == nc) {
					hasChanges = true;
					handleChanges();
				}
			}
		};


		// The member list's default renderer is wrapped so that entries show network names, and
		// one renderer instance serves both lists.
		final ListCellRenderer parentRenderer = selNetBox.getCellRenderer();
		final ListCellRenderer renderer = new NetworkListRenderer(parentRenderer, mediator);
		allNetBox.setCellRenderer(renderer);
		selNetBox.setCellRenderer(renderer);
		
		// The controls start disabled until setCurrentNetworkCollection supplies a non-null
		// collection that is not blocked.
		setComponentsEnabled(false);
	}

	/**
	 * Adds each selected available network to the collection and does nothing while the collection
	 * is write-blocked or any component is read-blocked. An addNetwork rejection is logged and the
	 * loop goes on with the next network. Afterwards the available list is rebuilt and its
	 * selection moves to the first row, or is cleared if no candidates remain, and the dialog
	 * repaints its list.
	 */
	private void doAddNet() {
		final BlockingManager blockingManager = mediator.getBlockingManager();
		if (blockingManager != null
		        && (blockingManager.isWriteBlocked(coll) || blockingManager.isAnyComponentReadBlocked(coll))) {
			return;
		}
		
		List<Network> l = allNetBox.getSelectedValuesList();

		for (Network n : l) {
			// Networks that fail checkNetwork are skipped without a log entry; only those that
			// pass are handed to addNetwork.
			if (coll.checkNetwork(n)) {
				try {
					coll.addNetwork(n);
				} catch (CollectionConditionsNotFulfilledException e) {
					LOGGER.error("failed to add network", e);
				}
			}

		}

		allNetModel.updateList();

		if (allNetModel.getSize() == 0) {
			allNetBox.setSelectedIndices(EMPTY_SELECTION);
		} else {
			allNetBox.setSelectedIndices(FIRST_ITEM_SELECTED);
		}

		dialog.repaintList();
	}

	/**
	 * Removes the selected members under the same blocking guard as doAddNet. The member model
	 * refreshes itself through its own collection listener, so only the available list is rebuilt
	 * here, which lets removed networks show up again as candidates. The member selection then
	 * moves to the first row, or is cleared when the collection is left empty.
	 */
	private void doRemNet() {
		final BlockingManager blockingManager = mediator.getBlockingManager();
		if (blockingManager != null
		        && (blockingManager.isWriteBlocked(coll) || blockingManager.isAnyComponentReadBlocked(coll))) {
			return;
		}
		List<?> l = selNetBox.getSelectedValuesList();

		for (Object o : l) {
			coll.removeNetwork((Network) o);
		}

		allNetModel.updateList();

		if (selNetModel.getSize() == 0) {
			selNetBox.setSelectedIndices(EMPTY_SELECTION);
		} else {
			selNetBox.setSelectedIndices(FIRST_ITEM_SELECTED);
		}

		dialog.repaintList();
	}

	/**
	 * Candidate list held as a snapshot that changes only when updateList rebuilds it.
	 */
	private class AllNetModel extends AbstractListModel<Network> {

		private static final long serialVersionUID = 5334819733206641530L;
		private final ArrayList<Network> list = new ArrayList<Network>();

		@Override
		public Network getElementAt(int index) {
			return list.get(index);
		}

		@Override
		public int getSize() {
			return list.size();
		}

		// networks not yet in the collection that are readable and satisfy its conditions
		public void updateList() {
			list.clear();
			
			final BlockingManager blockingManager = mediator.getBlockingManager();

			// While the collection is blocked, no candidate is offered, so the list is left empty.
			if (coll != null && (blockingManager == null
			        || !blockingManager.isWriteBlocked(coll) && !blockingManager.isAnyComponentReadBlocked(coll))) {
				for (Network n : ncm.getMediator().getAllNetworks()) {
					if (!coll.contains(n) && (blockingManager == null || !blockingManager.isReadBlocked(n))
							&& coll.checkNetwork(n)) {
						list.add(n);
					}
				}
			}
			fireContentsChanged(this, 0, getSize());
		}

	}

	private void setComponentsEnabled(boolean enabled) {
		allNetBox.setEnabled(enabled);
		selNetBox.setEnabled(enabled);
		addNet.setEnabled(enabled);
		remNet.setEnabled(enabled);
	}
	
	
	/**
	 * Enables the controls only when a collection is set and not blocked, then rebuilds the
	 * candidates so they match the same state.
	 */
	private void updateStatus() {
		final BlockingManager blockingManager = mediator.getBlockingManager();
		
		final boolean enabled = coll != null &&
				(blockingManager == null ||
				 (!blockingManager.isWriteBlocked(coll) && !blockingManager.isAnyComponentReadBlocked(coll)));
		setComponentsEnabled(enabled);
		
		allNetModel.updateList();
	}

	/**
	 * Listeners are registered when a non-null collection is set and removed when null is set, and
	 * the member model is switched to the same collection before the status refresh.
	 */
	void setCurrentNetworkCollection(NetworkCollection nc) {
		coll = nc;
		
		final BlockingManager blockingManager = mediator.getBlockingManager();

		if (coll == null) {
			ncm.removeNetworkCollectionListener(netCollListener);
			mediator.removeNetworkChangeListener(netChangeListener);
			if (blockingManager != null) {
				blockingManager.removeBlockingListener(blockingListener);
			}
		} else {
			ncm.addNetworkCollectionListener(netCollListener);
			mediator.addNetworkChangeListener(netChangeListener);
			if (blockingManager != null) {
				blockingManager.addBlockingListener(blockingListener);
			}
		}
		
		selNetModel.setCollection(coll);

		updateStatus();
	}

}
