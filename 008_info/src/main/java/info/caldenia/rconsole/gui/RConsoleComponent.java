/*
 * Assembles the R console panel from top to bottom: the shared display of the ALL console, an
 * input row with a " >  " prompt, and an RSendReceiveComponent. The network list in that component
 * is refreshed after every command RConsole reports and after each reconnection reported by
 * RConnectionHandler. activate lets the owner start or stop tracking of network changes and, when
 * starting, refreshes the controls and focuses the input.
 */
package info.caldenia.rconsole.gui;

import info.caldenia.base.Mediator;
import info.caldenia.rconsole.RConnectionHandler;
import info.caldenia.rconsole.RReconnectionListener;
import info.caldenia.rconsole.generalConsole.Console;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;

public class RConsoleComponent implements RReconnectionListener {
  /**
   * Package-visible so RInputConsole uses the same color for typed text and for echoing user
   * input.
   */
  static final Color USER_INPUT_COLOR = Color.BLACK;
  private JPanel m_basePanel;
  private JComponent m_inputComponent;
  private JComponent m_console;
  private RSendReceiveComponent m_sendReceiveNetworks;
  
  /**
   * initializes the panel
   */
  public RConsoleComponent() {
    createPanel();
  }
  
  public void commandExecuted() {
    m_sendReceiveNetworks.updateNetworkList();    
  }
  
  /**
   * Called by RConnectionHandler once createPanel has registered this object.
   */
  public void reconnectionEvent(){
	m_sendReceiveNetworks.updateNetworkList();    
  }
  
  
  /**
   * creates and sets up the display
   */
  private void createPanel()  {
    m_basePanel = new JPanel();
    m_basePanel.setLayout(new GridBagLayout());
    JLabel leadIn = new JLabel(" >  ");
    leadIn.setBackground(Color.white);
    leadIn.setOpaque(true);    
    
    leadIn.setForeground(USER_INPUT_COLOR);
    leadIn.setBackground(Color.WHITE);
    
    RInputConsole inputConsole = new RInputConsole();

    Console con = Console.getConsoleInstance(Console.ConsoleType.ALL);
    m_console = con.createDisplay().getComponent();
    m_console.setBorder(createComponentBorder());    
             
      
    
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    // Only the console row has vertical weight, so it takes all extra height while the input and
    // network rows keep their preferred height.
    gbc.weighty = 1;
    
    m_basePanel.add(m_console,gbc);
    
    JPanel inputPanel = new JPanel(new BorderLayout()); 
    inputPanel.add(leadIn, BorderLayout.WEST);
    m_inputComponent = inputConsole.getComponent();
    inputPanel.add(m_inputComponent, BorderLayout.CENTER);
    inputPanel.setBorder(createComponentBorder());    
            

    gbc.gridy = gbc.gridy+1;
    gbc.weighty = 0;
    gbc.gridx = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    
    
    m_basePanel.add(inputPanel, gbc);


    
   
    // Reuses the input row's constraints, so the network controls also fill horizontally with no
    // vertical weight.
    gbc.gridy = gbc.gridy+1;
    m_sendReceiveNetworks = new RSendReceiveComponent(Mediator.getInstance());
    m_basePanel.add(m_sendReceiveNetworks,gbc);
    
    
    // Any command RConsole reports as executed may have changed R's variables, so the combo box is
    // refilled.
    RConsole.getInstance().addCommandListener( new ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        m_sendReceiveNetworks.updateNetworkList();
	      }
	    });
    
    RConnectionHandler.addReconnectionListener(this);
  }
  
  /**
   * A lowered bevel framed by 4-pixel empty margins on the left and right.
   */
  private static final CompoundBorder createComponentBorder() {
    return BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(0,4,0,4),
        BorderFactory.createBevelBorder(BevelBorder.LOWERED)
        );    
  }
  /**
   * @return the panel
   */
  public JPanel getConsolePanel() {
    return m_basePanel;
  }

  /**
   * gives the focus to the input TextPane
   */
  public void setInputFocus() {
    m_inputComponent.requestFocus();
  }
  
  /**
   * enables or disables the console
   * @param active console enabled if true
   */
  public void activate(boolean active) {
    // Deactivating only removes the network change listener; activating also reloads the network
    // list, updates the send button and name field, and moves focus to the input.
    m_sendReceiveNetworks.observeGraphChanges(active);
    if(active) {
      m_sendReceiveNetworks.updateNetworkList();
      m_sendReceiveNetworks.updateSendButton();
      m_sendReceiveNetworks.observeGraphChanges(active);
      setInputFocus();
    }
  }
  
  
  
}
