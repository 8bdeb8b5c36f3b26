/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ecss.component;

import org.w3c.css.sac.InputSource;

/**
 * A style sheet to apply.
 */
public class CSSInputSource {
  private final InputSource inputSource;
  private final byte sourceType;

  /**
   * @param inputSource The style sheet text and location.
   * @param sourceType Where it comes from: 0 bundled, 2 a file or URL, 3 the document itself.
   */
  public CSSInputSource(InputSource inputSource, byte sourceType) {
    this.inputSource = inputSource;
    this.sourceType = sourceType;
  }

  public byte getSourceType() {
    return sourceType;
  }

  public InputSource getInputSource() {
    return inputSource;
  }
}
