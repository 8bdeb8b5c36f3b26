/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.basic.util;

public class NumberParserUtil {
  /**
   * Parses a decimal integer, with an optional sign.
   */
  public static int parseInt(String value) throws NumberFormatException {
    try {
      return Integer.parseInt(value.trim());
    } catch (RuntimeException e) {
      throw new NumberFormatException("Not an integer: " + value);
    }
  }
}
