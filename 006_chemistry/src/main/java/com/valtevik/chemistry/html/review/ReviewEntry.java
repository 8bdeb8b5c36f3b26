/*
 * Bundles one review annotation with the name of the PDF destination where it belongs and a map of
 * annotations to their replies; all three fields are set once and the getters hand back those same
 * objects.
 */
package com.valtevik.chemistry.html.review;

import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

/**
 * A review annotation to attach at a named destination of the PDF, with its replies.
 */
public class ReviewEntry {
  private final String destinationName;
  private final PDAnnotation annotation;
  /**
   * Keyed by annotation, each value lists the reply annotations to that key.
   */
  private final Map<PDAnnotation, List<PDAnnotation>> replies;

  public ReviewEntry(String destinationName, PDAnnotation annotation, Map<PDAnnotation, List<PDAnnotation>> replies) {
    this.destinationName = destinationName;
    this.annotation = annotation;
    this.replies = replies;
  }

  public String getDestinationName() {
    return destinationName;
  }

  public PDAnnotation getAnnotation() {
    return annotation;
  }

  public Map<PDAnnotation, List<PDAnnotation>> getReplies() {
    return replies;
  }
}
