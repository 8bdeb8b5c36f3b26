package com.valtevik.chemistry.html.fo;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Wraps specific objects into a containers.
 * 
 * The current implementation wraps blocks and tables that must be rotated. 
 *
 */
public class RotationContainerFilter extends XMLFilterImpl {
  /**
   * Tracks ends for elements wrapped into containers.
   */
  private Deque<Boolean> rotationStack = new ArrayDeque<>();
  
  public RotationContainerFilter(XMLReader reader) {
    super(reader);
  }


  @Override
  public void startElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException {
    boolean rotating = false;
    String display = atts.getValue("http://www.w3.org/1998/CSS", "display");
    // Only blocks and tables that carry css:transform-rotation get wrapped.
    if("table".equals(display) || "block".equals(display) ) {
      int angleId = atts.getIndex("http://www.w3.org/1998/CSS", "transform-rotation");
      if(angleId != -1) {
        // Start the container.
        AttributesImpl containerAttrs = new AttributesImpl();
        containerAttrs.addAttribute(
            "", "reference-orientation", "reference-orientation", "CDATA", 
            RotationConverter.toReferenceOrientation(atts.getValue(angleId)));
        
        // The container opens before the element, so it encloses it.
        super.startElement(
            "http://www.w3.org/1998/CSS",
            "reference-orientation-container",
            "css:reference-orientation-container",
            containerAttrs);
        
        rotating = true;

        // Copy and remove the original rotation attribute.
        AttributesImpl copyAtts = new AttributesImpl(atts);
        // The rotation moves to the container as reference-orientation, so it is removed from a
        // copy of the element's attributes.
        copyAtts.removeAttribute(angleId);
        atts = copyAtts;
      }
    }
    
    // One entry per element, wrapped or not, so each end pops its own flag.
    rotationStack.push(rotating);
    super.startElement(uri, localName, qName, atts);
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    super.endElement(uri, localName, qName);
    
    // Close the container if this is defined as a rotation container.
    if(Boolean.TRUE.equals(rotationStack.pop())) {
      // The container closes right after its element, keeping the nesting balanced.
      super.endElement(
          "http://www.w3.org/1998/CSS",
          "reference-orientation-container",
          "css:reference-orientation-container");
    }
  }
}
