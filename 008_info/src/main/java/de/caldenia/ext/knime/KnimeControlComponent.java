/*
 * Builds a Swing panel with a log display on top and a row of three buttons that drive a
 * KnimeConnection: a toggle to start or stop the server, a send button and a queue flush button.
 * The panel registers itself as the connection's state listener, so each state change refreshes
 * the flush button's label and enabled flag and the toggle's selection. A separate network change
 * listener enables the send button only while an active network exists. The toggle must be created
 * before the flush button, because creating the flush button calls stateChanged, which reads both
 * buttons.
 */
package de.caldenia.ext.knime;

import de.caldenia.base.Mediator;
import de.caldenia.base.NetworkChangeEvent;
import de.caldenia.base.NetworkChangeListener;
import de.caldenia.console.ConsoleDisplay;
import de.caldenia.console.LogDisplay;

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

/**
 * Visual control component. Does not establish the KNIME connection or manage it itself.
 * Uses KnimeConnection for establishing a connection with a KNIME client.
 *
 */
public class KnimeControlComponent implements ChangeListener{

	private static final Logger logger = Logger.getLogger(KnimeControlComponent.class);
	public static final String LOGGER_NAME = "knime";
	private final ConsoleDisplay m_display = LogDisplay.getLogDisplay(LOGGER_NAME).getDisplay();
	private final JPanel m_component = new JPanel();
	private final KnimeConnection m_connection = new KnimeConnection();
	private JToggleButton m_connectionButton;
	private JButton m_flushQueue;
	private JButton m_sendButton;

	/**
	 * Builds the visual control component.
	 */
	public KnimeControlComponent(){
		m_component.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// The log display spans all three button columns and, with weighty 1, takes all extra
		// vertical space; the button row below gets weighty 0.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth=3;
		gbc.fill=GridBagConstraints.BOTH;
		m_component.add(m_display.getComponent(),gbc);
		gbc.gridwidth=1;
		gbc.weighty=0;
		gbc.gridy++;
		gbc.weightx=0;
		m_component.add(createConnectionButton(), gbc);
		gbc.gridx++;
		m_component.add(createSendButton(),gbc);
		gbc.weightx=0;
		gbc.gridx++;
		m_component.add(createFlushQueueButton(),gbc);
		m_connection.addStateListener(this);
		// Sets the initial enabled state, since the listener added below only reacts to later
		// network changes.
		m_sendButton.setEnabled(Mediator.getInstance().getActiveNetwork()!=null);
		Mediator.getInstance().addNetworkChangeListener(new NetworkChangeListener() {
			
			@Override
			public void onNetworkChangeEvent(NetworkChangeEvent evt) {
				m_sendButton.setEnabled(Mediator.getInstance().getActiveNetwork()!=null);
			}
		});
	}

	private Component createFlushQueueButton() {
		m_flushQueue = new JButton();
		// Fills in the initial text and enabled state; m_connectionButton must already exist here.
		stateChanged(new ChangeEvent(this));
		m_flushQueue.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(final ActionEvent e) {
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
				String addDesc ="";
				// Sending starts the server on demand, but connect can fail (for example, if the
				// port is taken), so the connection is checked again below.
				if(!m_connection.isConnected()){
					m_connection.connect();
				}
				if(!m_connection.isConnected() || Mediator.getInstance().getActiveNetwork()==null){
					// A missing network takes precedence over a missing connection in the extra
					// hint.
					if(Mediator.getInstance().getActiveNetwork()==null){
						addDesc = "you don't have an open network that could be send.";
					} else if(!m_connection.isConnected()){
						addDesc = "please first establish a connection to KNIME using the KNIME button in the toolbar.";
					}
					JOptionPane.showMessageDialog(Mediator.getInstance().getWindow(), "<html>to send networks to knime, make sure that<ul> <li>the connection is established (the KNIME-button in the toolbar)</li> <li>that you have a network loaded.</li></ul>"+addDesc+"</html>");
				} else
				m_connection.sendGraph();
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
				if(m_connection.isConnected()){
					logger.info("stopping KNIME server");
					m_connection.disconnect();
					m_connectionButton.setToolTipText("enable KNIME connection");
					m_connectionButton.setText("activate");
				} else {
					logger.info("starting KNIME server");
					m_connection.connect();
					// The label only switches to "deactivate" if connect actually left the server
					// running.
					if(m_connection.isConnected()){
						m_connectionButton.setToolTipText("disable KNIME connection");
						m_connectionButton.setText("deactivate");
					}
				}
				// Clicking flips the toggle's selection even when connect fails, so the selection
				// is re-synced with the real connection state.
				m_connectionButton.setSelected(m_connection.isConnected());
			}
		});
		return m_connectionButton;
	}

	public JComponent getComponent() {
		return m_component;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		final int queueLength = m_connection.getQueueLength();
		if(queueLength>0){
			// The count picks the plural, for example 1 gives "empty queue (1 network)" and 3
			// gives "empty queue (3 networks)".
			m_flushQueue.setText("empty queue ("+queueLength + " network" + (queueLength>1?"s":"") + ")");
		} else {
			m_flushQueue.setText("no networks in queue");
		}
		m_flushQueue.setEnabled(queueLength>0);
		m_connectionButton.setSelected(m_connection.isConnected());
	}
}
