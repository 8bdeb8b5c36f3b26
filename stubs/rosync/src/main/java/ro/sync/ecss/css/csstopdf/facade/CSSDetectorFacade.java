/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ecss.css.csstopdf.facade;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.InputSource;

import ro.sync.basic.io.IOUtil;

/**
 * Finds the CSS that a document names: xml-stylesheet processing instructions, HTML link elements
 * and style elements. The text is scanned, so HTML that is not well-formed works too.
 */
public class CSSDetectorFacade {
  private static final Pattern COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);
  private static final Pattern TAG = Pattern.compile(
      "<\\?xml-stylesheet(\\s[^>]*?)\\?>|<link(\\s[^>]*)>|<style([^>]*)>(.*?)</style\\s*>",
      Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern ATTR = Pattern.compile(
      "([\\w:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

  /**
   * @return The CSS locations in document order; the style elements come as
   * "data:text/css;base64," URIs. Null when none is named.
   */
  public String[] detectCSS(InputSource src) throws IOException {
    String text = IOUtil.read(src.getCharacterStream()).toString();
    String base = src.getSystemId();
    List<String> found = new ArrayList<>();
    Matcher m = TAG.matcher(COMMENT.matcher(text).replaceAll(""));
    while (m.find()) {
      if (m.group(1) != null) {
        String type = attr(m.group(1), "type");
        String media = attr(m.group(1), "media");
        if ((type == null || "text/css".equalsIgnoreCase(type)) && !"yes".equals(attr(m.group(1), "alternate"))
            && (media == null || media.contains("print") || media.contains("all"))) {
          add(found, base, attr(m.group(1), "href"));
        }
      } else if (m.group(2) != null) {
        String rel = attr(m.group(2), "rel");
        String media = attr(m.group(2), "media");
        if (rel != null && rel.toLowerCase().matches("(.*\\s)?stylesheet(\\s.*)?")
            && !rel.toLowerCase().contains("alternate")
            && (media == null || media.contains("print") || media.contains("all"))) {
          add(found, base, attr(m.group(2), "href"));
        }
      } else {
        String media = attr(m.group(3), "media");
        if (media == null || media.contains("print") || media.contains("all")) {
          String css = m.group(4).replace("<![CDATA[", "").replace("]]>", "")
              .replace("<!--", "").replace("-->", "");
          found.add("data:text/css;base64," + Base64.getEncoder().encodeToString(css.getBytes(StandardCharsets.UTF_8)));
        }
      }
    }
    return found.isEmpty() ? null : found.toArray(new String[0]);
  }

  private static void add(List<String> found, String base, String href) {
    if (href != null && !href.isEmpty()) {
      String h = href.replace("&amp;", "&");
      try {
        found.add(base == null ? h : new URI(base).resolve(h.replace(" ", "%20")).toString());
      } catch (Exception e) {
        found.add(h);
      }
    }
  }

  private static String attr(String attributes, String name) {
    Matcher m = ATTR.matcher(attributes);
    while (m.find()) {
      if (m.group(1).equalsIgnoreCase(name)) {
        return m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
      }
    }
    return null;
  }
}
