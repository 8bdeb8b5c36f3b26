package com.valtevik.chemistry.html;

import java.io.InputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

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
