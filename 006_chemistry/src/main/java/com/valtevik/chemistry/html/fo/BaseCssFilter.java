package com.valtevik.chemistry.html.fo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Base of the filters working on the styled document. Start tags are held back until their
 * content is known (text, an end tag or a flush), so a filter can still change the attributes of
 * elements that are open but not yet sent, in {@link #filterAttributes(int, AttributesImpl)}.
 * Filters keep their own state of the open elements with push/pop/peekState.
 */
public class BaseCssFilter extends XMLFilterImpl {

  /**
   * The state of an open element.
   */
  public static class ElementState {
    public final String uri;
    public final String localName;
    public final String qName;
    /** A copy of the element's attributes, free to change. */
    public AttributesImpl attributes;
    /** The element is a table or inside one. */
    public boolean inTable;
    /** The element spans all the columns of the page. */
    public boolean spansAllColumns;

    public ElementState(String uri, String localName, String qName, Attributes atts) {
      this.uri = uri;
      this.localName = localName;
      this.qName = qName;
      this.attributes = new AttributesImpl(atts);
    }
  }

  /** Held back start tags (ElementState) and whitespace between them (String). */
  private final List<Object> buffered = new ArrayList<>();

  private final Deque<ElementState> states = new ArrayDeque<>();

  public BaseCssFilter(XMLReader parent) {
    super(parent);
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
    emitStartElement(uri, localName, qName, atts);
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    emitEndElement(uri, localName, qName);
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    if (hasBufferedElements() && new String(ch, start, length).trim().isEmpty()) {
      buffered.add(new String(ch, start, length));
    } else {
      flushBufferedElements();
      super.characters(ch, start, length);
    }
  }

  @Override
  public void processingInstruction(String target, String data) throws SAXException {
    flushBufferedElements();
    super.processingInstruction(target, data);
  }

  @Override
  public void startPrefixMapping(String prefix, String uri) throws SAXException {
    flushBufferedElements();
    super.startPrefixMapping(prefix, uri);
  }

  @Override
  public void endDocument() throws SAXException {
    flushBufferedElements();
    super.endDocument();
  }

  /**
   * Sends a start tag on, held back while buffering.
   */
  protected void emitStartElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
    if (isBuffering()) {
      buffered.add(new ElementState(uri, localName, qName, atts));
    } else {
      super.startElement(uri, localName, qName, atts);
    }
  }

  /**
   * Sends the held back start tags on, then the end tag.
   */
  protected void emitEndElement(String uri, String localName, String qName) throws SAXException {
    flushBufferedElements();
    super.endElement(uri, localName, qName);
  }

  /** Start tags are always held back. */
  protected boolean isBuffering() {
    return true;
  }

  protected boolean hasBufferedElements() {
    for (Object o : buffered) {
      if (o instanceof ElementState) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sends the held back start tags on, each through {@link #filterAttributes(int, AttributesImpl)}
   * with its index among them.
   */
  protected void flushBufferedElements() throws SAXException {
    if (buffered.isEmpty()) {
      return;
    }
    List<Object> items = new ArrayList<>(buffered);
    buffered.clear();
    int id = 0;
    for (Object item : items) {
      if (item instanceof ElementState) {
        ElementState e = (ElementState) item;
        super.startElement(e.uri, e.localName, e.qName, filterAttributes(id++, e.attributes));
      } else {
        char[] ch = ((String) item).toCharArray();
        super.characters(ch, 0, ch.length);
      }
    }
  }

  /**
   * Gives the attributes to send for a held back start tag.
   *
   * @param id The index of the tag among those flushed together, 0 for the outermost.
   * @param atts Its attributes.
   * @return The attributes to send.
   */
  protected AttributesImpl filterAttributes(int id, AttributesImpl atts) {
    return atts;
  }

  protected void pushState(ElementState state) {
    states.push(state);
  }

  protected ElementState popState() {
    return states.pop();
  }

  /**
   * @return The state of the innermost open element, or <code>null</code>.
   */
  protected ElementState peekState() {
    return states.peek();
  }
}
