/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ui.hidpi;

/**
 * Tells the screen scaling to the parts that draw; the converter draws on no screen.
 */
public class RetinaDetector {
  private static RetinaDetector instance;

  public static void setInstance(RetinaDetector detector) {
    instance = detector;
  }
}
