/*
 * Base for CSS filters that wrap content in css:page-sequence elements. Subclasses call
 * openPageSequence and closePageSequence in matching pairs. readPageNumber and parsePageNumber
 * turn a counter-reset value into the initial page number passed to openPageSequence.
 */
package com.valtevik.chemistry.html.fo;

import org.apache.xmlgraphics.util.QName;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

import com.valtevik.chemistry.html.ChemistryConstants;

import ro.sync.basic.util.NumberParserUtil;

public abstract class PageSequenceWriter extends BaseCssFilter {
  private static final Logger LOG = LoggerFactory.getLogger(PageSequenceWriter.class);

  /**
   * The attribute marking a page sequence that goes on with the pages of an earlier one.
   */
  private static final QName ATT_QNAME_REST_OF_SEQUENCE =
      new QName("http://www.valtevik.com/chemistry/extensions/fop", "chfop", "rest-of-sequence");

  
  protected PageSequenceWriter(XMLReader parent) {
    super(parent);
  }

  protected void openPageSequence(String targetPageName, int initialPageNumber, boolean restOfSequence) throws SAXException {
    LOG.debug("Open page sequence for {} with initial page number {}", targetPageName, initialPageNumber);
    
    // "auto", null and the empty string all fall back to the css2fo-default page.
    if("auto".equals(targetPageName) || targetPageName == null || "".equals(targetPageName)) {
      targetPageName = "css2fo-default";
    }

    AttributesImpl cssPageSequence = new AttributesImpl();

    cssPageSequence.addAttribute(
        "", "page", "page", "CDATA", targetPageName);

    // With NONE no initial-page-number attribute is written.
    if(initialPageNumber != ChemistryConstants.NONE) {
      cssPageSequence.addAttribute(
          "", "initial-page-number", "initial-page-number", "CDATA", Integer.toString(initialPageNumber));
    }

    // Marks a sequence that goes on with the pages of an earlier one through a "rest" attribute in
    // the extensions namespace.
    if(restOfSequence) {
      cssPageSequence.addAttribute(
          "http://www.valtevik.com/chemistry/extensions/fop", ATT_QNAME_REST_OF_SEQUENCE.getLocalName(),
          ATT_QNAME_REST_OF_SEQUENCE.toString(), "CDATA", "rest");
    }
    

    emitStartElement(
        "http://www.w3.org/1998/CSS", 
        "page-sequence", 
        "css:page-sequence",
        cssPageSequence);
  }

  protected void closePageSequence() throws SAXException {
    emitEndElement(
        "http://www.w3.org/1998/CSS", 
        "page-sequence", 
        "css:page-sequence");
  }

  /**
   * Gives NONE when the element has no css:counter-reset attribute.
   */
  protected int readPageNumber(Attributes atts) {
    // We need the counter-reset atribute.
    int id = atts.getIndex("http://www.w3.org/1998/CSS", "counter-reset");
    int pageValue = ChemistryConstants.NONE;
    if(id != -1) {
      pageValue = parsePageNumber(atts.getValue(id));
    }
    
    return pageValue;
  }

  /**
   * Parse the counter-reset page attribute and return the page number.
   * 
   * @param counterReset Counter reset value.
   * @return The page number.
   */
  public static int parsePageNumber(String counterReset) {
    // ex. counter-reset: page 0
    int pageValue = ChemistryConstants.NONE;
    // Only the first "page" token counts. "page 5" gives 5; "item 2 page" gives 0 because nothing
    // follows page; a value after page that the parser rejects gives 0; "item 3" has no page token
    // and stays NONE.
    String[] tokens = counterReset.split("\\s+");
    for (int i = 0; i < tokens.length; i++) {
      if("page".equals(tokens[i])) {
        try {
          if(i < tokens.length - 1) {
            pageValue = NumberParserUtil.parseInt(tokens[i + 1]);
          } else {
            pageValue = 0;
          }
        } catch (ro.sync.basic.util.NumberFormatException e) {
          pageValue = 0;
        }
        break;
      }
    }
    return pageValue;
  }
}
