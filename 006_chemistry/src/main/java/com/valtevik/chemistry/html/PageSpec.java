package com.valtevik.chemistry.html;

/**
 * The page definitions made from the @page rules.
 */
public final class PageSpec {

  private PageSpec() {
  }

  /**
   * The geometry of one named page. Lengths are XSL-FO lengths, e.g. "210mm".
   */
  public static class PageSpecEntry {
    private final String name;
    private final String width;
    private final String height;
    private final String[] margins;
    private final String backgroundColor;

    /**
     * @param name The page name.
     * @param width The page width.
     * @param height The page height.
     * @param margins Top, right, bottom and left margins.
     * @param backgroundColor The page colour, or <code>null</code>.
     */
    public PageSpecEntry(String name, String width, String height, String[] margins, String backgroundColor) {
      this.name = name;
      this.width = width;
      this.height = height;
      this.margins = margins;
      this.backgroundColor = backgroundColor;
    }

    public String getName() {
      return name;
    }

    public String getWidth() {
      return width;
    }

    public String getHeight() {
      return height;
    }

    public String getMarginTop() {
      return margins[0];
    }

    public String getMarginRight() {
      return margins[1];
    }

    public String getMarginBottom() {
      return margins[2];
    }

    public String getMarginLeft() {
      return margins[3];
    }

    public String getBackgroundColor() {
      return backgroundColor;
    }
  }
}
