package com.valtevik.chemistry.html;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;

import ro.sync.ecss.css.csstopdf.facade.CatalogResolverFacade;

/**
 * Creates the SAX readers of the conversion.
 */
public final class SaxReaderFactory {

  private SaxReaderFactory() {
  }

  /**
   * @param options The options.
   * @return A namespace aware reader that processes XInclude and resolves entities through the
   * catalogs of the run.
   * @throws SAXException No reader can be made.
   */
  public static XMLReader createReader(OxygenPDFChemistryOptions options) throws SAXException {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setXIncludeAware(true);
      XMLReader reader = factory.newSAXParser().getXMLReader();
      if (CatalogResolverFacade.getResolver() != null) {
        reader.setEntityResolver(CatalogResolverFacade.getResolver());
      }
      return reader;
    } catch (ParserConfigurationException e) {
      throw new SAXException("Cannot create the XML parser.", e);
    }
  }
}
