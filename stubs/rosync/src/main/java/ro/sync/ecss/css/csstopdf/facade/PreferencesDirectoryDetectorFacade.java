/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ecss.css.csstopdf.facade;

public class PreferencesDirectoryDetectorFacade {
  private static String name;

  public static void setPreferencesDirectoryName(String directoryName) {
    name = directoryName;
  }
}
