package com.valtevik.chemistry.html.fo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

import com.valtevik.chemistry.html.ChemistryConstants;

/**
 * Splits the styled document into css:page-sequence elements inside a css:root: a new sequence
 * starts where the named page ("css:page") changes and where "counter-reset: page" is set. The
 * open ancestors are closed before a split and opened again after it as synthetic copies
 * (css:synthetic, without ids and breaks).
 */
public class PageSequenceSplitter extends PageSequenceWriter {
  private static final String CSS_NS = "http://www.w3.org/1998/CSS";
  private static final String EXTENSIONS_NS = "http://www.valtevik.com/chemistry/extensions/fop";

  /** Open elements: their state, whose attributes are those for the synthetic copies. */
  private final List<ElementState> open = new ArrayList<>();

  /** The page name each open element is laid out on. */
  private final List<String> pages = new ArrayList<>();

  /** The page of each sequence, in document order. */
  private final List<String> sequencePages = new ArrayList<>();

  private String currentPage;

  /** An element on another page than its parent's has ended: the content that follows goes back to this page. */
  private boolean pendingBack;
  private String backPage;

  public PageSequenceSplitter(XMLReader parent) {
    super(parent);
  }

  /**
   * @return The page name of each sequence written, in document order.
   */
  public List<String> getSequencePages() {
    return sequencePages;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
    String parentPage = pages.isEmpty() ? null : pages.get(pages.size() - 1);
    String ownPage = atts.getValue(CSS_NS, "page");
    String page = ownPage != null && !"auto".equals(ownPage) ? ownPage : parentPage;
    int pageNumber = readPageNumber(atts);
    if (open.isEmpty()) {
      super.startPrefixMapping("css", CSS_NS);
      super.startPrefixMapping("chfop", EXTENSIONS_NS);
      emitStartElement(CSS_NS, "root", "css:root", new AttributesImpl());
      startSequence(page, pageNumber, false);
    } else if (pageNumber != ChemistryConstants.NONE || !same(page, currentPage)) {
      split(page, pageNumber, pendingBack && pageNumber == ChemistryConstants.NONE && same(page, backPage));
    }
    pendingBack = false;
    emitStartElement(uri, localName, qName, atts);
    if (!open.isEmpty() && "list-item".equals(atts.getValue(CSS_NS, "display"))) {
      // The copy of the list that a split opens numbers on from the next item.
      AttributesImpl list = open.get(open.size() - 1).attributes;
      int i = list.getIndex("", "start");
      String start = i == -1 ? "" : list.getValue(i).trim();
      String next = Integer.toString((start.matches("[-+]?\\d+") ? Integer.parseInt(start) : 1) + 1);
      if (i == -1) {
        list.addAttribute("", "start", "start", "CDATA", next);
      } else {
        list.setValue(i, next);
      }
    }

    AttributesImpl copy = new AttributesImpl(atts);
    for (int i = copy.getLength() - 1; i >= 0; i--) {
      String name = copy.getLocalName(i);
      if ("id".equals(name) || CSS_NS.equals(copy.getURI(i)) && (name.contains("break-")
          || "counter-reset".equals(name))) {
        copy.removeAttribute(i);
      }
    }
    copy.addAttribute(CSS_NS, "synthetic", "css:synthetic", "CDATA", "true");
    open.add(new ElementState(uri, localName, qName, copy));
    pages.add(page);
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    emitEndElement(uri, localName, qName);
    open.remove(open.size() - 1);
    pages.remove(pages.size() - 1);
    if (open.isEmpty()) {
      closePageSequence();
      emitEndElement(CSS_NS, "root", "css:root");
      super.endPrefixMapping("chfop");
      super.endPrefixMapping("css");
    } else {
      String parentPage = pages.get(pages.size() - 1);
      // Back to the page of the parent for the rest of its content, once some follows.
      pendingBack = !same(currentPage, parentPage);
      backPage = parentPage;
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    if (pendingBack && !new String(ch, start, length).trim().isEmpty()) {
      split(backPage, ChemistryConstants.NONE, true);
    }
    super.characters(ch, start, length);
  }

  private void split(String page, int pageNumber, boolean restOfSequence) throws SAXException {
    for (int i = open.size() - 1; i >= 0; i--) {
      ElementState e = open.get(i);
      emitEndElement(e.uri, e.localName, e.qName);
    }
    // Ends the css:page-sequence.
    closePageSequence();
    startSequence(page, pageNumber, restOfSequence);
    for (ElementState e : open) {
      emitStartElement(e.uri, e.localName, e.qName, e.attributes);
    }
  }

  private void startSequence(String page, int pageNumber, boolean restOfSequence) throws SAXException {
    currentPage = page;
    pendingBack = false;
    openPageSequence(page, pageNumber, restOfSequence);
    sequencePages.add(page == null || "auto".equals(page) ? "css2fo-default" : page);
  }

  private static boolean same(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }
}
