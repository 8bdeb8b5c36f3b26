package com.valtevik.chemistry.html;

import java.util.Collections;
import java.util.Map;

/**
 * Keeps styles found while styling the document for the later steps: the style of the root
 * element, against which the page definitions resolve relative lengths.
 */
public class StyleRegistry {
  private Map<String, String> rootStyle = Collections.emptyMap();

  /**
   * @param rootStyle The cascaded properties of the root element.
   */
  public void setRootStyle(Map<String, String> rootStyle) {
    this.rootStyle = rootStyle;
  }

  /**
   * @param property A CSS property name.
   * @return Its value on the root element, or <code>null</code>.
   */
  public String getRootProperty(String property) {
    return rootStyle.get(property);
  }
}
