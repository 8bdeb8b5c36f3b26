package com.valtevik.chemistry.html;

import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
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
   * catalogs of the run; the W3C HTML and XHTML DTDs that no catalog maps are read as empty.
   * @throws SAXException No reader can be made.
   */
  public static XMLReader createReader(OxygenPDFChemistryOptions options) throws SAXException {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setXIncludeAware(true);
      XMLReader reader = factory.newSAXParser().getXMLReader();
      reader.setEntityResolver((publicId, systemId) -> {
        InputSource resolved = null;
        if (CatalogResolverFacade.getResolver() != null) {
          resolved = CatalogResolverFacade.getResolver().resolveEntity(publicId, systemId);
        }
        if (resolved == null && publicId != null
            && (publicId.startsWith("-//W3C//DTD XHTML") || publicId.startsWith("-//W3C//DTD HTML"))) {
          // The HTML DTDs are not needed: the HTML cleaner has already replaced the entities.
          resolved = new InputSource(new StringReader(""));
        }
        return resolved;
      });
      return reader;
    } catch (ParserConfigurationException e) {
      throw new SAXException("Cannot create the XML parser.", e);
    }
  }
}
