package com.valtevik.chemistry.html;

import javax.xml.transform.stream.StreamSource;

/**
 * A step of the conversion: takes a source and gives the next one. By default a step hands the
 * source on unchanged.
 */
public interface FoTransformer {
  /**
   * @param source The source.
   * @return The transformed source.
   * @throws ChemistryException The step failed.
   */
  default StreamSource transform(StreamSource source) throws ChemistryException {
    return source;
  }

  /**
   * @param source The source.
   * @return The normalized source.
   * @throws ChemistryException The step failed.
   */
  default StreamSource normalize(StreamSource source) throws ChemistryException {
    return source;
  }
}
