/*
 * Reads a zoom keyword or percentage from the supplier and builds a matching page destination for
 * the first page. It then sets that destination as the document catalog's open action, so a viewer
 * opens the PDF at that view.
 */
package com.valtevik.chemistry.html.zoom;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitHeightDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitWidthDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sets the zoom the PDF opens with, on its first page.
 */
public class ZoomApplier {
  private static final Logger LOG = LoggerFactory.getLogger(ZoomApplier.class);

  private final PDDocument document;
  private final StringSupplier zoom;

  public ZoomApplier(PDDocument document, StringSupplier zoom) {
    this.document = document;
    this.zoom = zoom;
  }

  /**
   * "fit-page", "fit-width", "fit-height", or a percentage such as "150%"; anything else is
   * logged and ignored.
   */
  public void apply() {
    String value = zoom.getZoom();
    if (value == null) {
      return;
    }
    value = value.trim();
    // An empty document has no first page to point at, so nothing is set.
    if (document.getNumberOfPages() == 0) {
      return;
    }
    PDPage page = document.getPage(0);
    PDPageDestination destination;
    if ("fit-page".equals(value)) {
      destination = new PDPageFitDestination();
    } else if ("fit-width".equals(value)) {
      PDPageFitWidthDestination d = new PDPageFitWidthDestination();
      // Fit-width keeps the top edge of the first page's media box in view; the top is truncated
      // to an int.
      d.setTop((int) page.getMediaBox().getUpperRightY());
      destination = d;
    } else if ("fit-height".equals(value)) {
      PDPageFitHeightDestination d = new PDPageFitHeightDestination();
      d.setLeft(0);
      destination = d;
    } else if (value.matches("[0-9.]+%")) {
      PDPageXYZDestination d = new PDPageXYZDestination();
      d.setLeft(0);
      d.setTop((int) page.getMediaBox().getUpperRightY());
      d.setZoom(Float.parseFloat(value.substring(0, value.length() - 1)) / 100);
      destination = d;
    } else {
      LOG.warn("Unknown zoom: {}", value);
      return;
    }
    destination.setPage(page);
    // This replaces any open action the catalog already held.
    document.getDocumentCatalog().setOpenAction(destination);
  }
}
