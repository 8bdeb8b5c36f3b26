package com.valtevik.chemistry.html.review;

import java.util.List;

/**
 * Hands the review annotations found while styling to the PDF post-processing.
 */
@FunctionalInterface
public interface AnnotationSource {
  /**
   * @return The annotations, or <code>null</code> for none.
   */
  List<ReviewEntry> getAnnotations();
}
