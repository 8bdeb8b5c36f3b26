package com.valtevik.chemistry.html;

import javax.xml.transform.stream.StreamSource;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;

/**
 * Drops the page sequences of the styled document that hold nothing but synthetic elements and
 * whitespace.
 */
public class EmptyPageSequenceFilter {
  private final OxygenPDFChemistryOptions options;

  public EmptyPageSequenceFilter(OxygenPDFChemistryOptions options) {
    this.options = options;
  }

  /**
   * @param src The styled document.
   * @return The document without empty page sequences.
   * @throws ChemistryException The document cannot be parsed.
   */
  public StreamSource filter(StreamSource src) throws ChemistryException {
    try {
      return XslTransformers.copy(
          new com.valtevik.chemistry.html.fo.EmptyPageSequenceFilter(SaxReaderFactory.createReader(options)), src);
    } catch (Exception e) {
      throw new ChemistryException("Cannot filter the empty page sequences: " + e.getMessage(), e);
    }
  }
}
