package com.valtevik.chemistry.html;

/**
 * Hands a value found by one step to a later one.
 */
@FunctionalInterface
public interface PageListSupplier {
  /**
   * @return The names of the pages used.
   */
  java.util.List getPageList();
}
