package com.valtevik.chemistry.html;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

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
      XMLReader reader = SaxReaderFactory.createReader(options);
      InputSource is = new InputSource(src.getSystemId());
      is.setCharacterStream(src.getReader());
      is.setByteStream(src.getInputStream());
      StringWriter out = new StringWriter();
      Transformer identity = XslTransformers.createIdentityTransformer();
      identity.transform(new SAXSource(reader, is), new StreamResult(out));
      return new StreamSource(new StringReader(out.toString()), src.getSystemId());
    } catch (Exception e) {
      throw new ChemistryException("Cannot expand the entities and XInclude: " + e.getMessage(), e);
    }
  }
}
