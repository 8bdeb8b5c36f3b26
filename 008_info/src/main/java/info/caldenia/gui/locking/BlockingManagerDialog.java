/*
 * Swing dialog that lists every network and network collection from the mediator and lets the user
 * block or unblock read and write access on the selected entry. The list model pulls its entries
 * from the mediator on each call and fires refresh events when networks or collections appear or
 * disappear. The model and the blocking listener are registered only while the window is open.
 * Selecting a row stores either a network or a collection, which the four buttons pass to the
 * BlockingManager. Status labels are refreshed on each selection change and on each blocking event
 * that may affect the selection.
 */
package info.caldenia.gui.locking;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeListener;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionManagerListener;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.AbstractDialog;
import info.caldenia.gui.window.CaldeniaWindow;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BlockingManagerDialog extends AbstractDialog {

  private static final long serialVersionUID = -4818456119321503180L;

  /**
   * Keeps the status labels current while the dialog is open. Network events also refresh the
   * display when a collection is selected, because the collection's "comp" status depends on the
   * blocks on its member networks. Collection events refresh it only when that exact collection is
   * selected.
   */
  private final BlockingListener blockingListener = new BlockingListener() {

    @Override
    public void blockingPreEvent() {}

    @Override
    public void blockingPostEvent() {}

    @Override
    public void blockedForReadAccess(Network network) {
      if(network == selectedNetwork || selectedCollection != null) {
        updateDisplay();
      }
    }

    @Override
    public void blockedForReadAccess(NetworkCollection networkCollection) {
      if(selectedCollection == networkCollection) {
        updateDisplay();
      }
    }

    @Override
    public void blockedForWriteAccess(Network network) {
      if(network == selectedNetwork || selectedCollection != null) {
        updateDisplay();
      }
    }

    @Override
    public void blockedForWriteAccess(NetworkCollection networkCollection) {
      if(selectedCollection == networkCollection) {
        updateDisplay();
      }
    }

    @Override
    public void unblockedForReadAccess(Network network) {
      if(network == selectedNetwork || selectedCollection != null) {
        updateDisplay();
      }
    }

    @Override
    public void unblockedForReadAccess(NetworkCollection networkCollection) {
      if(selectedCollection == networkCollection) {
        updateDisplay();
      }
    }

    @Override
    public void unblockedForWriteAccess(Network network) {
      if(network == selectedNetwork || selectedCollection != null) {
        updateDisplay();
      }
    }

    @Override
    public void unblockedForWriteAccess(NetworkCollection networkCollection) {
      if(selectedCollection == networkCollection) {
        updateDisplay();
      }
    }
  };

  private JList<String> elemList;

  /**
   * Also serves as the network and collection listener, so it is registered and unregistered
   * together with blockingListener.
   */
  private NetworkCollectionOrNetworkListModel elemModel;

  private JButton blockReadButton;
  private JButton blockWriteButton;
  private JButton unblockReadButton;
  private JButton unblockWriteButton;
  private JLabel showReadBlocked;
  private JLabel showWriteBlocked;
  private JLabel errorMessageLabel;

  /**
   * At most one of these two is non-null; selectionChanged resets both before setting one of them,
   * and both are null when nothing is selected.
   */
  private Network selectedNetwork;
  private NetworkCollection selectedCollection;

  public BlockingManagerDialog(final CaldeniaWindow win) {
    super("blockingmanagerdialog", win);
    initDialog();
  }

  /**
   * Presents networks first, then collections, as one flat list of labels. No copy is kept, so
   * every lookup reads the mediator's current lists.
   */
  private class NetworkCollectionOrNetworkListModel extends AbstractListModel<String> implements NetworkChangeListener,
      NetworkCollectionManagerListener {

    private static final long serialVersionUID = -5202082798520693985L;
    private final Mediator mediator;
    /**
     * Size reported at the last refresh, used so that a refresh also covers rows that have just
     * disappeared.
     */
    private int oldSize;

    private NetworkCollectionOrNetworkListModel(final Mediator mediator) {
      this.mediator = mediator;
      update();
    }

    /**
     * Fires a change from row 0 up to the larger of the old and new sizes. For example, shrinking
     * from 5 rows to 3 notifies rows 0..5, so the removed rows are repainted too.
     */
    private void update() {
      if(oldSize < getSize()) {
        oldSize = getSize();
      }
      fireContentsChanged(this, 0, oldSize);
      oldSize = getSize();
    }

    @Override
    public int getSize() {
      return mediator.getAllNetworks().size() + mediator.getNetworkCollectionManager().getNetworkCollections().size();
    }

    @Override
    public String getElementAt(final int index) {
      final List<Network> networks = mediator.getAllNetworks();
      // Index mapping example: with 2 networks and 3 collections, indexes 0 and 1 are networks and
      // index 3 is collection 1.
      if(index < networks.size()) {
        return mediator.getBundle(networks.get(index)).getNetworkName() + " (network)";
      }
      return mediator.getNetworkCollectionManager().getNetworkCollections().get(index - networks.size()).getName() + " (collection)";
    }

    /**
     * Returns null for indexes past the network range; selectionChanged relies on this to fall
     * back to getCollectionAt.
     */
    public Network getNetworkAt(final int index) {
      final List<Network> networks = mediator.getAllNetworks();
      return index < networks.size() ? networks.get(index) : null;
    }

    public NetworkCollection getCollectionAt(final int index) {
      final List<Network> networks = mediator.getAllNetworks();
      return index >= networks.size() ? mediator.getNetworkCollectionManager().getNetworkCollections().get(index - networks.size()) : null;
    }

    @Override
    public void collectionAdded(final NetworkSet networkSet) {
      update();
    }

    @Override
    public void collectionRemoved(final NetworkSet networkSet) {
      update();
    }

    /**
     * Nesting depth of PRE/POST brackets. Creations and disposals inside a bracket set hasChanges
     * and are applied once the outermost POST arrives.
     */
    private int preEventCount;

    private boolean hasChanges;

    @Override
    public void onNetworkChangeEvent(final NetworkChangeEvent nce) {
      switch(nce.getType()) {
        case CREATION:
        case DISPOSAL:
          if(preEventCount == 0) {
            update();
          } else {
            hasChanges = true;
          }
          break;
        case PRE:
          preEventCount++;
          break;
        case POST:
          // Clamps at zero so that an unmatched POST cannot leave the counter negative and stop
          // later refreshes.
          if(--preEventCount < 0) {
            preEventCount = 0;
          }
          if(preEventCount == 0 && hasChanges) {
            hasChanges = false;
            update();
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  protected JComponent createDialogComponent() {
    final JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));

    final GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(5, 5, 5, 5);
    c.anchor = GridBagConstraints.CENTER;

    // Created here but subscribed to the mediator only in windowOpened below.
    elemModel = new NetworkCollectionOrNetworkListModel(this.m_mediator);

    addWindowListener(new WindowAdapter() {

      @Override
      public void windowOpened(WindowEvent e) {
        // Subscribes on open and then refreshes, because networks, collections or blocks may have
        // changed while the dialog was closed.
        BlockingManagerDialog.this.m_mediator.addNetworkChangeListener(elemModel);
        BlockingManagerDialog.this.m_mediator.getNetworkCollectionManager().addNetworkCollectionManagerListener(elemModel);
        BlockingManagerDialog.this.m_mediator.getBlockingManager().addBlockingListener(blockingListener);
        elemModel.update();
        updateDisplay();
      }

      @Override
      public void windowClosed(WindowEvent e) {
        // Unsubscribes on close so the closed dialog stops receiving and reacting to events.
        BlockingManagerDialog.this.m_mediator.removeNetworkChangeListener(elemModel);
        BlockingManagerDialog.this.m_mediator.getNetworkCollectionManager().removeNetworkCollectionManagerListener(elemModel);
        BlockingManagerDialog.this.m_mediator.getBlockingManager().removeBlockingListener(blockingListener);
      }
    });

    elemList = new JList<>(elemModel);
    elemList.addListSelectionListener(e -> {
      selectionChanged(elemList.getSelectedIndex());
    });

    final JScrollPane scrollPane = new JScrollPane(elemList);

    c.fill = GridBagConstraints.BOTH;
    c.weighty = 1;
    c.weightx = 1;
    c.gridx = 0;
    c.gridy = 0;
    // The list spans 8 rows so it sits beside the whole column of buttons and labels in column 4.
    c.gridwidth = 4;
    c.gridheight = 8;
    panel.add(scrollPane, c);

    blockReadButton = new JButton("block read");
    blockWriteButton = new JButton("block write");
    unblockReadButton = new JButton("unblock read");
    unblockWriteButton = new JButton("unblock write");
    // Captured once, so the buttons act on the manager that existed when the dialog component was
    // built.
    BlockingManager blockingManager = this.m_mediator.getBlockingManager();

    blockReadButton.addActionListener(e -> {
      // Wrapped in execute so that an IllegalStateException from a double block or a mismatched
      // unblock is shown in the dialog instead of escaping the event handler.
      execute(() -> {
        // A selected network takes precedence; with nothing selected the buttons are disabled, so
        // both branches are skipped only in unexpected states.
        if(selectedNetwork != null) {
          blockingManager.blockReadAccess(selectedNetwork);
        } else if(selectedCollection != null) {
          blockingManager.blockReadAccess(selectedCollection);
        }
      });
    });

    blockWriteButton.addActionListener(e -> {
      execute(() -> {
        if(selectedNetwork != null) {
          blockingManager.blockWriteAccess(selectedNetwork);
        } else if(selectedCollection != null) {
          blockingManager.blockWriteAccess(selectedCollection);
        }
      });
    });

    unblockReadButton.addActionListener(e -> {
      execute(() -> {
        if(selectedNetwork != null) {
          blockingManager.unblockReadAccess(selectedNetwork);
        } else if(selectedCollection != null) {
          blockingManager.unblockReadAccess(selectedCollection);
        }
      });
    });

    unblockWriteButton.addActionListener(e -> {
      execute(() -> {
        if(selectedNetwork != null) {
          blockingManager.unblockWriteAccess(selectedNetwork);
        } else if(selectedCollection != null) {
          blockingManager.unblockWriteAccess(selectedCollection);
        }
      });
    });

    c.fill = GridBagConstraints.HORIZONTAL;
    c.weighty = 0;
    c.weightx = 0;
    c.gridx = 4;
    c.gridwidth = 1;
    c.gridheight = 1;

    panel.add(blockWriteButton, c);
    c.gridy++;
    panel.add(blockReadButton, c);
    c.gridy++;
    panel.add(unblockWriteButton, c);
    c.gridy++;
    panel.add(unblockReadButton, c);
    // gridy is incremented again below before the first label is added, which leaves row 4 empty
    // between the buttons and the labels.
    c.gridy++;

    showReadBlocked = new JLabel();
    showWriteBlocked = new JLabel();

    errorMessageLabel = new JLabel();

    c.gridy++;
    panel.add(showReadBlocked, c);
    c.gridy++;
    panel.add(showWriteBlocked, c);

    c.gridy++;
    panel.add(errorMessageLabel, c);

    // JList reports -1 when nothing is selected, so this initial call starts with all four buttons
    // disabled and empty labels.
    selectionChanged(elemList.getSelectedIndex());

    return panel;
  }

  /**
   * Clears the previous selection and any error text first, so a stale target or message never
   * carries over to the new row.
   */
  private void selectionChanged(final int index) {
    selectedNetwork = null;
    selectedCollection = null;
    errorMessageLabel.setText("");
    if(index < 0) {
      blockReadButton.setEnabled(false);
      blockWriteButton.setEnabled(false);
      unblockReadButton.setEnabled(false);
      unblockWriteButton.setEnabled(false);
      return;
    } else {
      blockReadButton.setEnabled(true);
      blockWriteButton.setEnabled(true);
      unblockReadButton.setEnabled(true);
      unblockWriteButton.setEnabled(true);
    }
    // Tries the network range first; if the index lies past it, the row is a collection.
    selectedNetwork = elemModel.getNetworkAt(index);
    if(selectedNetwork == null) {
      selectedCollection = elemModel.getCollectionAt(index);
    }
    updateDisplay();
  }

  private void updateDisplay() {
    if(selectedNetwork == null && selectedCollection == null) {
      showReadBlocked.setText("");
      showWriteBlocked.setText("");
      return;
    }

    BlockingManager blockingManager = m_mediator.getBlockingManager();
    if(selectedNetwork != null) {
      showWriteBlocked.setText("write blocked: " + blockingManager.isWriteBlocked(selectedNetwork));
      showReadBlocked.setText("read blocked: " + blockingManager.isReadBlocked(selectedNetwork));
    } else {
      // A collection is passed as a NetworkSet here, so "comp" also reflects blocks on its member
      // networks.
      showWriteBlocked.setText("write blocked: " + blockingManager.isWriteBlocked(selectedCollection) + ", comp: " + blockingManager.isAnyComponentWriteBlocked(selectedCollection));
      showReadBlocked.setText("read blocked: " + blockingManager.isReadBlocked(selectedCollection) + ", comp: " + blockingManager.isAnyComponentReadBlocked(selectedCollection));
    }
  }

  /**
   * Runs a blocking action and catches runtime failures: the message goes to the error label and
   * the stack trace is printed. The label stays until the selection changes.
   */
  private void execute(Runnable r) {
    try {
      r.run();
    } catch(RuntimeException e) {
      errorMessageLabel.setText(e.getMessage());
      e.printStackTrace();
    }
  }

  @Override
  protected JComponent createButtonComponent() {
    return createButtonPane(8);
  }

  /**
   * Blocking changes take effect directly on button press, so there is nothing to apply or reset.
   */
  @Override
  protected void doApply() {}

  @Override
  protected void doReset() {}
}
