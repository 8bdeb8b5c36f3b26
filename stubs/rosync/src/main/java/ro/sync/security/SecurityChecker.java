/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.security;

public class SecurityChecker {
  private static volatile ISecurityChecker instance;

  public static void setInstance(ISecurityChecker checker) {
    instance = checker;
  }

  /**
   * The checker in force, or null when none was set.
   */
  public static ISecurityChecker getInstance() {
    return instance;
  }
}
