package com.valtevik.chemistry.html.fo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Throws away empty page sequences.
 *
 */
public class EmptyPageSequenceFilter extends XMLFilterImpl {
  private static final Logger LOG = LoggerFactory.getLogger(EmptyPageSequenceFilter.class);

  /**
   * Constructor.
   * 
   * @param parent Reader.
   */
  public EmptyPageSequenceFilter(XMLReader parent) {
    super(parent);
  }

  /**
   * Holds the elements received when buffering the possible
   * page sequence.
   */
  private List<BufferedElement> buffered;

  /**
   * While true, events from a css:page-sequence are held in buffered. The sequence is replayed
   * only when a non-synthetic start element or non-whitespace text shows up.
   */
  private boolean buffering;

  /**
   * Depth gathered while inside a buffer page sequence.
   */
  private int depth = 0;

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    if(buffering) {
      buffered.add(new BufferedElement(uri, localName, qName, null));
      depth--;
      // Depth 0 is the end of the page sequence itself. Reaching it while still buffering drops
      // every held event.
      if(depth == 0) {
        // There was no text it seems...
        LOG.debug("Discarding page sequence. No real content found in it.");
        buffered = null;
        buffering = false;
      }
    } else {
      forwardEndElement(uri, localName, qName);
    }
  }

  /**
   * A null attributes field marks an end event; start events always hold a copied set.
   */
  private void replayBuffer() throws SAXException {
    for (int i = 0; i < buffered.size(); i++) {
      BufferedElement next = buffered.get(i);
      if(next.attributes != null) {
        // Start element.
        forwardStartElement(next.uri, next.localName, next.qName, next.attributes);
      } else {
        // End element.
        forwardEndElement(next.uri, next.localName, next.qName);
      }          
    }
  }

  private void forwardEndElement(String uri, String localName, String qName) throws SAXException {
    LOG.debug("<< //{}>>", qName);
    super.endElement(uri, localName, qName);
  }

  private void forwardStartElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException {
    super.startElement(uri, localName, qName, atts);
  }


  @Override
  public void startElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException {

    // Starting a page sequence always restarts buffering with depth 1.
    if("page-sequence".equals(localName) && "http://www.w3.org/1998/CSS".equals(uri)) {
      depth = 1;
      LOG.debug("Start recording");
      buffered = new ArrayList<>();
      buffering = true;
      
      buffered.add(new BufferedElement(uri, localName, qName, atts));
    } else if(buffering) {
      buffered.add(new BufferedElement(uri, localName, qName, atts));
      // Synthetic elements raise the depth but do not end buffering.
      depth++;

      // Synthetic elements alone do not make the page sequence non-empty.
      if(atts.getValue("http://www.w3.org/1998/CSS", "synthetic") == null) {
        // We have detected a real start event, replay what we saw until now.
        flushBuffer();
      }
    } else {
      // Regular event, just forward it.
      forwardStartElement(uri, localName, qName, atts);
    }
  }

  /**
   * After the flush, later events pass straight through until the next page sequence starts.
   */
  private void flushBuffer() throws SAXException {
    replayBuffer();

    buffered = null;
    buffering = false;
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    if(buffering) {
      // Whitespace seen while buffering is discarded, even if the sequence later turns out to have
      // content.
      if(!isBlank(ch, start, length) ) {
        // Real content found !
        LOG.debug("Flusing because of non-ws text.");
        flushBuffer();
        
        // The text is forwarded after the replay, so it lands inside the replayed elements.
        super.characters(ch, start, length);
      } else {
        // We ignore the whitespace for matching purposes.
        LOG.debug("Ignoring WS ");
      }
    } else {
      super.characters(ch, start, length);
    }
  }

  @Override
  public void processingInstruction(String target, String data) throws SAXException {
    // Processing instructions are dropped.
  }

  private static class BufferedElement {
    private String uri;
    private String localName;
    private String qName;
    private Attributes attributes;
    
    private BufferedElement(String uri, String localName, String qName,
        Attributes atts) {
      super();
      this.uri = uri;
      this.localName = localName;
      this.qName = qName;
      // Copied because a parser may reuse its Attributes object. null is kept to mark an end
      // event.
      this.attributes = 
          atts == null? null: new AttributesImpl(atts);
    }
    
  }
  
  /**
   * Test if a character sequence is empty from a printing
   * standpoint.
   * 
   * @param in Input.
   * @param start Start offset.
   * @param length Length of segment.
   * 
   * @return <code>true</code> if all the characters in the given segment
   * are white space.
   */
  private static boolean isBlank(char []in, int start, int length) {
    // Returns true for a zero-length segment.
    boolean blank = true;
    int end = start + length;
    for(int i = start; i < end; i++){
      if(!Character.isWhitespace(in[i])){
        blank = false;
        break;
      }
    }
    return blank;
  }

}
