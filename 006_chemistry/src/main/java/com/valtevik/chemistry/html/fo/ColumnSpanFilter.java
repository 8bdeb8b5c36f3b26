package com.valtevik.chemistry.html.fo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * 
 * Detects the column-span property and if discovered, transforms the block element
 * surrounded by a marker indicating the column span.
 * 
 * Also removes the box properties enforcing this span.
 *
 */
public class ColumnSpanFilter extends BaseCssFilter {

  /**
   * True only while applyColumnSpan flushes buffered elements. filterAttributes then adds the
   * column-span marker and strips box properties.
   */
  private boolean inColumnSpan;

  /**
   * Set to strip off the page break properties.
   */
  private boolean stripPageBreaks;

  public ColumnSpanFilter(XMLReader parent) {
    super(parent);
  }

  /**
   * Non-CSS elements, plus css:before and css:after, push state on start and pop it on end. Other
   * CSS-namespace elements pass through with no state, so pushes and pops stay balanced.
   */
  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    // Do not pass
    if(!"http://www.w3.org/1998/CSS".equals(uri) || localName.equals("before") || localName.equals("after")) {

      emitEndElement(uri, localName, qName);

      // Popped after the end is emitted, matching the push after the start.
      ElementState finishedState = popState();
      // When a column-spanning element ends with elements still buffered, they are flushed with
      // page-break properties stripped. The finally resets the flag even if the flush throws.
      if(isBuffering()) {
        // If the current block starts on this, we must remove breaks.
        if(finishedState.spansAllColumns && hasBufferedElements()) {
          stripPageBreaks = true;
          try {
            flushBufferedElements();
          } finally {
            stripPageBreaks = false;
          }
        }
      }
      
      
    } else {
      // CSS namespace element - just pass it
      super.endElement(uri, localName, qName);
    }
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException {

    // Do not pass
    if(!"http://www.w3.org/1998/CSS".equals(uri) || localName.equals("before") || localName.equals("after")) {
      String display = atts.getValue("http://www.w3.org/1998/CSS", "display");
      ElementState state = new ElementState(uri, localName, qName, atts);
      
      // Get the state of the parent.
      ElementState parent = peekState();
      // If the parent is a table, then we are in a table. 
      state.inTable = parent != null && parent.inTable || "table".equals(display);

      // The column span applies to the root and to blocks or tables outside a table.
      if(parent == null || !parent.inTable && (
          "table".equals(display) ||
          "block".equals(display))) {
        // Only the root, or a block or table not inside a table, can span columns. inTable is
        // inherited from the parent and set by a table.
        applyColumnSpan(state);
      }
      
      // Start the element.
      emitStartElement(uri, localName, qName, state.attributes);
      // Keep the state of the element.
      pushState(state);
    } else {
      // CSS namespace element - just pass it
      super.startElement(uri, localName, qName, atts);
    }
  }

  /**
   * Extend the current element with a column span if this is defined by the user.
   *  
   * @param state Current element state.
   * 
   * @throws SAXException
   */
  private void applyColumnSpan(ElementState state) throws SAXException {
    // column-span is removed from the element whatever its value. Only "all" makes it span.
    int id = state.attributes.getIndex("http://www.w3.org/1998/CSS", "column-span");
    if(id != -1) {
      state.spansAllColumns = "all".equals(state.attributes.getValue(id));
      state.attributes.removeAttribute(id);
    } 

    if(state.spansAllColumns) {
      // Mark this element too
      this.inColumnSpan = true;
      // The flag is on only during this flush, so only the elements flushed here get the marker.
      // The finally clears it even on failure.
      try {
        // Generate before effects with the column span on, in the right context.
        if(hasBufferedElements()) {
          flushBufferedElements();
        }
      } finally {
        this.inColumnSpan = false;
      }
    }
  }

  /**
   * List of CSS for blocks to remove.
   */
  private static Set<String> blockPropertyNames = new HashSet<>(Arrays.asList(
      "border-bottom-color",
      "border-bottom-style",
      "border-bottom-width",
      "border-left-color",
      "border-left-style",
      "border-left-width",
      "border-right-color",
      "border-right-style",
      "border-right-width",
      "border-top-color",
      "border-top-style",
      "border-top-width",
      "padding-left",
      "padding-right",
      "padding-top",
      "padding-bottom",
      "margin-left",
      "margin-right",
      "margin-bottom",
      "margin-top",
      "min-height",
      "height",
      "page-break-before",
      "page-break-after",      
      "break-before",
      "break-after"));
  
  /**
   * Properties that deal with logical page breaks.
   */
  private static Set<String> pageBreakNames = new HashSet<>(Arrays.asList(
      "page-break-before",
      "page-break-after",
      "break-before",
      "break-after"));
  
  @Override
  protected AttributesImpl filterAttributes(int id, AttributesImpl atts) {
    AttributesImpl filteredAtts = super.filterAttributes(id, atts);
    // Only the attribute set with id 0 gets the column-span marker. Every set flushed in a span
    // loses its box properties.
    if(inColumnSpan) {
      // Add an artificial attribute marking the column span
      if(id == 0) {
        // The marker is added to a copy, not to the set the superclass returned.
        filteredAtts = new AttributesImpl(filteredAtts);
        filteredAtts.addAttribute("http://www.w3.org/1998/CSS", "column-span", "css:column-span", "CDATA", "all");
      }
      removeProperties(filteredAtts, blockPropertyNames);
    }

    // Applies independently of inColumnSpan.
    if(stripPageBreaks) {
      removeProperties(filteredAtts, pageBreakNames);
    }
    
    return filteredAtts;
  }

  private void removeProperties(AttributesImpl atts, Set<String> props) {
    // Remove all the given property names
    for (int i = atts.getLength() - 1; i >= 0; --i) {
      String localName = atts.getLocalName(i);
      if("http://www.w3.org/1998/CSS".equals(atts.getURI(i)) && props.contains(localName)) {
        atts.removeAttribute(i);
      }
    }
  }
}
