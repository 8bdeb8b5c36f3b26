package com.valtevik.chemistry.html;

import javax.xml.transform.stream.StreamSource;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;

/**
 * Expands the entities and the XInclude references of the document.
 */
public class EntityXIncludeExpander {
  private final OxygenPDFChemistryOptions options;

  public EntityXIncludeExpander(OxygenPDFChemistryOptions options) {
    this.options = options;
  }

  /**
   * @param src The document.
   * @return The document with entities and inclusions replaced by their content.
   * @throws ChemistryException The document cannot be parsed.
   */
  public StreamSource expand(StreamSource src) throws ChemistryException {
    try {
      return XslTransformers.copy(SaxReaderFactory.createReader(options), src);
    } catch (Exception e) {
      throw new ChemistryException("Cannot expand the entities and XInclude: " + e.getMessage(), e);
    }
  }
}
