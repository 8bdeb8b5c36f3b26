/*
 * Shows a three-row Swing panel for moving networks between the application and an R session: a
 * send button with a name field, a load button with a combo box of network names held in R, and an
 * LED and close button for the Rserve connection. The name field follows the active network
 * through m_netListener, which the owner switches on and off with observeGraphChanges, and through
 * m_bundleListener, which is moved to whichever network bundle is active. Sending and loading go
 * through the RConsole singleton, and updateNetworkList refills the combo box from R. The LED and
 * close button sit in static fields, so each new instance replaces the ones the static
 * updateConnectionState acts on.
 */
package de.caldenia.rconsole.gui;

import de.caldenia.base.BundleNameChangeListener;
import de.caldenia.base.Mediator;
import de.caldenia.base.Network;
import de.caldenia.base.NetworkBundle;
import de.caldenia.base.NetworkChangeEvent;
import de.caldenia.base.NetworkChangeListener;
import de.caldenia.gui.dialogs.LedComponent;
import de.caldenia.gui.window.ViewModeHandler;
import de.caldenia.rconsole.RConnectionHandler;
import de.caldenia.rconsole.commands.CommandCallBack;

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

public class RSendReceiveComponent extends JPanel {

	private static final Logger logger = Logger.getLogger(RSendReceiveComponent.class);

	/**
	 * Holds the name under which the active network is sent to R; it is filled from the bundle
	 * name, but the user can edit it before sending.
	 */
	private final JTextField m_rNameTextField;
	private final Mediator m_mediator = Mediator.getInstance();
	private final JButton m_sendNetButton;

	/**
	 * Static, so these refer to the buttons of the most recently constructed instance; before any
	 * construction they are null, which updateConnectionState checks.
	 */
	private static JButton m_closeButton;
	private static LedComponent m_ledButton;

	/**
	 * Enables sending only while the mediator has an active network. When that network has a
	 * bundle, the field is overwritten with the bundle name cut at its first dot, so "graph.xml"
	 * becomes "graph" and "a.b.c" becomes "a". With no active network the field keeps its old text
	 * but is disabled.
	 */
	public void updateSendButton() {
		Network net = m_mediator.getActiveNetwork();
		boolean netExists = net != null;
		m_sendNetButton.setEnabled(netExists);
		m_rNameTextField.setEnabled(netExists);
		if (netExists) {
			NetworkBundle nb = m_mediator.getBundle(net);
			if (nb != null) {
				String bundleName = nb.getNetworkName();
				if (bundleName.contains(".")) {
					bundleName = bundleName.substring(0, bundleName.indexOf("."));
				}
				m_rNameTextField.setText(bundleName);
			}
		}

	}

	/**
	 * Forwards bundle renames to networkNameChanged; m_netListener keeps it attached only to the
	 * active network's bundle.
	 */
	private final BundleNameChangeListener m_bundleListener = new BundleNameChangeListener() {
		public void nameChanged(String newName) {
			networkNameChanged(newName);
		}
	};

	private final NetworkChangeListener m_netListener = new NetworkChangeListener() {

		// Moves the rename listener from the old network's bundle to the new active one, so
		// renames of a network that is no longer active stop reaching the field, then refreshes
		// the send button and name.
		public void onNetworkChangeEvent(NetworkChangeEvent evt) {
			Network net = m_mediator.getActiveNetwork();
			NetworkBundle nb = m_mediator.getBundle(evt.getOldNetwork());
			if (nb != null) {
				nb.removeBundleNameChangedListener(m_bundleListener);
			}
			if (net != null) {
				nb = m_mediator.getBundle(net);
				nb.addBundleNameChangeListener(m_bundleListener);
			}
			updateSendButton();
		}
	};

	private final DefaultComboBoxModel<String> m_networkComboboxModel;
	private final JButton m_loadNetworkButton;

	/**
	 * Lights the LED when a connection to R exists, and enables close when either a connection
	 * exists or a process named "Rserve" is running. Any exception from these checks is printed
	 * and the buttons keep their prior state.
	 */
	public static void updateConnectionState() {

		if (null != m_ledButton) {
			try {

				m_ledButton.setValue(RConnectionHandler.isConnected());

				m_closeButton.setEnabled(RConnectionHandler.isConnected() ||
						RConnectionHandler.isProcessRunning("Rserve"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public RSendReceiveComponent() {

		m_rNameTextField = new JTextField(10);
		m_sendNetButton = new JButton("send");
		m_sendNetButton.setToolTipText("send a command to R");
		m_closeButton = new JButton("close");
		m_closeButton.setToolTipText("shutdown of Rserve");
		m_ledButton = new LedComponent();
		m_ledButton.setToolTipText(
				"create/close the connection to Rserve");

		m_sendNetButton.setEnabled(false);
		// Rows start at gridy 1 because gridy is incremented before the first add; each row puts a
		// button in column 0 and its partner in column 1, all stretching with weight 1.
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy++;
		add(m_sendNetButton, gbc);
		gbc.gridx++;
		add(m_rNameTextField, gbc);

		// Clicking send and releasing Enter in the name field both send the active network under
		// the typed name.
		m_sendNetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				RConsole.getInstance().sendActiveNetworkToR(m_rNameTextField.getText());
			}
		});

		m_rNameTextField.addKeyListener(new KeyAdapter() {

			public void keyReleased(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.VK_ENTER) {
					RConsole.getInstance().sendActiveNetworkToR(m_rNameTextField.getText());
				}
			}
		});

		gbc.gridx = 0;
		gbc.gridy++;
		m_loadNetworkButton = new JButton("load network");
		m_loadNetworkButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				// The selected combo entry names the R object to load; on success the window
				// switches to the analysis view, and on failure nothing happens here.
				RConsole.getInstance()
						.loadSelectedNetworkFromR(m_networkComboboxModel.getSelectedItem().toString(),
								new CommandCallBack<String>() {

									@Override
									public void done() {
										Mediator.getInstance()
												.getWindow()
												.getViewModeHandler()
												.setActiveMode(
														ViewModeHandler.ViewModeType.ANALYSIS);
									}

									@Override
									public void failed() {
									}
								});
			}
		});
		// Stays disabled until updateNetworkList finds at least one network name in R.
		m_loadNetworkButton.setEnabled(false);
		add(m_loadNetworkButton, gbc);
		gbc.gridx++;
		m_networkComboboxModel = new DefaultComboBoxModel<String>();
		add(new JComboBox(m_networkComboboxModel), gbc);
		// Runs after the combo box exists and sets the send button and name field from the current
		// active network.
		updateSendButton();
		gbc.gridx = 0;
		gbc.gridy++;
		add(m_ledButton, gbc);
		gbc.gridx++;

		add(m_closeButton, gbc);
		gbc.gridx++;

		updateConnectionState();
		m_ledButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				// The LED toggles the connection: when lit it calls shutdownRConnection(false),
				// otherwise getRConnection to connect, and either way the LED and close button are
				// refreshed.
				if (m_ledButton.getValue()) {
					RConnectionHandler.shutdownRConnection(false);
				} else
					RConnectionHandler.getRConnection();
				updateConnectionState();

			}
		});

		// Calls shutdownRConnection with true, unlike the LED's false, then refreshes both
		// buttons.
		m_closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				RConnectionHandler.shutdownRConnection(true);

				updateConnectionState();

			}
		});

	}

	/**
	 * Applies the same first-dot cut as updateSendButton, so "net.graphml" becomes "net";
	 * updateSendButton then runs and, when an active bundle exists, writes that bundle's cut name
	 * over it.
	 */
	public void networkNameChanged(String newName) {
		String name = newName;
		if (name.contains(".")) {
			name = name.substring(0, name.indexOf("."));
		}
		m_rNameTextField.setText(name);
		updateSendButton();
	}

	/**
	 * True registers m_netListener with the mediator and false removes it, so the field tracks
	 * network switches only while observing.
	 */
	public void observeGraphChanges(boolean observeMode) {
		if (observeMode) {
			m_mediator.addNetworkChangeListener(m_netListener);
		} else {
			m_mediator.removeNetworkChangeListener(m_netListener);
		}
	}

	/**
	 * Refills the combo box only while connected; otherwise the box is emptied and loading
	 * disabled.
	 */
	public void updateNetworkList() {
		if (RConnectionHandler.isConnected()) {
			RConsole.getInstance().getRNetworkList(new CommandCallBack<LinkedList<String>>() {
				public void done() {
					// Read before removeAllElements because clearing a DefaultComboBoxModel also
					// clears its selection. The old choice is kept when R still lists it,
					// otherwise the first name is chosen: with "g2" selected, {"g1","g2"} keeps
					// "g2" and {"g1","g3"} selects "g1".
					String selected = (String) m_networkComboboxModel.getSelectedItem();
					String[] netNames;
					// A null or empty result is treated as no networks: the box stays empty and
					// load stays disabled.
					if (returnObject != null && returnObject.size() > 0) {
						netNames = returnObject.toArray(new String[0]);
					} else {
						netNames = new String[0];
					}
					m_networkComboboxModel.removeAllElements();
					if (netNames.length > 0) {
						String newSelected = netNames[0];
						for (String s : netNames) {
							if (s.equals(selected)) {
								newSelected = s;
							}
							m_networkComboboxModel.addElement(s);
						}
						m_networkComboboxModel.setSelectedItem(newSelected);
						m_loadNetworkButton.setEnabled(true);
					} else {
						m_loadNetworkButton.setEnabled(false);
					}
				}

				// On failure the box is cleared and load disabled, so no stale name stays
				// selectable.
				public void failed() {
					m_networkComboboxModel.removeAllElements();
					m_loadNetworkButton.setEnabled(false);
					logger.error("network listing failed!");
				}
			});
		} else {
			m_networkComboboxModel.removeAllElements();
			m_loadNetworkButton.setEnabled(false);
		}
	}

}
