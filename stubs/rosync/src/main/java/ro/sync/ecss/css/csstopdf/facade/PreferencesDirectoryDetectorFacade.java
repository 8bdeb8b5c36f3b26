/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ecss.css.csstopdf.facade;

import java.io.File;

public class PreferencesDirectoryDetectorFacade {
  private static String name;

  public static void setPreferencesDirectoryName(String directoryName) {
    name = directoryName;
  }

  /**
   * The preferences folder in the user's home, or null when no name was set.
   */
  public static File getPreferencesDirectory() {
    return name == null ? null : new File(System.getProperty("user.home"), "." + name);
  }
}
