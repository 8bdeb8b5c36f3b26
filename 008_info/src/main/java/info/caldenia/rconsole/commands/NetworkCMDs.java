/*
 * Provides three console commands that move igraph networks between the application and an R
 * session over an Rserve connection. The commands are built once, lazily, into a static array
 * indexed by SEND, LOAD and LSIGRAPH, and the typed accessors return slots from it. Each command
 * takes a connection from RConnectionHandler and calls loadLibs before working. Each reports
 * through the CommandCallBack, either by calling failed() or by setting returnString and
 * returnObject and handing the callback on. loadLibs makes sure igraph is loaded and can block on
 * the modal install dialog.
 */
package info.caldenia.rconsole.commands;

import info.caldenia.base.Mediator;
import info.caldenia.rconsole.RConnectionHandler;
import info.caldenia.rconsole.RHelper;
import info.caldenia.rconsole.generalConsole.ConsoleWriter;

import java.util.LinkedList;

import org.apache.log4j.Logger;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.Rserve.RConnection;
import org.rosuda.REngine.Rserve.RserveException;

public class NetworkCMDs {

  private static final Logger logger = Logger.getLogger( NetworkCMDs.class );

  final static String IGRAPH_REP = "http://cran.rakanu.com/";
  /**
   * Slot indices into the array built by loadNetMoveCommands.
   */
  public final static int SEND = 0, LOAD = 1, LSIGRAPH = 2;

  private static VisRCommand[] m_commands;

  public static VisRCommand<String[]> send() {
    return getNetworkMoveCommand( SEND );
  }

  public static VisRCommand<String> load() {
    return getNetworkMoveCommand( LOAD );
  }

  public static VisRCommand<LinkedList<String>> list() {
    return getNetworkMoveCommand( LSIGRAPH );
  }

  @SuppressWarnings("unchecked")
  public static <T> VisRCommand<T> getNetworkMoveCommand(int i) {
    // The first call builds the array; later calls return the same command instances.
    if( m_commands == null )
      m_commands = loadNetMoveCommands();
    return m_commands[i];
  }

  public static VisRCommand[] getNetMoveCommands() {
    if( m_commands == null )
      m_commands = loadNetMoveCommands();
    return m_commands;
  }

  private static VisRCommand[] loadNetMoveCommands() {
    VisRCommand[] commands = new VisRCommand[3];

    commands[0] = new VisRCommand<String[]>() {

      public String getCMD_name() {
        return "sendActiveNet";
      }

      public void executeCMD(String[] args, CommandCallBack<String[]> callback,
          ConsoleWriter output, ConsoleWriter errMsg) {
        Mediator m = Mediator.getInstance();

        String gRetVal = "";
        // Exactly one argument is expected, the variable name on the R side.
        if( args.length == 1 ) {
          String rNetName = args[0];

          if( m.getActiveNetwork() != null ) {
            RConnection rc = RConnectionHandler.getRConnection();
            if( rc == null ) {
              output.write( "ERROR: Rconnection could not be established try again or change settings." );
              callback.failed();
              return;
            }
            // May open the modal install dialog and block until it is closed.
            loadLibs( rc );
            try {
              // Set before the transfer, which receives the callback.
              callback.returnString = "done";
              RHelper.transferNetwork( rNetName, m.getActiveNetwork(), rc, output, errMsg,
                  callback );
            } catch( REngineException e ) {
              e.printStackTrace();
              callback.failed();
            }
          } else {
            output.write( "ERROR: there is no active network to transmit" );
            callback.failed();
          }
        } else {
          output.write( "ERROR: missing first parameter (r_NetName)" );
          callback.failed();
        }
      }

    };


    commands[1] = new VisRCommand<String>() {


      public String getCMD_name() {
        return "loadNet";
      }

      public void executeCMD(String[] args, CommandCallBack<String> callback,
          ConsoleWriter output, ConsoleWriter errMsg) {
        String gRetVal = "";
        if( args.length == 1 ) {
          String rNetName = args[0];


          if( !RConnectionHandler.isConnected() ) {
            errMsg
                .write( "WARNING: Stopped loading. No active connection to R could be found. A new connection will be established." );
            // Called only to start a connection for a later attempt; this call still reports
            // failure.
            RConnectionHandler.getRConnection();
            callback.returnString = "";
            callback.returnObject = "";
            callback.failed();
          } else {

            RConnection rc = RConnectionHandler.getRConnection();
            if( rc == null ) {
              output.write( "ERROR: Rconnection could not be established try again or change settings." );
              callback.failed();
              return;
            }
            loadLibs( rc );
            // Set before loadNetwork, which receives the callback.
            callback.returnString = "done";
            callback.returnObject = "Network " + rNetName + " loaded";
            RHelper.loadNetwork( rc, rNetName, output, errMsg, callback );
          }
        } else {
          output.write( "ERROR: missing first parameter (r_NetName)" );
          callback.failed();
        }
      }
    };

    commands[2] = new VisRCommand<LinkedList<String>>() {


      public String getCMD_name() {
        return "lsIGraph";
      }

      public void executeCMD(String[] args, CommandCallBack<LinkedList<String>> callback,
          ConsoleWriter output, ConsoleWriter errMsg) {
        RConnection rc = RConnectionHandler.getRConnection();
        if( rc == null ) {
          output.write( "ERROR: Rconnection could not be established try again or change settings." );
          callback.failed();
          return;
        }
        loadLibs( rc );
        String gRetVal = "";
        LinkedList<String> igraphList = null;
        try {
          REXP rexp =
              rc.parseAndEval( "ls()[which(unlist(lapply(ls(), function(x) class(get(x))[[1]]))==\"igraph\")]" );
          igraphList = new LinkedList<String>();
          if( rexp.asStrings().length > 0 ) {
            for( String s : rexp.asStrings() ) {
              igraphList.add( s );
              // For objects g1 and g2 the text becomes "g1" "g2" with quotes and a trailing space;
              // an empty result leaves "" and an empty list, and done() is still called.
              gRetVal += "\"" + s + "\" ";
            }
          }
        } catch( REngineException e ) {
          output.write( "something went wrong" );
          callback.failed();
          e.printStackTrace();
          return;
        } catch( REXPMismatchException e ) {
          output.write( "something went wrong" );
          callback.failed();
          e.printStackTrace();
          return;
        }
        // Reached only when the listing succeeded.
        callback.returnString = gRetVal;
        callback.returnObject = igraphList;
        callback.done();
      }

    };
    return commands;
  }

  /**
   * Loads igraph with require(). If it is absent, the modal InstallDialog is opened and blocks
   * until closed, then require() runs again. Each eval is retried once on RserveException. Returns
   * false for a null connection, an escaped exception, or when igraph is still not loaded.
   */
  public static boolean loadLibs(RConnection rc) {
    if( rc == null ) {
      return false;
    }
    boolean success = false;

    REXP hasLib = null;
    try {
      try {
        hasLib = rc.eval( "require(igraph)" );
      } catch( RserveException e ) {
        hasLib = rc.eval( "require(igraph)" );
      }
      // require returns TRUE or FALSE, and asInteger gives 1 only for TRUE.
      if( hasLib.asInteger() == 1 )
        success = true;
      else {
    	  new InstallDialog(Mediator.getInstance().getMainFrame(),"igraph");
        try {
          hasLib = rc.eval( "require(igraph)" );
        } catch( RserveException e ) {
          // A second RserveException reaches the outer catch and yields false.
          hasLib = rc.eval( "require(igraph)" );
        }
        success = hasLib.asInteger() == 1;
      }
    } catch( REXPMismatchException e ) {
      logger.error( "required R library could not be loaded/installed: "
          + e.getMessage() );
      success = false;
    } catch( RserveException e ) {
      logger.error( "required R library could not be loaded/installed: "
          + e.getMessage() );
      success = false;
    }
    return success;
  }
}
