/*
 * Routes console input and network transfers to R through one lazily created instance. Input
 * starting with "caldenia: " is looked up by name among the network move commands; an R assignment
 * is evaluated without printing; any other text is evaluated and its result written out. setInput
 * prints results to the output writer while getInput stores them in feedback, which nameExists
 * reads after listing R's variables. Successful commands notify the registered ActionListeners,
 * which lets panels refresh their network lists.
 */
package info.caldenia.rconsole.gui;

import info.caldenia.base.Mediator;
import info.caldenia.rconsole.RConnectionHandler;
import info.caldenia.rconsole.RHelper;
import info.caldenia.rconsole.commands.CommandCallBack;
import info.caldenia.rconsole.commands.NetworkCMDs;
import info.caldenia.rconsole.commands.VisRCommand;
import info.caldenia.rconsole.generalConsole.Console;
import info.caldenia.rconsole.generalConsole.ConsoleWriter;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class RConsole {	
  private static RConsole instance;
  /**
   * Ends in a space, so splitting input on spaces yields "caldenia:" as the first word and the
   * command name as the second.
   */
  private static final String CMD_PREFIX = "caldenia: ";
  /**
   * Filled once in the constructor, keyed by each command's name, and used by setInput and
   * getInput to resolve typed command names.
   */
  private final HashMap<String, VisRCommand<?>> m_Commands;
  
  /**
   * Package-visible, unlike the other writers.
   */
  final ConsoleWriter m_rOutWriter;
  private final ConsoleWriter m_errorWriter;
  private final ConsoleWriter m_warningWriter;
  private final ConsoleWriter m_visCmdWriter;
  /**
   * Notified in insertion order by fireCommandExecuted; a listener added twice is called twice.
   */
  LinkedList<ActionListener> m_commandListeners = new LinkedList<ActionListener>();
  
  /**
   * adds an ActionListener that will be notified when a command is executed
   * @param al the listener
   */
  public void addCommandListener(ActionListener al) {
    m_commandListeners.add(al);
  }
  
  
  /**
   * A null callback is replaced by a no-op, so executeCMD always receives one. The textual form of
   * the command is echoed to the caldenia console before it runs.
   */
  public void loadSelectedNetworkFromR(Mediator mediator, final String netName, CommandCallBack<String> callBack) {
    CommandCallBack<String> cb = callBack;
    if(cb == null) {
      cb = new CommandCallBack<String>() {

        public void done() {
          
        }

        public void failed() {
          
        }
        
      };
    }

    m_visCmdWriter.write(getStringRep(NetworkCMDs.getNetworkMoveCommand(1), new String[]{netName}));
    NetworkCMDs.load().executeCMD(
        new String[]{netName}, cb, m_errorWriter, m_warningWriter);    
  }
  /**
   * sends the currently active network to R under the name netName
   * @param netName the name
   */
  public void sendActiveNetworkToR(Mediator mediator, final String netName) {
    // Does nothing for an empty name or when nameExists reports that the user declined to
    // overwrite an existing R variable. With a connection, nameExists runs ls() through getInput,
    // which notifies the command listeners before the send begins.
    if(netName.length() == 0 || nameExists(netName)) {
      return;
    }    
    m_visCmdWriter.write(getStringRep(NetworkCMDs.getNetworkMoveCommand(0), new String[]{netName}));
    NetworkCMDs.send().executeCMD(
      new String[]{netName},
      new CommandCallBack<String[]>() {
        // On success the returned text is printed and listeners are told "send active network"; on
        // failure a missing-name error is printed.
        public void done() {
          m_rOutWriter.write(returnString);
          fireCommandExecuted("send active network");
        }
        
        public void failed() {
          m_errorWriter.write("ERROR: no network name specified");          
        }
      }, m_errorWriter, m_warningWriter);
  }
  
  
  public void getRNetworkList(Mediator mediator, CommandCallBack<LinkedList<String>> returnedValue) {
    // Runs the list command with no arguments and hands the caller's callback straight to it, so
    // the caller decides what to do with the names.
    NetworkCMDs.list().executeCMD(new String[]{}, returnedValue, m_errorWriter, m_warningWriter);    
  }
     
  /**
   * removes an ActionListener
   * @param al the ActionListener to remove
   */
  public void removeCommandListener(ActionListener al) {
    m_commandListeners.remove(al);
  }
  
  /**
   * notify all ActionListener
   * @param cmd a description of a command
   */
  private void fireCommandExecuted(String cmd) {
    // Each listener gets its own event with id 0, this console as source and the command text as
    // action command.
    for(ActionListener al : m_commandListeners) {
      ActionEvent e = new ActionEvent(this, 0, cmd);
      al.actionPerformed(e);
    }
  }
  
  
  /**
   * Creates the instance on the first call; later calls return the same object.
   */
  public static RConsole getInstance() {
    if(instance == null) {
      instance = new RConsole();
    }
    return instance;
  }  
  
  /**
   * Builds the typed form of a command. For example, a command named "load" with args {"g"} yields
   * "caldenia: load g".
   */
  public static String getStringRep(VisRCommand<?> cmd, String[] args) {
    String rep = CMD_PREFIX + cmd.getCMD_name();
    for(String arg : args) {
      rep += (" " + arg);
    }
    return rep;
  }
 
  /**
   * Registers every command from getNetMoveCommands under its name, then creates the four writers:
   * command echoes go to both the ALL and CALDENIA consoles, while R output, errors and warnings
   * go to ALL only.
   */
  private RConsole() {
    m_Commands = new HashMap<String, VisRCommand<?>>();
    for(VisRCommand<?> cmd : NetworkCMDs.getNetMoveCommands()) {
      m_Commands.put(cmd.getCMD_name(), cmd);
    }
    
    m_visCmdWriter = new ConsoleWriter(new Console.ConsoleType[]{Console.ConsoleType.ALL, Console.ConsoleType.CALDENIA}, "caldeniaInput", new Color(41,128,222));
    m_rOutWriter = new ConsoleWriter(new Console.ConsoleType[]{Console.ConsoleType.ALL}, "output", new Color(20,107,47));
    m_errorWriter = new ConsoleWriter(new Console.ConsoleType[]{Console.ConsoleType.ALL}, "errors", Color.RED);
    m_warningWriter = new ConsoleWriter(new Console.ConsoleType[]{Console.ConsoleType.ALL}, "warning", Color.getHSBColor(17, 213, 120));
  }
  
  public void setInput(final String cmd) {
    // Every input first needs the R libraries loaded on a connection; if loadLibs fails, an error
    // is printed and nothing runs.
    if(!NetworkCMDs.loadLibs(RConnectionHandler.getRConnection())) {
      m_errorWriter.write("no connection available");
    } else if(cmd.startsWith(CMD_PREFIX)) {
      // words[0] is "caldenia:", words[1] the command name, and the rest are arguments. For example,
      // "caldenia: send a b" gives the args {"a", "b"}. Repeated spaces produce empty arguments.
      String[] words = cmd.split(" ");
      // A bare "caldenia:" or "caldenia: " splits to a single word, because split drops trailing
      // empty strings, and is reported as unknown just like a name missing from m_Commands. With
      // two words, such as "caldenia: list", the argument array is empty.
      if(words.length > 1 && m_Commands.containsKey(words[1])) {
        String[] args = new String[words.length-2];
        for(int i = 2; i < words.length; ++i) {
          args[i-2] = words[i];
        }
        m_Commands.get(words[1]).executeCMD(
            args,
            new CommandCallBack() {
              public void done() {
                m_rOutWriter.write(returnString);
                fireCommandExecuted(cmd);
              }


              public void failed() {
              }
            }, m_errorWriter, m_warningWriter
            );
      } else {        
        m_errorWriter.write("unknown VisR command");
      }
    } else if(cmd.matches("\\A(\\s)*(\\S)+(\\s)*<-.*")) {
      // Reached when the whole text is one token, optional whitespace, then "<-", such as "x <- 5"
      // or "f(x)<-3"; "a b <- 1" does not match, and since "." stops at line breaks, text with a
      // line break after the "<-" never matches. Such assignments are evaluated with false and
      // nothing is printed.
      RHelper.returningEval(cmd, RConnectionHandler.getRConnection(), false, m_errorWriter);
      fireCommandExecuted(cmd);
    } else {
      // Other R expressions are evaluated with true and any non-null result is printed; listeners
      // fire even when the result is null.
      String ret = RHelper.returningEval(cmd, RConnectionHandler.getRConnection(), true, m_errorWriter);
      if(ret != null) {   
        m_rOutWriter.write(ret);
      }        
      fireCommandExecuted(cmd);
    }
  }
  
  private String feedback;
  public void getInput(final String cmd) {
    // Mirrors setInput but keeps the result in feedback instead of printing it. Resetting first
    // means a missing connection, an unknown command or an assignment leaves feedback empty rather
    // than holding a previous result.
    feedback = "";
    if(!NetworkCMDs.loadLibs(RConnectionHandler.getRConnection())) {
      m_errorWriter.write("no connection available");
    } else if(cmd.startsWith(CMD_PREFIX)) {
      String[] words = cmd.split(" ");
      if(words.length > 1 && m_Commands.containsKey(words[1])) {
        String[] args = new String[words.length-2];
        for(int i = 2; i < words.length; ++i) {
          args[i-2] = words[i];
        }
        m_Commands.get(words[1]).executeCMD(
            args,
            new CommandCallBack() {
              public void done() {
                feedback = returnString;
                fireCommandExecuted(cmd);
              }


              public void failed() {                
              }
            }, m_errorWriter, m_warningWriter
            );
      } else {        
        m_errorWriter.write("unknown VisR command");
      }
    } else if(cmd.matches("\\A(\\s)*(\\S)+(\\s)*<-.*")) {
      RHelper.returningEval(cmd, RConnectionHandler.getRConnection(), false, m_errorWriter);
      fireCommandExecuted(cmd);
    } else {
      String ret = RHelper.returningEval(cmd, RConnectionHandler.getRConnection(), true, m_errorWriter);
      if(ret != null) {   
        feedback = ret;
      }        
      fireCommandExecuted(cmd);
    }
  }
  
  /**
   * Lists R's variables with ls() and reads the printed result; "character(0)" is how R prints an
   * empty vector, meaning no variables exist. Otherwise the test is a plain substring match on the
   * printed text, so "g" counts as present when ls() shows "graph". Returns true only when the
   * user answers No; Yes or closing the dialog lets the caller overwrite.
   */
  private boolean nameExists(String name) {
    getInput("ls()");
    if("character(0)".equals(feedback)) {
      return false;
    } else if(feedback.contains(name)) {
      int ret = JOptionPane.showConfirmDialog(null, "There already exists an variable/network\n" +
                                                      "with the given name \""+name+"\".\n" +
                                                      "Do you want to overwrite it?", "overwrite existing variable?",
                                                      JOptionPane.YES_NO_OPTION);
      if(ret == JOptionPane.NO_OPTION) {
        return true;
      }
    } 
    return false;
  }
}
