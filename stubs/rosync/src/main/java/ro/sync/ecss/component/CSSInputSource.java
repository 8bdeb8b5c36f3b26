/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ecss.component;

import org.w3c.css.sac.InputSource;

public class CSSInputSource {
  /** Bundled style sheet. */
  public static final byte SOURCE_BUNDLED = 0;
  /** Style sheet from a file or URL. */
  public static final byte SOURCE_EXTERNAL = 2;
  /** Style sheet written in the document. */
  public static final byte SOURCE_INLINE = 3;

  private final InputSource inputSource;
  private final byte sourceType;

  public CSSInputSource(InputSource inputSource, byte sourceType) {
    this.inputSource = inputSource;
    this.sourceType = sourceType;
  }

  public InputSource getInputSource() {
    return inputSource;
  }

  public byte getSourceType() {
    return sourceType;
  }
}
