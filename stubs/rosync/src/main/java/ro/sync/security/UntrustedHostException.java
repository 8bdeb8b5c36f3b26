/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.security;

public class UntrustedHostException extends Exception {
  public UntrustedHostException(String message) {
    super(message);
  }
}
