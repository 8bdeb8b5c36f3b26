/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.basic.io;

import java.io.IOException;
import java.io.Reader;

public class IOUtil {
  /**
   * Reads the reader to its end. The reader is not closed.
   */
  public static StringBuilder read(Reader reader) throws IOException {
    StringBuilder sb = new StringBuilder();
    char[] buf = new char[8192];
    int n;
    while ((n = reader.read(buf)) != -1) {
      sb.append(buf, 0, n);
    }
    return sb;
  }
}
