/*
 * Turns the @page rules into one PageSpecEntry per page name. The name list starts with the
 * default page and adds each used name once. For each name the page style's size, four margins and
 * background colour are read and normalized. Margins in em are converted to points with the root
 * font size from StyleRegistry. Before the styling step fills the registry, the root size is
 * missing and 12pt is used.
 */
package com.valtevik.chemistry.html;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ro.sync.ecss.css.csstopdf.facade.StyleSheetFacade;

/**
 * Makes the page definitions of the pages used, from the @page rules: "size" (a paper name such
 * as A4 or letter, optionally with "landscape"/"portrait", or one or two lengths), the margins
 * and the background colour.
 */
public class PageDefinitionBuilder {
  /**
   * A4 portrait, used when the page style gives no size.
   */
  private static final String DEFAULT_WIDTH = "210mm";
  private static final String DEFAULT_HEIGHT = "297mm";

  private final PageListSupplier pageList;
  private final StyleSheetFacade styleSheet;
  private final StyleRegistry styleRegistry;

  public PageDefinitionBuilder(PageListSupplier pageList, StyleSheetFacade styleSheet, StyleRegistry styleRegistry) {
    this.pageList = pageList;
    this.styleSheet = styleSheet;
    this.styleRegistry = styleRegistry;
  }

  /**
   * @return One definition per page name used; the default page "css2fo-default" is always there.
   */
  public List<PageSpec.PageSpecEntry> build() {
    List<String> names = new ArrayList<>();
    // The default page is added first and unconditionally, even when no page sequence uses it.
    names.add(ChemistryConstants.DEFAULT_CONFIG_NAME);
    for (Object name : pageList.getPageList()) {
      // Names are compared as strings, so a repeated name keeps only its first position.
      if (!names.contains(name.toString())) {
        names.add(name.toString());
      }
    }
    List<PageSpec.PageSpecEntry> entries = new ArrayList<>();
    for (String name : names) {
      // The default page is looked up with a null name rather than its own name.
      Map<String, String> page = styleSheet.getPageStyle(ChemistryConstants.DEFAULT_CONFIG_NAME.equals(name) ? null : name, false);
      String[] size = size(page.get("size"));
      String[] margins = {
          length(page.get("margin-top")), length(page.get("margin-right")),
          length(page.get("margin-bottom")), length(page.get("margin-left"))};
      // The margins array follows the top, right, bottom, left order that PageSpecEntry's getters
      // expect.
      entries.add(new PageSpec.PageSpecEntry(name, size[0], size[1], margins, page.get("background-color")));
    }
    return entries;
  }

  /**
   * Resolves "em" against the root font size (12pt when not given); "auto" and missing margins
   * become 0.
   */
  private String length(String value) {
    // Null covers a margin that the page rule does not set.
    if (value == null || "auto".equals(value)) {
      return "0pt";
    }
    // The rem check is needed because "2rem" also ends in "em"; rem values pass through unchanged.
    if (value.endsWith("em") && !value.endsWith("rem")) {
      String rootSize = styleRegistry.getRootProperty("font-size");
      // Only a root size in pt counts: "14pt" gives 14, while "16px" or an unparsable pt number
      // falls back to 12.
      double base = rootSize != null && rootSize.endsWith("pt") ? parse(rootSize.substring(0, rootSize.length() - 2), 12) : 12;
      // Example: "1.5em" with a 12pt base gives 1.5 * 12 = "18.0pt", and an unparsable number
      // gives "0.0pt".
      return (parse(value.substring(0, value.length() - 2), 0) * base) + "pt";
    }
    return value;
  }

  /**
   * Returns the fallback instead of throwing, so one bad value never fails the whole build.
   */
  private static double parse(String number, double fallback) {
    try {
      return Double.parseDouble(number);
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  /**
   * Returns {width, height}. Tokens are read left to right, so a later paper name replaces an
   * earlier one.
   */
  private String[] size(String size) {
    String width = DEFAULT_WIDTH;
    String height = DEFAULT_HEIGHT;
    if (size == null) {
      return new String[] {width, height};
    }
    boolean landscape = false;
    List<String> lengths = new ArrayList<>();
    for (String token : size.trim().split("\\s+")) {
      switch (token.toLowerCase(Locale.ROOT)) {
        case "a3": width = "297mm"; height = "420mm"; break;
        case "a4": width = "210mm"; height = "297mm"; break;
        case "a5": width = "148mm"; height = "210mm"; break;
        case "b4": width = "250mm"; height = "353mm"; break;
        case "b5": width = "176mm"; height = "250mm"; break;
        case "letter": width = "8.5in"; height = "11in"; break;
        case "legal": width = "8.5in"; height = "14in"; break;
        case "ledger": width = "11in"; height = "17in"; break;
        case "landscape": landscape = true; break;
        case "portrait":
        case "auto":
          break;
        // Any other token, such as "20cm", is kept as a length without being checked.
        default:
          lengths.add(token);
      }
    }
    // One length makes a square page, and any length after the second is ignored. Explicit lengths
    // replace a paper name given with them.
    if (lengths.size() == 1) {
      width = lengths.get(0);
      height = lengths.get(0);
    } else if (lengths.size() >= 2) {
      width = lengths.get(0);
      height = lengths.get(1);
    }
    // Landscape swaps the pair: "A4 landscape" gives 297mm by 210mm, and "10in 8in landscape"
    // gives 8in by 10in.
    return landscape ? new String[] {height, width} : new String[] {width, height};
  }
}
