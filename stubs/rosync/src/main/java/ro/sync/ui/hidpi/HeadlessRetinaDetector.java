/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ui.hidpi;

public class HeadlessRetinaDetector extends RetinaDetector {
  @Override
  public int getScalingFactor() {
    return 1;
  }
}
