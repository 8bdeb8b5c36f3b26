/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.security.manager;

import java.net.SocketPermission;
import java.security.Permission;

import ro.sync.security.ISecurityChecker;
import ro.sync.security.SecurityChecker;
import ro.sync.security.UntrustedHostException;

public class SandboxSecurityManagerInstaller {
  /**
   * Installs a security manager that allows everything but asks the {@link SecurityChecker} in
   * force before a connection is opened.
   *
   * @param requester Who asks (used in the messages), may be null.
   * @param strict Connections are checked even for entity resolving.
   */
  @SuppressWarnings("removal")
  public static void installSecurityManagerStrict(String requester, boolean strict) throws JreNotSupportingSecurityManagerException {
    if (System.getSecurityManager() instanceof SandboxSecurityManager) {
      return;
    }
    try {
      System.setSecurityManager(new SandboxSecurityManager(requester, strict));
    } catch (UnsupportedOperationException e) {
      throw new JreNotSupportingSecurityManagerException(
          "This Java runtime does not allow a security manager; start it with -Djava.security.manager=allow.", e);
    }
  }

  @SuppressWarnings("removal")
  private static final class SandboxSecurityManager extends SecurityManager {
    private final String requester;
    private final boolean strict;

    private SandboxSecurityManager(String requester, boolean strict) {
      this.requester = requester;
      this.strict = strict;
    }

    @Override
    public void checkPermission(Permission perm) {
      if (perm instanceof SocketPermission && perm.getActions().contains("connect")) {
        checkHost(perm.getName());
      }
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
      checkPermission(perm);
    }

    @Override
    public void checkConnect(String host, int port) {
      // Port -1 is a name look-up only, not a connection.
      if (port != -1) {
        checkHost(host + ":" + port);
      }
    }

    @Override
    public void checkConnect(String host, int port, Object context) {
      checkConnect(host, port);
    }

    private void checkHost(String host) {
      ISecurityChecker checker = SecurityChecker.getInstance();
      if (checker != null) {
        try {
          checker.verifyHost(host, requester, strict);
        } catch (UntrustedHostException e) {
          throw new SecurityException(e.getMessage(), e);
        }
      }
    }
  }
}
