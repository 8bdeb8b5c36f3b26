package com.valtevik.chemistry.html;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;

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
      com.valtevik.chemistry.html.fo.EmptyPageSequenceFilter filter =
          new com.valtevik.chemistry.html.fo.EmptyPageSequenceFilter(SaxReaderFactory.createReader(options));
      InputSource is = new InputSource(src.getSystemId());
      is.setCharacterStream(src.getReader());
      is.setByteStream(src.getInputStream());
      StringWriter out = new StringWriter();
      XslTransformers.createIdentityTransformer().transform(new SAXSource(filter, is), new StreamResult(out));
      return new StreamSource(new StringReader(out.toString()), src.getSystemId());
    } catch (Exception e) {
      throw new ChemistryException("Cannot filter the empty page sequences: " + e.getMessage(), e);
    }
  }
}
