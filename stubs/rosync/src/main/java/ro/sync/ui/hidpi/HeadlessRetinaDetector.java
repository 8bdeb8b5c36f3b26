/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ui.hidpi;

/**
 * The detector for a run without a screen.
 */
public class HeadlessRetinaDetector extends RetinaDetector {
}
