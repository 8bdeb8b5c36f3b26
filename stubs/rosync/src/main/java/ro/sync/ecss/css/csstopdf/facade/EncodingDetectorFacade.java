/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ecss.css.csstopdf.facade;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens a URL as characters, in the encoding that its bytes declare.
 */
public class EncodingDetectorFacade {
  private static final int HEAD = 4096;

  private static final Pattern DECLARED = Pattern.compile(
      "(?:<\\?xml[^>]*encoding\\s*=\\s*[\"']([\\w.:-]+)[\"']"
      + "|@charset\\s+[\"']([\\w.:-]+)[\"']"
      + "|<meta[^>]*charset\\s*=\\s*[\"']?([\\w.:-]+))",
      Pattern.CASE_INSENSITIVE);

  /**
   * Reads the byte order mark, else an XML declaration, a CSS @charset or an HTML meta charset,
   * else UTF-8.
   */
  public static Reader createReader(URL url) throws IOException {
    InputStream in = new BufferedInputStream(url.openStream(), HEAD);
    in.mark(HEAD);
    byte[] head = in.readNBytes(HEAD);
    in.reset();
    Charset charset = StandardCharsets.UTF_8;
    if (head.length >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
      in.skip(3);
    } else if (head.length >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
      in.skip(2);
      charset = StandardCharsets.UTF_16BE;
    } else if (head.length >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
      in.skip(2);
      charset = StandardCharsets.UTF_16LE;
    } else {
      Matcher m = DECLARED.matcher(new String(head, StandardCharsets.ISO_8859_1));
      if (m.find()) {
        String name = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
        try {
          charset = Charset.forName(name);
        } catch (RuntimeException e) {
          // Unknown names fall back to UTF-8.
        }
      }
    }
    return new InputStreamReader(in, charset);
  }
}
