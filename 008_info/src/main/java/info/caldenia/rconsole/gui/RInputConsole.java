/*
 * Provides the text pane where R commands are typed. Releasing Enter echoes the text to the USER
 * and ALL consoles, passes it to RConsole.setInput and stores it in a history of at most 100
 * entries; Up and Down walk that history. A navigation filter keeps the caret from moving
 * vertically, leaving those keys to the history.
 */
package info.caldenia.rconsole.gui;

import info.caldenia.rconsole.generalConsole.Console;
import info.caldenia.rconsole.generalConsole.ConsoleWriter;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

public class RInputConsole {
  /**
   * Once the history exceeds this size the oldest entry is dropped.
   */
  private final int MEMORY_SIZE = 100;
  private final JTextPane m_TextPane;
  private final ArrayList<String> m_Memory;
  /**
   * -1 means no history entry is shown and 0 is the newest. The list index is size minus position
   * minus one: with history {"a","b","c"}, position 0 shows "c" and 2 shows "a".
   */
  private int m_MemoryPos;
  private final ConsoleWriter m_UserInputWriter; 
  RInputConsole() {            
    m_TextPane = new JTextPane();    
    m_TextPane.setNavigationFilter(new CaretNavigation());
    m_TextPane.addKeyListener(new ConsoleKeyListener());
    m_TextPane.setForeground(RConsoleComponent.USER_INPUT_COLOR);    
    m_TextPane.setText("");
    m_TextPane.setBackground(Color.white);
    m_Memory = new ArrayList<String>();
    m_MemoryPos = -1;
    m_UserInputWriter = new ConsoleWriter(new Console.ConsoleType[]{Console.ConsoleType.USER, Console.ConsoleType.ALL}, "UserInput", RConsoleComponent.USER_INPUT_COLOR);
  }
  /**
   * sets the TextPane enabled or disabled
   * @param enable
   */
  void setEnabled(boolean enable) {
    m_TextPane.setEnabled(enable);
  }
  /**
   * @return the associated JTextPane
   */
  JComponent getComponent() {
    return m_TextPane;
  }
  /**
   * sends the current text of the TextPane to R
   */
  private void sendInput(){
    String command = m_TextPane.getText();
    // Empty text is neither sent nor stored, but the pane is still cleared and the history
    // position reset.
    if(command.length()>0) {
      String cmd = command.substring(0, command.length());      
      m_UserInputWriter.write(cmd);
      RConsole.getInstance().setInput(cmd);
      // Stored after RConsole has handled it; when a 101st entry arrives the first is removed,
      // keeping 100.
      m_Memory.add(cmd);
      if(m_Memory.size()>MEMORY_SIZE) {
        m_Memory.remove(0);
      }
    }
    m_TextPane.setText("");
    m_MemoryPos = -1;
  }
  /**
   * navigates to the next entry in the memory
   */
  private void loadNext() {
    // Up moves to an older entry and stops at the oldest, leaving the pane unchanged there.
    if(m_MemoryPos<m_Memory.size()-1) {
      m_MemoryPos++;
      m_TextPane.setText(m_Memory.get(m_Memory.size()-m_MemoryPos-1));
    }
  }
  
  /**
   * navigates to the previous entry in the memory
   */
  private void loadPrevious() {
    // Down moves to a newer entry; stepping past the newest clears the pane, and at -1 it does
    // nothing.
    if(m_Memory.size()>0 && m_MemoryPos != -1) {
      m_MemoryPos--;
      if(m_MemoryPos == -1) {
        m_TextPane.setText("");
      } else {
        m_TextPane.setText(m_Memory.get(m_Memory.size()-m_MemoryPos-1));
      }      
    }
  }  
  
  /**
   * sends if return key is pressed and allows navigation in the memory 
   * @see RInputConsole#loadNext()
   * @see RInputConsole#loadPrevious()
   *
   */
  private class ConsoleKeyListener implements KeyListener { 
    public void keyPressed(KeyEvent event) {
      if(event.getKeyCode() == KeyEvent.VK_ENTER) {
        // Making the pane read-only on press keeps Enter from inserting a line break into the
        // command; keyReleased sends the text and makes the pane editable again.
        m_TextPane.setEditable(false);        
      }
    }

    public void keyReleased(KeyEvent event) {
      if(event.getKeyCode() == KeyEvent.VK_ENTER) {
        sendInput();        
        m_TextPane.setEditable(true);
      } else if(event.getKeyCode() == KeyEvent.VK_UP) {
        loadNext();        
      } else if(event.getKeyCode() == KeyEvent.VK_DOWN) {
        loadPrevious();
      }      
    }

    public void keyTyped(KeyEvent event) { }
  }
  
  
  /**
   * restricts movement inside the TextArea to allow only 
   * left and right movement
   *
   */
  private class CaretNavigation extends NavigationFilter {        
    public int getNextVisualPositionFrom(JTextComponent text, int pos, Position.Bias bias, int direction, Position.Bias[] biasRet) throws BadLocationException {
      // Up and Down return the current position, so the caret stays put; left and right use the
      // default behavior.
      if(direction == SwingConstants.EAST || direction == SwingConstants.WEST) {
        return super.getNextVisualPositionFrom(text, pos, bias, direction, biasRet);
      } else {
        return pos;
      }
    }
  } 
}
