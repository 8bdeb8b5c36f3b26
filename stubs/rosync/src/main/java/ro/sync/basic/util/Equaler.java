/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.basic.util;

public class Equaler {
  /**
   * Null-safe equality.
   */
  public static boolean verifyEquals(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }
}
