package com.valtevik.chemistry.html.zoom;

/**
 * Hands the zoom found while styling to the PDF post-processing.
 */
@FunctionalInterface
public interface StringSupplier {
  /**
   * @return The zoom: "fit-page", "fit-width", "fit-height" or a percentage; <code>null</code> for none.
   */
  String getZoom();
}
