/*
 * A Swing panel that links the mediator's active network to an R session. The send button, or
 * Enter in the name field, pushes the active network to R under the typed name. The combo box and
 * load button pull back networks that R lists. The LED toggle and close button manage the Rserve
 * connection. Listeners on the mediator, on the active bundle and on the blocking manager keep the
 * send controls in step; observeGraphChanges(true) registers them and observeGraphChanges(false)
 * removes them.
 */
package info.caldenia.rconsole.gui;

import info.caldenia.base.BundleNameChangeListener;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeListener;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.dialogs.LedComponent;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.window.ViewModeHandler;
import info.caldenia.rconsole.RConnectionHandler;
import info.caldenia.rconsole.commands.CommandCallBack;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Panel showing buttons to create the connection to R
 * as well as stop the Rserve process. In addition it
 * allows sending the currently active graph to R with
 * a newly chosen name, or loading networks known by R.
 */
public class RSendReceiveComponent extends JPanel {

    private static final long serialVersionUID = 2750251249226299937L;
    private static final Logger logger = Logger.getLogger(RSendReceiveComponent.class);

    private final JTextField m_rNameTextField;
    private final Mediator m_mediator;
    private final JButton m_sendNetButton;
    /**
     * These two fields are static and are reassigned by every constructor call, so
     * updateConnectionState only ever reaches the buttons of the most recently built panel.
     */
    private static JButton m_closeButton;
    private static LedComponent m_ledButton;

    /**
     * Send is enabled only when an active network exists and the blocking manager, if there is
     * one, does not write-block it. The name field is enabled whenever a network is active, even
     * while it is write-blocked.
     */
    public void updateSendButton() {
        final Network activeNet = m_mediator.getActiveNetwork();
        final boolean activeNetExist = activeNet != null;
        final BlockingManager blockingManager = m_mediator.getBlockingManager();
        final boolean isWriteBlocked = activeNetExist && blockingManager != null && blockingManager.isWriteBlocked(activeNet);
        m_sendNetButton.setEnabled(activeNetExist && !isWriteBlocked);
        m_rNameTextField.setEnabled(activeNetExist);


        if (activeNetExist) {
            NetworkBundle nb = m_mediator.getBundle(activeNet);
            if (nb != null) {
                String t = nb.getNetworkName();
                // Cuts the name at its first dot to suggest an R name, so "graph.v2.gml" becomes
                // "graph".
                if (t.contains(".")) t = t.substring(0, t.indexOf("."));
                m_rNameTextField.setText(t);
            }
        }
    }

    /**
     * Forwards renames of the active bundle to networkNameChanged, so the suggested R name follows
     * the bundle name.
     */
    private final BundleNameChangeListener m_bundleListener =
            new BundleNameChangeListener() {
                @Override
                public void nameChanged(String newName) {
                    networkNameChanged(newName);
                }
            };

    /**
     * When the active network switches, this moves the bundle listener from the old network's
     * bundle to the new one, so renames of a network that is no longer active stop reaching this
     * panel.
     */
    private final NetworkChangeListener m_netListener =
            new NetworkChangeListener() {
                public void onNetworkChangeEvent(NetworkChangeEvent e) {
                    // in case the network changes, we need to adjust our name re network.
                    final Network activeNet = m_mediator.getActiveNetwork();

                    final NetworkBundle nbOld = m_mediator.getBundle(e.getOldNetwork());
                    if (nbOld != null)
                        nbOld.removeBundleNameChangedListener(m_bundleListener);
                    if (activeNet != null) {
                        NetworkBundle nb = m_mediator.getBundle(activeNet);
                        nb.addBundleNameChangeListener(m_bundleListener);
                    }
                    updateSendButton();
                }
            };


    /**
     * Batches write-block changes. Between blockingPreEvent and its matching blockingPostEvent,
     * changes only set a flag, and updateSendButton runs once when the count drops back to zero.
     * For example, the sequence pre, block, unblock, post gives one refresh, at post. Outside a
     * pre/post pair, a change refreshes at once.
     */
    private final BlockingListener m_blockingListener = new BlockingListener() {
        private int preEventCount = 0;

        private boolean writeBlockChanged = false;

        // The flag is cleared before refreshing, so later post events without new changes do not
        // refresh again.
        private void handleChanges() {
            if (preEventCount == 0) {
                if (writeBlockChanged) {
                    writeBlockChanged = false;
                    updateSendButton();
                }
            }
        }

        public void blockingPreEvent() {
            preEventCount++;
        }

        public void blockingPostEvent() {
            preEventCount--;
            handleChanges();
        }

        // Read blocks and collection-level events do not affect the send controls and are ignored.
        public void blockedForReadAccess(Network source) {
        }

        public void blockedForReadAccess(NetworkCollection nc) {
        }

        // Compares by identity; only blocks on the active network change the send button.
        public void blockedForWriteAccess(Network source) {
            if (m_mediator.getActiveNetwork() == source) {
                writeBlockChanged = true;
                handleChanges();
            }
        }

        public void blockedForWriteAccess(NetworkCollection nc) {
        }

        public void unblockedForReadAccess(Network source) {
        }

        public void unblockedForReadAccess(NetworkCollection nc) {
        }

        public void unblockedForWriteAccess(Network source) {
            if (m_mediator.getActiveNetwork() == source) {
                writeBlockChanged = true;
                handleChanges();
            }
        }

        public void unblockedForWriteAccess(NetworkCollection nc) {
        }
    };


    /**
     * Strips the name at its first dot, so "net.xml" becomes "net". updateSendButton then rewrites
     * the field from the active bundle's own name when a bundle exists.
     */
    public void networkNameChanged(String newName) {
        if (newName.contains("."))
            newName = newName.substring(0, newName.indexOf("."));
        m_rNameTextField.setText(newName);
        updateSendButton();
    }

    /**
     * With true, the bundle listener is removed and then re-added, so repeated calls with true do
     * not register it twice. Only the bundle that is active at call time is touched here; later
     * network switches are handled by m_netListener.
     */
    public void observeGraphChanges(boolean value) {
        final BlockingManager blockingManager = m_mediator.getBlockingManager();
        final Network activeNet = m_mediator.getActiveNetwork();
        final NetworkBundle activeBundle = activeNet != null ? m_mediator.getBundle(activeNet) : null;
        if (value) {
            m_mediator.addNetworkChangeListener(m_netListener);
            if (activeBundle != null) {
                activeBundle.removeBundleNameChangedListener(m_bundleListener);
                activeBundle.addBundleNameChangeListener(m_bundleListener);
            }
            if (blockingManager != null)
                blockingManager.addBlockingListener(m_blockingListener);
        } else {
            m_mediator.removeNetworkChangeListener(m_netListener);
            if (activeBundle != null)
                activeBundle.removeBundleNameChangedListener(m_bundleListener);
            if (blockingManager != null)
                blockingManager.removeBlockingListener(m_blockingListener);
        }
    }

    /**
     * Holds the network names reported by R; only updateNetworkList fills it.
     */
    private final DefaultComboBoxModel<String> m_networkComboboxModel;
    private final JButton m_loadNetworkButton;

    /**
     * Creates the UI element.
     *
     * @param mediator The mediator associated with the panel
     */
    public RSendReceiveComponent(final Mediator mediator) {
        m_mediator = mediator;

        m_rNameTextField = new JTextField(10);
        m_sendNetButton = new JButton("send");
        m_sendNetButton.setToolTipText("send a command to R");

        m_closeButton = new JButton("close");
        m_closeButton.setToolTipText("shutdown of Rserve");

        m_ledButton = new LedComponent();
        m_ledButton.setToolTipText("create/close the connection to Rserve");

        // Stays disabled until updateSendButton runs later in the constructor.
        m_sendNetButton.setEnabled(false);

        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        // gridy is raised to 1 before the first add, so row 0 stays empty. Send and name sit on
        // row 1, load and combo box on row 2, and LED and close on row 3.
        gbc.gridy++;
        add(m_sendNetButton, gbc);
        gbc.gridx++;
        add(m_rNameTextField, gbc);

        // Sends the active network to R under the text currently in the name field.
        m_sendNetButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                //send the current network
                RConsole.getInstance().sendActiveNetworkToR(m_mediator, m_rNameTextField.getText());
            }
        });

        m_rNameTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                // Enter sends only while the send button is enabled, so the keyboard path obeys
                // the same active-network and write-block rule.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && m_sendNetButton.isEnabled())
                    //send the current network
                    RConsole.getInstance().sendActiveNetworkToR(m_mediator, m_rNameTextField.getText());
            }
        });

        //add load network button to load selected network
        gbc.gridy++;
        gbc.gridx = 0;

        m_loadNetworkButton = new JButton("load network");
        m_loadNetworkButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                //open the selected item in combobox
                RConsole.getInstance().loadSelectedNetworkFromR(m_mediator, m_networkComboboxModel.getSelectedItem().toString(),
                        new CommandCallBack<String>() {
                            @Override
                            public void failed() {
                            }

                            @Override
                            public void done() {
                                m_mediator.getWindow().getViewModeHandler().setActiveMode(ViewModeHandler.ViewModeType.ANALYSIS);
                            }
                        });
            }
        });
        // Stays disabled until updateNetworkList finds at least one network.
        m_loadNetworkButton.setEnabled(false);
        add(m_loadNetworkButton, gbc);
        gbc.gridx++;

        m_networkComboboxModel = new DefaultComboBoxModel<String>();
        JComboBox selectExistingGraphInRBox = new JComboBox(m_networkComboboxModel);
        add(selectExistingGraphInRBox, gbc);


        /*add R stop/reset connection button*/
        updateSendButton();
        gbc.gridx = 0;
        gbc.gridy += 1;

        add(m_ledButton, gbc);
        gbc.gridx++;

        add(m_closeButton, gbc);
        gbc.gridx++;

        /*set current connection state*/
        updateConnectionState();

        m_ledButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // If the LED shows a connection, it is shut down with false, whereas the close
                // button passes true; otherwise a connection is requested. Either way the widgets
                // are then re-read from the connection state.
                if (m_ledButton.getValue())
                    //disconnect
                    RConnectionHandler.shutdownRConnection(false);
                else
                    //create connection
                    RConnectionHandler.getRConnection();
                //update current connection status
                updateConnectionState();
            }
        });

        m_closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                RConnectionHandler.shutdownRConnection(true);
                updateConnectionState();
            }
        });
    }

    /**
     * When connected, asks R for its network list through a callback and rebuilds the combo box,
     * keeping the previous selection if it is still listed and otherwise picking the first entry.
     * For example, with previous "b" and list [a, b, c], "b" stays selected; with previous "x",
     * "a" is selected. On failure, or when not connected, the list is cleared and loading is
     * disabled.
     */
    public void updateNetworkList() {
        if (RConnectionHandler.isConnected()) {
            RConsole.getInstance().getRNetworkList(m_mediator, new CommandCallBack<LinkedList<String>>() {

                @Override
                public void failed() {
                    m_networkComboboxModel.removeAllElements();
                    m_loadNetworkButton.setEnabled(false);
                    logger.error("network listing failed!");
                }

                @Override
                public void done() {
                    //handle correct update of the list
                    Object lastSelection = m_networkComboboxModel.getSelectedItem();
                    String[] newList;
                    // returnObject is inherited from CommandCallBack and carries the listing. Null
                    // and empty are both treated as an empty list.
                    if (returnObject != null && returnObject.size() > 0)
                        newList = returnObject.toArray(new String[0]);
                    else
                        newList = new String[0];

                    //initialize model
                    m_networkComboboxModel.removeAllElements();
                    if (newList.length > 0) {
                        //keep selection
                        String newSelection = newList[0];
                        for (String t : newList) {
                            if (t.equals(lastSelection))
                                newSelection = t;
                            m_networkComboboxModel.addElement(t);
                        }
                        m_networkComboboxModel.setSelectedItem(newSelection);
                        m_loadNetworkButton.setEnabled(true);
                    } else
                        m_loadNetworkButton.setEnabled(false);
                }
            });
        } else {
            m_networkComboboxModel.removeAllElements();
            m_loadNetworkButton.setEnabled(false);
        }
    }

    /**
     * Updates the connection state of the Rserve process
     * and the UI.
     */
    public static void updateConnectionState() {
        // Null until a panel has been built, so the method can be called earlier and then does
        // nothing.
        if (null != m_ledButton) {
            try {
                m_ledButton.setValue(RConnectionHandler.isConnected());
                // The close button also stays enabled when there is no connection but an Rserve
                // process is still running, so that process can still be shut down.
                m_closeButton.setEnabled(RConnectionHandler.isConnected() || RConnectionHandler.isProcessRunning("Rserve"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
