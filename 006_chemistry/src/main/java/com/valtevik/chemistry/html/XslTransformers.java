package com.valtevik.chemistry.html;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import ro.sync.ecss.css.csstopdf.facade.CatalogResolverFacade;

/**
 * Creates the XSLT transformers of the conversion (XSLT 3.0).
 */
public final class XslTransformers {

  private XslTransformers() {
  }

  /**
   * @return A transformer copying its source as XML (also for an "html" root).
   * @throws TransformerConfigurationException No transformer can be made.
   */
  public static Transformer createIdentityTransformer() throws TransformerConfigurationException {
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(javax.xml.transform.OutputKeys.METHOD, "xml");
    return transformer;
  }

  /**
   * @param reader The reader (or filter) that the document passes through.
   * @param src The document.
   * @return What the reader gives, as XML text with the document's location.
   * @throws TransformerException The document cannot be read.
   */
  public static StreamSource copy(XMLReader reader, StreamSource src) throws TransformerException {
    InputSource is = new InputSource(src.getSystemId());
    is.setCharacterStream(src.getReader());
    is.setByteStream(src.getInputStream());
    StringWriter out = new StringWriter();
    createIdentityTransformer().transform(new SAXSource(reader, is), new StreamResult(out));
    return new StreamSource(new StringReader(out.toString()), src.getSystemId());
  }

  /**
   * @param xsl The stylesheet.
   * @param systemId Its location, or "" when it has none.
   * @return The transformer.
   * @throws TransformerConfigurationException The stylesheet does not compile.
   */
  public static Transformer createTransformer(InputStream xsl, String systemId) throws TransformerConfigurationException {
    TransformerFactory factory = new net.sf.saxon.TransformerFactoryImpl();
    if (CatalogResolverFacade.getResolver() != null) {
      factory.setURIResolver(CatalogResolverFacade.getResolver());
    }
    Transformer transformer = factory.newTransformer(
        new StreamSource(xsl, systemId == null || systemId.isEmpty() ? null : systemId));
    if (CatalogResolverFacade.getResolver() != null) {
      transformer.setURIResolver(CatalogResolverFacade.getResolver());
    }
    return transformer;
  }
}
