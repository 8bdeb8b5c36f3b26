package com.valtevik.chemistry.html;

/**
 * Hands a value found by one step to a later one.
 */
@FunctionalInterface
public interface StylesheetNamesSupplier {
  /**
   * @return The locations of the style sheets.
   */
  String[] getStylesheetNames();
}
