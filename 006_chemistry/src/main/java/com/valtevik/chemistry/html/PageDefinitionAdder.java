/*
 * Parses the styled document into a DOM and adds one css:page-master element per PageSpecEntry. It
 * then serializes the DOM back into a string-backed source. The entries are written in list order,
 * so the default page, which PageDefinitionBuilder puts first, comes first. An empty list still
 * adds an empty css:page-definitions element.
 */
package com.valtevik.chemistry.html;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;

/**
 * Puts the page definitions into the styled document, as css:page-master elements in a
 * css:page-definitions element at the start of css:root.
 */
public class PageDefinitionAdder {
  /**
   * This is the same namespace the styling step uses for its css: attributes, so these elements
   * sit alongside them.
   */
  private static final String CSS_NS = "http://www.w3.org/1998/CSS";

  private final List<PageSpec.PageSpecEntry> definitions;
  private final OxygenPDFChemistryOptions options;

  public PageDefinitionAdder(List<PageSpec.PageSpecEntry> definitions, OxygenPDFChemistryOptions options) {
    this.definitions = definitions;
    this.options = options;
  }

  /**
   * @param src The styled document.
   * @return The styled document with the page definitions.
   * @throws ChemistryException The document cannot be parsed.
   */
  public StreamSource addDefinitions(StreamSource src) throws ChemistryException {
    try {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      // Both streams are set, whichever one the source holds. A SAX parser prefers the character
      // stream when it is non-null, so a reader wins over bytes.
      InputSource is = new InputSource(src.getSystemId());
      is.setCharacterStream(src.getReader());
      is.setByteStream(src.getInputStream());
      Document doc = dbf.newDocumentBuilder().parse(is);
      Element root = doc.getDocumentElement();
      Element defs = doc.createElementNS(CSS_NS, "css:page-definitions");
      for (PageSpec.PageSpecEntry entry : definitions) {
        Element master = doc.createElementNS(CSS_NS, "css:page-master");
        // Values are copied as given, since lengths are already resolved by PageDefinitionBuilder.
        // The margins come from the entry's array in top, right, bottom, left order.
        master.setAttribute("name", entry.getName());
        master.setAttribute("page-width", entry.getWidth());
        master.setAttribute("page-height", entry.getHeight());
        master.setAttribute("margin-top", entry.getMarginTop());
        master.setAttribute("margin-right", entry.getMarginRight());
        master.setAttribute("margin-bottom", entry.getMarginBottom());
        master.setAttribute("margin-left", entry.getMarginLeft());
        // Background colour is optional, so a page without one gets no attribute rather than an
        // empty value.
        if (entry.getBackgroundColor() != null) {
          master.setAttribute("background-color", entry.getBackgroundColor());
        }
        defs.appendChild(master);
      }
      // With a null reference node, insertBefore appends, so a root without children still
      // receives the definitions.
      root.insertBefore(defs, root.getFirstChild());
      StringWriter out = new StringWriter();
      // The identity transformer writes the changed DOM back as text, and the original system ID
      // is kept for later relative resolution.
      XslTransformers.createIdentityTransformer().transform(new DOMSource(doc), new StreamResult(out));
      return new StreamSource(new StringReader(out.toString()), src.getSystemId());
    } catch (Exception e) {
      throw new ChemistryException("Cannot add the page definitions: " + e.getMessage(), e);
    }
  }
}
