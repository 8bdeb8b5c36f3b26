/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.security;

public class UntrustedFileException extends Exception {
  public UntrustedFileException(String message) {
    super(message);
  }
}
