package info.caldenia.rconsole;

/**
 * Notified by {@link RConnectionHandler} when a lost connection to R is set up again.
 */
public interface RReconnectionListener {

  void reconnectionEvent();
}
