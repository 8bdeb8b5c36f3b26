/*
 * Holds the data of one SAX start-element event, so the element can be emitted again or closed
 * later. The attributes are copied on construction, because a SAX parser may reuse its Attributes
 * object once the callback returns.
 */
package com.valtevik.chemistry.html.extract;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Representation of an extracted element and the event data attached to it.
 * 
 *
 */
public class ExtractedElement {
  private String uri;

  private String localName;

  private String qName;

  private Attributes attributes;
  
  public ExtractedElement(String uri, String localName, String qName, Attributes atts) {
    super();
    this.uri = uri;
    this.localName = localName;
    this.qName = qName;
    this.attributes = new AttributesImpl(atts);
  }
  
  public String getUri() {
    return uri;
  }
  public String getLocalName() {
    return localName;
  }
  public String getQName() {
    return qName;
  }
  public Attributes getAttributes() {
    return attributes;
  }
  
  /**
   * Joins "qName=value" pairs with ", ", for example "id=a, class=b"; gives an empty string when
   * there are no attributes.
   */
  public String describeAttributes() {
    return IntStream.range(0, attributes.getLength()).mapToObj((int i) -> {
      return attributes.getQName(i) + "="+ attributes.getValue(i);
    }).collect(Collectors.joining(", "));
  }
  
  @Override
  public String toString() {
    return qName;
  }
}
