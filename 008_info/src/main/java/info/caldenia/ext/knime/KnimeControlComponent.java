/*
 * Builds the KNIME console panel: a log display on top and, beneath it, a toggle for the local
 * KNIME server, a button that queues the active network for sending, and a button that empties the
 * send queue. The panel owns its own KnimeConnection and registers itself as that connection's
 * state listener, so each connect, disconnect, export or flush refreshes the queue label and the
 * toggle through stateChanged. The send button's enabled state is recomputed from the mediator's
 * active network and blocking manager whenever the network changes or a network's write block
 * starts or ends.
 */
package info.caldenia.ext.knime;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.console.ConsoleDisplay;
import info.caldenia.console.LogDisplay;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class KnimeControlComponent implements ChangeListener {

	private static final Logger logger = Logger.getLogger(KnimeControlComponent.class);

	public static final String LOGGER_NAME = "knime";

	/**
	 * Console fed by the log display registered under LOGGER_NAME; it fills the whole top row of
	 * the panel.
	 */
	private final ConsoleDisplay m_display = LogDisplay.getLogDisplay(LOGGER_NAME).getDisplay();

	private final JPanel m_component = new JPanel();

	private final KnimeConnection m_connection;

	private JToggleButton m_connectionButton;

	private JButton m_flushQueue;

	private JButton m_sendButton;

	private final Mediator m_mediator;

	/**
	 * Defers send-button refreshes while a blocking event is in progress: preEventCount counts
	 * open pre/post brackets, and a write block or unblock on a network only sets a flag. Example:
	 * pre (count 1), blockedForWriteAccess (flag set, count still 1, nothing happens), post (count
	 * 0, one refresh). Read-access and collection callbacks are ignored.
	 */
	private BlockingListener m_blockingListener = new BlockingListener() {

		private int preEventCount = 0;
		private boolean writeBlockChanged = false;

		private void handleChanges() {
			// A change outside any bracket refreshes at once because the count is already zero;
			// the flag is cleared first so later post events do not refresh again without a new
			// change.
			if (preEventCount == 0 && writeBlockChanged) {
				writeBlockChanged = false;
				updateSendButton();
			}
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
		public void blockedForReadAccess(Network network) {
		}

		@Override
		public void blockedForReadAccess(NetworkCollection networkCollection) {
		}

		@Override
		public void blockedForWriteAccess(Network network) {
			writeBlockChanged = true;
			handleChanges();
		}

		@Override
		public void blockedForWriteAccess(NetworkCollection networkCollection) {
		}

		@Override
		public void unblockedForReadAccess(Network network) {
		}

		@Override
		public void unblockedForReadAccess(NetworkCollection networkCollection) {
		}

		@Override
		public void unblockedForWriteAccess(Network network) {
			writeBlockChanged = true;
			handleChanges();
		}

		@Override
		public void unblockedForWriteAccess(NetworkCollection networkCollection) {
		}

	};

	public KnimeControlComponent(final Mediator mediator) {
		this.m_mediator = mediator;
		this.m_connection = new KnimeConnection(mediator);
		this.m_component.setLayout(new GridBagLayout());
		GridBagConstraints constr = new GridBagConstraints();

		constr.gridx = 0;
		constr.gridy = 0;
		constr.weightx = 1;
		constr.weighty = 1;
		// The log display spans all three button columns and takes all spare width and height; the
		// buttons below get none.
		constr.gridwidth = 3;
		constr.fill = GridBagConstraints.BOTH;
		this.m_component.add(m_display.getComponent(), constr);
		constr.gridwidth = 1;
		constr.weighty = 0;
		constr.gridy++;
		constr.weightx = 0;
		// The connection button must exist before createFlushQueueButton runs, because that calls
		// stateChanged, which updates the toggle through updateConnectionButton.
		this.m_component.add(createConnectionButton(), constr);
		constr.gridx++;
		this.m_component.add(createSendButton(), constr);
		constr.weightx = 0;
		constr.gridx++;
		this.m_component.add(createFlushQueueButton(), constr);

		// KnimeConnection posts its state changes to the event dispatch thread, so stateChanged
		// here always runs on that thread.
		this.m_connection.addStateListener(this);

		// The send button is not refreshed at construction, so it stays enabled until the first
		// network change or write-block change.
		mediator.addNetworkChangeListener((NetworkChangeEvent event) -> updateSendButton());

		final BlockingManager blockingManager = mediator.getBlockingManager();

		// Without a blocking manager the send button reacts only to network changes.
		if (blockingManager != null) {
			blockingManager.addBlockingListener(m_blockingListener);
		}
	}

	private Component createFlushQueueButton() {
		m_flushQueue = new JButton();
		// Sets the initial label and enabled state from the current queue length, e.g. "no
		// networks in queue" and disabled for an empty queue.
		stateChanged(new ChangeEvent(this));
		m_flushQueue.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				m_connection.flushQueue();
			}
		});
		return m_flushQueue;
	}

	private JButton createSendButton() {
		m_sendButton = new JButton("send active network");
		m_sendButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String reason = "";
				// A click also starts the server if it is not running, so one click can both
				// connect and queue the network.
				if (!m_connection.isConnected()) {
					m_connection.connect();
				}
				Network network = m_mediator.getActiveNetwork();

				BlockingManager blockingManager = m_mediator.getBlockingManager();
				// With no blocking manager the network always counts as not blocked.
				boolean networkBlocked = network != null && blockingManager != null && blockingManager.isWriteBlocked(network);

				if (!m_connection.isConnected() || network == null || networkBlocked) {
					// Only the first matching reason is shown: no network, then a connect that
					// failed above (e.g. the server socket could not be opened), then a write
					// block.
					if (network == null) {
						reason = "you don't have an open network that could be send.";
					} else if (!m_connection.isConnected()) {
						reason = "please first establish a connection to KNIME using the KNIME button in the toolbar.";
					} else if (networkBlocked) {
						reason = "the open network is already in use by another operation";
					}
					JOptionPane
							.showMessageDialog(
									m_mediator.getWindow(),
									"<html>" + "to send networks to knime, make sure that" + "<ul> <li>the connection is established (the KNIME-button in the toolbar)</li>"
											+ " <li>that you have a network loaded and</li>"
											+ "<li>that the loaded network is not used" + "by another operation</li></ul>" + reason + "</html>");
				} else {
					// Only schedules a KnimeExportTask; the graph reaches the queue when that task
					// runs, and the queue label updates when it finishes.
					m_connection.sendGraph(network);
				}
			}
		});
		return m_sendButton;
	}

	private JToggleButton createConnectionButton() {
		m_connectionButton = new JToggleButton("activate");

		m_connectionButton.setIcon(new ImageIcon(KnimeExtension.class.getResource("resources/img/knime_off.gif")));
		m_connectionButton.setSelectedIcon(new ImageIcon(KnimeExtension.class.getResource("resources/img/knime_on.gif")));
		m_connectionButton.setToolTipText("enable KNIME connection");
		m_connectionButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Branches on the real connection state rather than the toggle's selection;
				// updateConnectionButton then overwrites text, tooltip and selection, so a failed
				// connect leaves the button unselected and labelled "activate".
				if (m_connection.isConnected()) {
					logger.info("stopping KNIME server");
					m_connection.disconnect();
					m_connectionButton.setToolTipText("enable KNIME connection");
					m_connectionButton.setText("activate");
				} else {
					logger.info("starting KNIME server");
					m_connection.connect();
					m_connectionButton.setToolTipText("disable KNIME connection");
					m_connectionButton.setText("deactivate");
				}
				updateConnectionButton();
			}
		});

		return m_connectionButton;
	}

	public JComponent getComponent() {
		return m_component;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Label pluralises by count: 1 gives "empty queue (1 network)", 3 gives "empty queue (3
		// networks)".
		int queued = m_connection.getQueueLength();
		if (queued > 0) {
			m_flushQueue.setText("empty queue (" + queued + " network" + (queued > 1 ? "s" : "") + ")");
		} else {
			m_flushQueue.setText("no networks in queue");
		}
		m_flushQueue.setEnabled(queued > 0);
		updateConnectionButton();
	}

	private void updateSendButton() {
		Network network = m_mediator.getActiveNetwork();

		final BlockingManager blockingManager = m_mediator.getBlockingManager();

		// Connection state is not considered here, so the button is enabled while disconnected;
		// its click handler connects first.
		boolean writeBlocked = network != null && blockingManager != null && blockingManager.isWriteBlocked(network);

		m_sendButton.setEnabled(network != null && !writeBlocked);
	}

	private void updateConnectionButton() {
		boolean connected = m_connection.isConnected();
		m_connectionButton.setSelected(connected);
		m_connectionButton.setText(connected ? "deactivate" : "activate");
		m_connectionButton.setToolTipText(connected ? "disable KNIME connection" : "enable KNIME connection");
	}
}
