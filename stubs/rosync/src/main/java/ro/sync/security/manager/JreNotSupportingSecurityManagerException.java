/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.security.manager;

public class JreNotSupportingSecurityManagerException extends Exception {
  public JreNotSupportingSecurityManagerException(String message, Throwable cause) {
    super(message, cause);
  }
}
