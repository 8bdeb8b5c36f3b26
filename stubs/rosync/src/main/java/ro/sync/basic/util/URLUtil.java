/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.basic.util;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public class URLUtil {
  /**
   * The file a file: URL points to, or null for another protocol.
   *
   * @param url The URL.
   * @param checkExists Return null when the file does not exist.
   * @param removeQuery Drop the query and the fragment first.
   * @param decode Decode the percent escapes of the path.
   */
  public static File getFileFromFileUrl(URL url, boolean checkExists, boolean removeQuery, boolean decode) {
    if (url == null || !"file".equals(url.getProtocol())) {
      return null;
    }
    String path = removeQuery ? url.getPath() : url.getFile();
    File file;
    if (decode) {
      try {
        file = new File(new java.net.URI("file", null, java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8"), null));
      } catch (URISyntaxException | IllegalArgumentException | java.io.UnsupportedEncodingException e) {
        file = new File(path);
      }
    } else {
      file = new File(path);
    }
    if (checkExists && !file.exists()) {
      return null;
    }
    return file;
  }
}
