package com.valtevik.chemistry.html.extract;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Filters the SAX events, passing on only the element that has 
 * the extract attribute with the expected value, its content and its ancestors.
 * 
 *
 */
public class ExtractFileFilter extends XMLFilterImpl {
  /**
   * Looked up in the CSS namespace, not on the element's own namespace.
   */
  protected static final String EXTRACT_FILE_ATTRIBUTE = "oxy-pdf-extract-file";

  /**
   * Value to look for.
   */
  private String extractFileValue;

  /**
   * Open elements seen with the filter.
   */
  private Deque<ExtractedElement> openElements = new ArrayDeque<ExtractedElement>();
  
  /**
   * Recorded open elements.
   */
  private Deque<ExtractedElement> recordedElements = new ArrayDeque<ExtractedElement>();
  
  public ExtractFileFilter(XMLReader parent, String extractFileValue) {
    super(parent);
    
    this.extractFileValue = extractFileValue;
  }
  
  /**
   * Replays a recorded start event downstream with its copied attributes.
   */
  private void emitElement(ExtractedElement element) throws SAXException {
    super.startElement(
        element.getUri(), 
        element.getLocalName(), 
        element.getQName(), 
        element.getAttributes());
  }

  /**
   * Whether the events are currently being extracted.
   */
  private boolean extracting;

  @Override
  public void startElement(String uri, String localName, String qName,
      Attributes atts) throws SAXException {
      ExtractedElement extractedElement = new ExtractedElement(uri, localName, qName, atts);
    
      // openElements mirrors the current ancestor path including this element. endElement pops it
      // for every element, matched or not.
      openElements.add(extractedElement);
      
      // When the marked element starts, its whole ancestor chain is emitted first, so the
      // extracted output stays well nested.
      if(matchesExtractMarker(atts)) {
        // Start recording !
        extracting = true;
        
        // Emit the currently open elements as well, except the ancestors that an earlier marked
        // element emitted and that are still open.
        for (ExtractedElement openElement : openElements) {
          if (!recordedElements.contains(openElement)) {
            recordedElements.add(openElement);
            emitElement(openElement);
          }
        }

      } else if(extracting) {
        // Record the current element.
        recordedElements.add(extractedElement);
        
        // And send it off the message down.
        emitElement(extractedElement);
      }
  }

  @Override
  public void endElement(String uri, String localName, String qName)
      throws SAXException {

    ExtractedElement ending = openElements.pollLast();
    // After the marked element the recorded ancestors stay open; each is closed at its own end.
    if(extracting || ending == recordedElements.peekLast()) {
      if(!recordedElements.isEmpty()) {
        // Since nesting is preserved, each end closes the most recently recorded start. Extraction
        // stops when the marked element itself closes.
        ExtractedElement removedFromInterrupt = recordedElements.pollLast();
        
        // Close it.
        super.endElement(
            removedFromInterrupt.getUri(), 
            removedFromInterrupt.getLocalName(), 
            removedFromInterrupt.getQName());
        
        // Was this the last element that was interrupted ?
        if(matchesExtractMarker(removedFromInterrupt.getAttributes())) {
          // The interrupt has ended, go out of the first mode.
          extracting = false;
        }
      }
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    // Text and PIs outside the extracted subtree are dropped.
    if(extracting) {
      super.characters(ch, start, length);
    }
  }

  @Override
  public void processingInstruction(String target, String data)
      throws SAXException {
    if(extracting) {
      super.processingInstruction(target, data);
    }
  }

  /**
   * Returns true if the extract attribute has the expected value. 
   * 
   * @param atts Attributes to test.
   * 
   * @return true if the extract attribute has the expected value.
   */
  private boolean matchesExtractMarker(Attributes atts) {
    String fileName = atts.getValue("http://www.w3.org/1998/CSS", EXTRACT_FILE_ATTRIBUTE);
    
    // extractFileValue must be non-null. An absent attribute never matches.
    return fileName != null && extractFileValue.equals(fileName); 
  }
  
  
}
