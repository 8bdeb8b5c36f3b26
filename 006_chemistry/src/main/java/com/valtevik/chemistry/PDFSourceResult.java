package com.valtevik.chemistry;

import javax.xml.transform.stream.StreamSource;

/**
 * A document on its way through the pipeline, paired with the PDF it becomes.
 */
public class PDFSourceResult {
  private StreamSource source;
  private final PDFResult pdfFile;

  public PDFSourceResult(StreamSource source, PDFResult pdfFile) {
    this.source = source;
    this.pdfFile = pdfFile;
  }

  public StreamSource getSource() {
    return source;
  }

  public void setSource(StreamSource source) {
    this.source = source;
  }

  public PDFResult getPdfFile() {
    return pdfFile;
  }
}
