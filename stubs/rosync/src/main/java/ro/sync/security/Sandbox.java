/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.security;

import java.security.PrivilegedExceptionAction;

public class Sandbox {
  /**
   * Runs the action. A command line run has nobody to confirm connections, so the hosts are
   * checked only by the installed {@link SecurityChecker}.
   */
  public static <T> T runWithConnectConfirmation(String message, PrivilegedExceptionAction<T> action) throws Exception {
    return action.run();
  }
}
