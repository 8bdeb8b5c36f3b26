/*
 * Holds one static Rserve connection for the application, created lazily by getRConnection and
 * replaced when a liveness probe fails. tryCreate either connects to a configured server and port,
 * when the user runs R externally or Rserve is already listed, or launches R with Rserve using the
 * command built by getRCMD and then polls a local connection. Process checks and kills use
 * tasklist/taskkill on Windows and ps/pkill elsewhere. Reconnection listeners fire only when an
 * earlier connection was lost. The first connection registers a shutdown hook that closes the
 * connection at exit.
 */
package info.caldenia.rconsole;

import info.caldenia.base.Mediator;
import info.caldenia.base.OperatingSystem;
import info.caldenia.rconsole.commands.InstallDialog;
import info.caldenia.rconsole.gui.RSendReceiveComponent;
import info.caldenia.util.ConfigurationManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;

import javax.swing.JOptionPane;

import org.apache.commons.configuration2.Configuration;
import org.apache.log4j.Logger;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.Rserve.RConnection;
import org.rosuda.REngine.Rserve.RserveException;

public class RConnectionHandler {

  /**
   * Used as the title of the missing-directory dialog in getRCMD.
   */
  private static final String R_CONNECT_ERROR = "unable to connect to R: ";

  private static final Logger logger = Logger.getLogger(RConnectionHandler.class);

  public static final String R_PROGRAM_PATH = "path to R (if not in path)";
  public static final String USE_R_PATH = "use R in system path";
  public static final String USE_RSERVE = "use Rserve (windows)";
  public static final String DONT_START_RSERVE = "<html>use external R instance:</html>";
  public static final String RSERVER = "servername or ip";
  public static final String RPORT = "port";
  public static final String CUSTOM_LIBLOC = "library path (NULL uses system path)";

  /**
   * Null before the first connection, after shutdownRConnection closes it, and after both creation
   * attempts fail.
   */
  private static RConnection m_rEngine = null;

  private static boolean m_shutdownHookAdded = false;

  /**
   * Notified in insertion order; there is no way to remove a listener.
   */
  private static LinkedList<RReconnectionListener> m_reconListeners = new LinkedList<RReconnectionListener>();

  
  /**
   * Returns the cached connection if the probe succeeds. Otherwise, if a connection existed
   * before, it warns and notifies listeners, then creates a new one. The result may be null after
   * two failed attempts, and the next call tries again.
   */
  public static RConnection getRConnection() {
    if (m_rEngine == null || !isConnected()) {
      if (m_rEngine != null) {
        JOptionPane.showMessageDialog(null, "Not connected with R.\nNew connection will be set up but current R workspace can not be reloaded.", "R-connection error",
          JOptionPane.ERROR_MESSAGE);

        for (RReconnectionListener listener : m_reconListeners) {
          listener.reconnectionEvent();
        }
      }

      m_rEngine = createRConnection();
      // Runs even when creation failed, so the GUI reflects a null connection too.
      RSendReceiveComponent.updateConnectionState();

      // The first connection adds a single shutdown hook. It reads DONT_START_RSERVE at exit to
      // decide whether Rserve itself is stopped.
      if (!m_shutdownHookAdded) {
        m_shutdownHookAdded = true;
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {

          public void run() {
            // Passes true unless the user configured an external R instance, so an externally
            // started Rserve is left running.
            shutdownRConnection(!ConfigurationManager.getConfig().getBoolean(RConnectionHandler.DONT_START_RSERVE, false));
          }

        }));
      }
    }

    return m_rEngine;
  }

  /**
   * Acts only if a process named Rserve is listed. With shutDown true it asks Rserve to stop,
   * closes the connection and kills the process; with false it only closes. Errors from listing
   * processes are printed, not thrown.
   */
  public static void shutdownRConnection(boolean shutDown) {
    try {
      if (isProcessRunning("Rserve")) {
        try {
          if (m_rEngine != null) {
            if (shutDown)
              m_rEngine.shutdown();
            m_rEngine.close();
            m_rEngine = null;
          }
        } catch (REngineException e) {
          logger.error("problem with Rserve shutdown: " + e.getMessage(), e);
        }

        // The kill runs even when no connection object exists.
        if (shutDown)
          killProcessRunning("Rserve");
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void addReconnectionListener(RReconnectionListener listener) {
    m_reconListeners.add(listener);
  }

  public static boolean isConnected() {

    if (m_rEngine != null) {

      try {
        // Any exception from evaluating 1+1, including a closed socket, counts as disconnected.
        m_rEngine.parseAndEval("1+1").asInteger();
        return true;
      }
      catch (Exception e) {
        return false;
      }

    }

    return false;
  }

  private static RConnection createRConnection() {
    try {
      // The first failure opens InstallDialog for the Rserve and igraph packages before the single
      // retry.
      return tryCreate();
    } catch (Exception e) {

      // TODO if windows
      new InstallDialog(Mediator.getInstance().getMainFrame(), "Rserve,igraph");

      // retry after local package installation
      try {
        return tryCreate();
      } catch (Exception e1) {
        JOptionPane.showMessageDialog(null,
            "<html>caldenia is unable to connect to R.<br>" + "Please check the \"R - connection\"-tab in the options."
                + "<p> If you configured for manual start of R, make sure that R is started."
                + "<br>If this is your first connection attempt, please try to reconnect.</html>",
            "R - unable to connect", JOptionPane.ERROR_MESSAGE);

        return null;
      }
    }
  }

  public static void main(String[] args) {

    // Prints all of stdout before reading stderr.
    String cmd = getRCMD(true).concat(" --slave -e library(Rserve);Rserve(args='--vanilla')");
    Process process;
    try {

      process = Runtime.getRuntime().exec(cmd);

      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String inLine;

      while (null != (inLine = bufferedReader.readLine())) {
        System.out.println(inLine);
      }

      bufferedReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
      System.out.println("-- err");
      while (null != (inLine = bufferedReader.readLine())) {
        System.out.println(inLine);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  public static String getRCMD(boolean silent) {
    Configuration config = ConfigurationManager.getConfig();
    String path = config.getString(R_PROGRAM_PATH);
    // A null path stays null, an empty one becomes ".", and anything else is kept. For example, ""
    // becomes ".", which only resolves against the working directory.
    path = path == null || path.isEmpty() ? path == null ? null : "." : path;
    boolean useSystemPath = config.getBoolean(USE_R_PATH, true);
    boolean isWin = Mediator.whichOS() == OperatingSystem.WINDOWS;

    // On Windows with the system path selected, the registry lookup replaces the configured path.
    if (useSystemPath && isWin)
      path = RegQuery.getRBinPath();
    File dir = path == null ? null : new File(path);

    String rcmd = "R";
    // A plain "R" is returned only when the system path is used and there is no Windows directory.
    // Example: useSystemPath false and an existing "/opt/R/bin" gives the quoted "/opt/R/bin/R".
    if (!useSystemPath || (isWin && dir != null)) {
      if (dir == null || !dir.exists()) {
        String msg = "There is no directory \"" + dir + "\".";
        if (!silent)
          JOptionPane.showMessageDialog(null, msg, R_CONNECT_ERROR, JOptionPane.ERROR_MESSAGE);
        return null;
      }

      rcmd = "\"" + dir.getAbsolutePath() + System.getProperty("file.separator") + "R" + "\"";
    }
    return rcmd;
  }

  private static RConnection tryCreate() throws RserveNotFoundException, IOException, InterruptedException, RserveException {
    logger.info("connecting to R");

    //TODO refactor!
    Configuration config = ConfigurationManager.getConfig();

    boolean dontStartRserve = config.getBoolean(DONT_START_RSERVE, false);

    // if user wants manual start (or already running)
    if (dontStartRserve || isProcessRunning("Rserve")) {

      // Falls back to localhost:6311 when no server or port is configured.
      String server = config.getString(RSERVER, "localhost");
      int port = config.getInt(RPORT, 6311);
      return new RConnection(server, port);
    }

    else {

      // String.valueOf turns a null command into the text "null", so the failure appears later as
      // an IOException from start().
      String rcmd = String.valueOf(getRCMD(false));
      // A quoted absolute path is passed without its quotes, as a single program argument
      String cmd = rcmd.startsWith("\"") && rcmd.length() > 1 ? rcmd.substring(1, rcmd.length() - 1) : rcmd;

      Process process;
      // Rserve keeps R's output streams: they go nowhere rather than to pipes that close when R
      // returns (R messages, e.g. from require, would then fail to be written)
      process = new ProcessBuilder(cmd, "--slave", "-e", "library(Rserve);Rserve(args='--vanilla')").redirectOutput(ProcessBuilder.Redirect.DISCARD)
          .redirectError(ProcessBuilder.Redirect.DISCARD).start();

      // TODO how does windows/mac react to this? (idea: also use timeout here like for Rserve startup win?)
      if (Mediator.whichOS() != OperatingSystem.WINDOWS)
        process.waitFor();

      else {

        // wait up to 5 seconds for Rserve to appear in the process list
        long time = System.currentTimeMillis();
        // Polls every 100 ms for up to 5000 ms.
        TIMEOUT: while (System.currentTimeMillis() - time < 5000) {

          if (!isProcessRunning("Rserve")) {
            Thread.sleep(100);
          }
          else
            break TIMEOUT;
        }

        // A final check after the loop separates a timeout from an early break.
        if (!isProcessRunning("Rserve")) {
          throw new RserveNotFoundException();
        }

      }

      // The pre-decrement gives exactly 10 attempts (tries 9 down to 0), each followed by a 100 ms
      // sleep on failure. Each attempt uses RConnection's default host and port, not the
      // configured ones.
      int tries = 10;
      RETRY_CONNECT: while (--tries >= 0) {

        try {

          RConnection rCon = new RConnection();
          rCon.parseAndEval("1+1").asInteger();
          logger.info("connected to R");
          return rCon;
        }

        catch (Exception e) {
          Thread.sleep(100);
        }

      }

      throw new RserveNotFoundException();
    }

  }

  /**
   * Lists processes once per call. Callers such as getRConnection and tryCreate run it repeatedly,
   * which spawns a new process each time.
   */
  public static boolean isProcessRunning(String serviceName) throws IOException {

    Process process;

    if (Mediator.whichOS() == OperatingSystem.WINDOWS)
      process = Runtime.getRuntime().exec("tasklist");
    else
      process = Runtime.getRuntime().exec("ps -e");

    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

    String line;
    while ((line = bufferedReader.readLine()) != null) {

      // Because && binds tighter than ||, the endsWith test applies on every OS, while the looser
      // contains test applies only on Windows.
      if (Mediator.whichOS() == OperatingSystem.WINDOWS && line.contains(serviceName) || line.endsWith(serviceName)) {
        return true;
      }
    }
    return false;

  }

  /**
   * Windows appends .exe to the image name. The call does not wait for the kill command to finish
   * or check its result.
   */
  public static void killProcessRunning(String serviceName) throws IOException {
    if (Mediator.whichOS() == OperatingSystem.WINDOWS)
      Runtime.getRuntime().exec("taskkill /F /IM " + serviceName + ".exe");

    else
      Runtime.getRuntime().exec("pkill " + serviceName);
  }

}
