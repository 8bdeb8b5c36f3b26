/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.basic.util;

public class NumberFormatException extends Exception {
  public NumberFormatException(String message) {
    super(message);
  }
}
