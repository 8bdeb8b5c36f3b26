/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ui.hidpi;

public abstract class RetinaDetector {
  private static RetinaDetector instance;

  public static void setInstance(RetinaDetector detector) {
    instance = detector;
  }

  public static RetinaDetector getInstance() {
    return instance;
  }

  /**
   * The scaling of the screen, 1 for none.
   */
  public abstract int getScalingFactor();
}
