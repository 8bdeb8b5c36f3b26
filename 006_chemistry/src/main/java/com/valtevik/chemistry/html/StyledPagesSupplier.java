package com.valtevik.chemistry.html;

/**
 * Hands a value found by one step to a later one.
 */
@FunctionalInterface
public interface StyledPagesSupplier {
  /**
   * @return The styled pages, in document order.
   */
  java.util.List getStyledPages();
}
