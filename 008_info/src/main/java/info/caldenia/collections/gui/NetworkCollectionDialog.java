/*
 * Dialog for managing network collections: a list of all collections, buttons to create, delete
 * and animate the selected one, an editing control, a name field and a combo box of identifying
 * attributes. Selecting in the list sets currentColl, and collChanged passes it to the attribute
 * model and editing control and enables widgets according to the blocking manager. Manager and
 * blocking listeners are attached only between windowOpened and windowClosed. Edits are written
 * straight into the collection, which is why doApply and doReset do nothing.
 */
package info.caldenia.collections.gui;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionAdapter;
import info.caldenia.collections.NetworkCollectionManager;
import info.caldenia.collections.NetworkCollectionManagerAdapter;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.AbstractDialog;
import info.caldenia.gui.animation.AnimationHandler;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.window.CaldeniaWindow;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class NetworkCollectionDialog extends AbstractDialog {

	private static final long serialVersionUID = 1830042810967293396L;
	
	private static final String UNNAMED = "collection";
	
	private static final String DIALOG_NAME = "NetworkCollectionDialog";
	/**
	 * Passed to setSelectedIndices to clear the list selection.
	 */
	private static final int[] NOTHING_SELECTED = new int[0];
	
	private static final Logger LOGGER = Logger.getLogger(NetworkCollectionDialog.class); 
	
	private JList<NetworkCollection> collList;



	private JButton addColl, remColl, selColl;

	private JTextField nameBox;
	private JComboBox<String> attribBox;
	
	private NetworkCollectionEditingControl editingControl;

	private final NetworkCollectionManager ncm;
	/**
	 * Collection being edited; null when nothing is selected; kept across closing and reopening
	 * the dialog.
	 */
	private NetworkCollection currentColl;
	
	private final IdentifyingAttributesModel identifyingAttributesModel;
	private final Mediator mediator;
	
	public NetworkCollectionDialog(final CaldeniaWindow window) {
		super(DIALOG_NAME,window);
		mediator = window.getMediator();
		ncm = mediator.getNetworkCollectionManager();
		identifyingAttributesModel = new IdentifyingAttributesModel(mediator.getBlockingManager());
		initDialog();
	}

	protected JComponent createButtonComponent() {
		return createButtonPane(8);
	}
	
	protected JComponent createDialogComponent() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.CENTER;
		
		
		// Grid: the list spans columns 0-3 and rows 0-3, the buttons sit in column 4 rows 0-2, the
		// editing control fills row 4, and the name and attribute rows are 5 and 6.
		collList = new JList<NetworkCollection>();
		JScrollPane sp = new JScrollPane(collList);
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1f;
		c.weightx = 1f;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 4;
		c.gridheight = 4;
		panel.add(sp, c);
		
		addColl = new JButton("create collection");
		remColl = new JButton("delete collection");
		selColl = new JButton("animate");
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = 0f;
		c.weightx = 0f;
		c.gridx = 4;
		c.gridwidth = 1;
		c.gridheight = 1;
		panel.add(addColl, c);
		c.gridy++;
		panel.add(remColl, c);
		c.gridy++;
		panel.add(selColl, c);
		c.gridy++;
		// The second increment skips row 3, leaving the list's last row without a button.
		c.gridy++;
		
		c.gridwidth = 5;
		c.gridx = 0;
		c.weighty = 1f;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 0, 0, 0);
		editingControl = new NetworkCollectionEditingControl(this,mediator);
		panel.add(editingControl, c);

		c.gridwidth = 1;
		c.weighty = 0f;
		c.gridy++;
		panel.add(new JLabel("name"), c);
		c.gridy++;
		JLabel label = new JLabel("identifying attribute");
		// Adds a 5 px gap to the right of the label, outside its existing border.
		label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5), label.getBorder()));
		panel.add(label, c);

		nameBox = new JTextField();
		attribBox = new JComboBox<String>();

		c.weightx = 1f;
		// Steps back to row 5 so each field sits to the right of its label.
		c.gridy-=1;
		c.gridwidth = 4;
		c.gridx = 1;
		panel.add(nameBox, c);
		c.gridy++;
		panel.add(attribBox, c);

		addColl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAddColl();
			}
		});
		remColl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doRemColl();
			}
		});
		selColl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAnimate();
			}
		});
		nameBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doUpdateName();
			}
		});
		// Applies the name on every key release, so the collection is renamed while typing, not
		// only on Enter.
		nameBox.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				doUpdateName();
			}
		});
		// JComboBox also fires this when updateAttribute sets the selection, so a non-null
		// attribute just read is written back through doSetAttribute.
		attribBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSetAttribute();
			}
		});
		collList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// getSelectedValue gives null when the selection is cleared, which disables the
				// editing widgets.
				currentColl = collList.getSelectedValue();
				collChanged();
			}
		});
		collList.setCellRenderer(new DefaultListCellRenderer() {

			private static final long serialVersionUID = 2384463321919178688L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				NetworkCollection nc = (NetworkCollection) value;
				String label = nc.getName();
				BlockingManager bm = mediator.getBlockingManager();
				// The blocked notice takes precedence over the compatibility notice, and a blocked
				// row is drawn disabled.
				boolean blocked = bm != null && (bm.isWriteBlocked(nc) || bm.isAnyComponentReadBlocked(nc));
				if(blocked) {
					label += " (no access: operation in progress)";
				} else if(nc.isSienaCompatible()) {
					label += " (siena compatible)";
				}
				Component c = super.getListCellRendererComponent(list, label + " ", index, isSelected, cellHasFocus);
				if(blocked) {
					c.setEnabled(false);
				}
				return c;
			}

		});

		collList.setModel(ncm.getNetworkCollectionListModel());
		// When the attribute list is rebuilt, ListComboBoxModel keeps the selected attribute if
		// still present, otherwise it picks the first one.
		attribBox.setModel(new ListComboBoxModel<String>(identifyingAttributesModel));
		// Added once here, not in windowOpened, so attribute changes of the current collection
		// refresh the combo box even while the dialog is closed.
		ncm.addNetworkCollectionListener(new NetworkCollectionAdapter() {
			public void attributeChanged(NetworkCollection nc) {
				if (nc == currentColl)
					updateAttribute();
			}
		});
		
		// Repainting keeps the list rows current. If the removed collection was the current one,
		// the first remaining row is selected, which through the selection listener sets
		// currentColl. Otherwise currentColl becomes null. collChanged runs in both cases.
		final NetworkCollectionManagerAdapter managerListener = new NetworkCollectionManagerAdapter() {
			public void collectionAdded(NetworkSet ns) {
				repaintList();
			}
			public void collectionRemoved(NetworkSet ns) {
				repaintList();
				if(ns == currentColl) {
					if(ncm.getNetworkCollectionListModel().getSize() > 0)
						collList.setSelectedIndex(0);
					else
						currentColl = null;
					collChanged();
				}
			}
		};
		
		// Collects flags and applies them only when preEventCount is back to zero. Write blocking
		// of any collection repaints the list so the row labels update. For the current collection
		// it also refreshes the widgets, as do all network-level read-blocking changes.
		final BlockingListener blockingListener = new BlockingListener() {
			private boolean hasChanges = false;
			private boolean repaintList;
			private int preEventCount = 0;
			private void handleChanges() {
				if(preEventCount == 0) {
					if(hasChanges) {
						hasChanges = false;
						collChanged();
					}
					if(repaintList) {
						repaintList = false;
						repaintList();						
					}
				}
			}
			public void unblockedForWriteAccess(NetworkCollection nc) {
				repaintList = true;
				if(currentColl == nc) {
					hasChanges = true;
				}
				handleChanges();
			}
			public void unblockedForWriteAccess(Network n) {
			}
			public void unblockedForReadAccess(NetworkCollection nc) {
			}
			public void unblockedForReadAccess(Network n) {
				hasChanges = true;
				handleChanges();
			}
			public void blockingPreEvent() {
				preEventCount++;
			}
			public void blockingPostEvent() {
				preEventCount--;
				handleChanges();
			}
			public void blockedForWriteAccess(NetworkCollection nc) {
				repaintList = true;
				if(currentColl == nc) {
					hasChanges = true;
				}
				handleChanges();
			}
			public void blockedForWriteAccess(Network n) {
			}
			public void blockedForReadAccess(NetworkCollection nc) {
			}
			public void blockedForReadAccess(Network n) {
				hasChanges = true;
				handleChanges();
			}
		};
		
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				ncm.addNetworkCollectionManagerListener(managerListener);
				BlockingManager bm = mediator.getBlockingManager();
				if(bm != null)
					bm.addBlockingListener(blockingListener);
				// The manager listener was detached while the dialog was closed, so a current
				// collection removed in the meantime is handled here as a removal.
				if(currentColl != null && 
						!ncm.getNetworkCollections().contains(currentColl))
					managerListener.collectionRemoved(currentColl);
				else
					collChanged();
			}
			public void windowClosed(WindowEvent e) {
				// Running collChanged with null detaches the attribute model and editing control
				// from the collection and disables the widgets. currentColl is then restored so
				// reopening resumes the same collection.
				NetworkCollection currentCollCpy = currentColl;
				currentColl = null;
				collChanged();
				currentColl = currentCollCpy;
				BlockingManager bm = mediator.getBlockingManager();
				if(bm != null)
					bm.removeBlockingListener(blockingListener);
				ncm.removeNetworkCollectionManagerListener(managerListener);
			}
		});
		// Sets the initial enabled state; currentColl is still null here.
		collChanged();
		return panel;
	}

	/**
	 * Must run after every change to currentColl, because it rebinds both models and recomputes
	 * which widgets are enabled.
	 */
	private void collChanged() {
		identifyingAttributesModel.setCurrentNetworkCollection(currentColl);
		editingControl.setCurrentNetworkCollection(currentColl);
		if (currentColl == null) {
			remColl.setEnabled(false);
			selColl.setEnabled(false);
			nameBox.setEnabled(false);
			attribBox.setEnabled(false);
		} else {
			BlockingManager bm = mediator.getBlockingManager();
			// Renaming and deleting need the collection itself not write-blocked; animating needs
			// no component write-blocked.
			boolean hasAccess = bm == null || !bm.isWriteBlocked(currentColl);
			nameBox.setText(currentColl.getName());
			nameBox.setEnabled(hasAccess);
			remColl.setEnabled(hasAccess);
			selColl.setEnabled(bm == null || !bm.isAnyComponentWriteBlocked(currentColl));
			updateAttribute();
		}
	}
	
	/**
	 * A blocked or missing collection leaves attribute null, which disables the combo box and
	 * clears its selection.
	 */
	private void updateAttribute() {
		String attribute = null;
		if(currentColl != null) {
			BlockingManager bm = mediator.getBlockingManager();
			if(bm == null || !(bm.isWriteBlocked(currentColl) || bm.isAnyComponentReadBlocked(currentColl))) {
				attribute = currentColl.getAttribute();
			}
		}
		attribBox.setEnabled(attribute != null);
		attribBox.setSelectedItem(attribute);
	}

	private void doAddColl() {
		// Selecting the new collection fires the selection listener, which sets currentColl again
		// and calls collChanged; the true argument scrolls the list to it.
		currentColl = ncm.createNetworkCollection(ncm.uniquifyName(UNNAMED));
		collList.setSelectedValue(currentColl, true);
	}

	private void doAnimate() {
		BlockingManager bm = mediator.getBlockingManager();
		// Access is checked again at click time, because the button's enabled state changes only
		// when collChanged runs.
		boolean hasAccess = bm == null || !bm.isAnyComponentWriteBlocked(currentColl);
		if(hasAccess) {
			new AnimationHandler(mediator, currentColl);			
		}
	}

	private void doRemColl() {
		BlockingManager bm = mediator.getBlockingManager();
		if (currentColl != null && (bm == null || !bm.isWriteBlocked(currentColl))) {
			ncm.removeNetworkCollection(currentColl);
			currentColl = null;
			// Clearing the selection also fires the selection listener, which sees a null value.
			collList.setSelectedIndices(NOTHING_SELECTED);
			collChanged();
		}
	}

	private void doSetAttribute() {
		if(currentColl == null) {
			return;
		}
		
		BlockingManager bm = mediator.getBlockingManager();
		boolean hasAccess = bm == null || !bm.isAnyComponentWriteBlocked(currentColl);		
		if(hasAccess) {
			String selection = (String) attribBox.getSelectedItem();
			if(selection != null) {
				try {
					currentColl.setAttribute(selection);
				} catch(NetworkCollection.CollectionConditionsNotFulfilledException e) {
					LOGGER.error("failed to set the identifying attribute", e);
				}
			}
		}
	}

	private void doUpdateName() {
		BlockingManager bm = mediator.getBlockingManager();
		if(currentColl == null || (bm != null && bm.isWriteBlocked(currentColl))) {
			return;
		}
		
		currentColl.setName(nameBox.getText());
	}

	/**
	 * Repainting re-runs the cell renderer, refreshing the blocked and compatibility notices.
	 */
	void repaintList() {
		collList.repaint();
	}

	protected void doApply() {
	}
	
	protected void doReset() {
	}
}
