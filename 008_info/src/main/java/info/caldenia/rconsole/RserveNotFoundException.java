package info.caldenia.rconsole;

/**
 * Thrown when Rserve did not appear in the process list after it was started.
 */
public class RserveNotFoundException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public RserveNotFoundException() {
    super("Rserve could not be started");
  }
}
