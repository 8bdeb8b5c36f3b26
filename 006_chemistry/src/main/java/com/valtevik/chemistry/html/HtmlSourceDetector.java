/*
 * Decides whether a source is HTML and, if it is, rewrites it as well-formed XML. normalize first
 * calls detect, which wraps the source's reader in a 128K-character buffered reader, reads one
 * sample from its start and parses that sample twice: once with a SAX handler that stops at the
 * first element to set the html flag, and once with the CSS detector to fill cssLinks. detect then
 * rewinds the reader and puts it back into the source. When html is set, the whole input goes
 * through HtmlCleaner and comes back as a new reader over UTF-8 bytes. isHtml and getCssLinks
 * report the state that detect left behind.
 */
package com.valtevik.chemistry.html;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.transform.stream.StreamSource;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.SimpleXmlSerializer;
import org.htmlcleaner.TagNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import ro.sync.ecss.css.csstopdf.facade.CSSDetectorFacade;

/**
 * Handle HTML and XHTML documents.
 * 
 */
public class HtmlSourceDetector implements FoTransformer {

  private static final Logger LOG = LoggerFactory.getLogger(HtmlSourceDetector.class);
  
  /**
   * Marker used to identify an HTML document.
   */
  private static final String DETECTION_MARKER = "HTML_DETECTION_MARKER";
  
  /**
   * Links found in the sampled head; null when the sample was empty, detection failed or the
   * detector returned null.
   */
  private String []cssLinks;

  private OxygenPDFChemistryOptions options;

  /**
   * The source is deemed to be HTML.
   */
  private boolean html;

  /**
   * The options are used only to build the SAX reader in isHtmlDocument.
   */
  public HtmlSourceDetector(OxygenPDFChemistryOptions options) {
    this.options = options;
  }    

  @Override
  public StreamSource normalize(StreamSource src) throws ChemistryException {

    // Must run before the source is read: it replaces the source's reader with a buffered one
    // rewound to the start, so the cleaner below still sees the whole document, sample included.
    detect(src);

    if (html) {
      CleanerProperties props = new CleanerProperties();
      // configure the cleaner
      props.setTransResCharsToNCR(true);
      props.setKeepWhitespaceAndCommentsInHead(true);
      props.setAdvancedXmlEscape(true);
      props.setRecognizeUnicodeChars(false);
      props.setOmitDoctypeDeclaration(false);
      // Keeps "<?" and "<!" constructs, so they are not ignored while cleaning.
      props.setIgnoreQuestAndExclam(false);
  
      // do parsing
      try (Reader rd = src.getReader()) {
        HtmlCleaner cleaner = new HtmlCleaner(props);
        
        if(rd != null) {
          TagNode node = cleaner.clean(rd);
          ByteArrayOutputStream out = new ByteArrayOutputStream();
    
          // serialize to xml file
          SimpleXmlSerializer serializer = new SimpleXmlSerializer(props);
          // Serializes and decodes with the same ENCODING, so characters round-trip through the
          // byte buffer unchanged.
          serializer.writeToStream(node, out, ENCODING);
          
          if(LOG.isDebugEnabled()) {
            LOG.debug("After HTML normalization:\n{}", out.toString(ENCODING));
          }
          
          out.flush();
          
          // Reuses the original system id, so the normalized source keeps the base location of the
          // input.
          src = new StreamSource(
              new InputStreamReader(new ByteArrayInputStream(out.toByteArray()), ENCODING),
              src.getSystemId());
        } else {
          throw new ChemistryException("The input source should contain a reader.", null);
        }
      } catch (IOException e) {
        throw new ChemistryException("Cannot read from the HTML document.", e);
      }

      return src;
    } else {
      return src;
    }
  }
  
  private static final String ENCODING = "UTF-8";

  /**
   * 128 * 1024 = 131072 characters, used both as the sample size and as the mark limit.
   */
  private static final int BUFFER_SIZE = 128 * 1024;

  /**
   * Decide if input is HTML.
   * 
   * @param src The source to examine. Its reader is replaced with a buffered one, reset to the start.
   * @throws ChemistryException
   */
  private void detect(StreamSource src) throws ChemistryException {
    if (src.getReader() == null) {
      throw new ChemistryException("The input source should contain a reader.", null);
    }
    BufferedReader reader = new BufferedReader(src.getReader(), BUFFER_SIZE);
    
    try {
      // The mark limit equals the sample buffer, and one read fills at most that many characters,
      // so the reset below stays valid. One read may return fewer characters than the buffer
      // holds; the sample is whatever it returns.
      reader.mark(BUFFER_SIZE);
      char[] headBuffer = new char[BUFFER_SIZE];
      int read = reader.read(headBuffer);
      if(read > 0) {
        InputSource inpSrc = new InputSource(src.getSystemId());
        // Kept as a String because each parse consumes its reader, so the second parse gets a
        // fresh StringReader over the same text.
        String contents = new String(headBuffer, 0, read);
        inpSrc.setCharacterStream(new StringReader(contents));
        html = isHtmlDocument(inpSrc);
        
        inpSrc.setCharacterStream(new StringReader(contents));
        cssLinks = detectCss(inpSrc);
      }
    } catch(Exception e) {
      // Any failure here is only logged; html and cssLinks keep their earlier values (false and
      // null at first), and the reader is still rewound below.
      LOG.info("Unable to detect the type of the document.", e);
    }
    
    try {
      reader.reset();
      src.setReader(reader);
    } catch (IOException e) {
      throw new ChemistryException("Cannot reset the buffered reader used for HTML detection", e);
    }
  }

  /**
   * Returns null if the detector returns null or throws an IOException; each detected link is
   * logged.
   */
  private String[] detectCss(InputSource src) {
    String []cssLinks = null;
    CSSDetectorFacade cssDetector = new CSSDetectorFacade();
    try {
      cssLinks = cssDetector.detectCSS(src);
      if(cssLinks != null) {
        for (String css : cssLinks) {
          LOG.info("CSS: {}", css);
        }
      }
    } catch (IOException e) {
      LOG.warn("The HTML heading could not be fully parsed. Possible in-document CSS associations are not detected.");
    }
    
    return cssLinks;
  }

  /**
   * Determine if the input is an HTML document. 
   * 
   * @param in InputSource to use.
   * @return <code>true</code> if the document is recognized as an HTML, based on a bounded (data length) sample in the start
   * of the data. 
   * @throws IOException
   */
  private boolean isHtmlDocument(InputSource in) throws IOException {
    boolean html = false;
    
    // Throws on the very first startElement either way, so parsing never goes past the root.
    // Example: <HTML> with no namespace matches through qName, while <svg> gets the non-marker
    // exception and the result stays false.
    DefaultHandler handler = new DefaultHandler() {
      @Override
      public void startElement(String uri, String localName, String qName, Attributes atts)
          throws SAXException {
        if (
            ("".equals(uri) ||
            "http://www.w3.org/1999/xhtml".equals(uri) ||
            uri.matches("https?://www.w3.org/TR/html.*")) && (
            "html".equalsIgnoreCase(localName) 
                || "html".equalsIgnoreCase(qName))
            ) {
          // HTML
          throw new SAXException(DETECTION_MARKER);
        } else {
          // Not HTML. Stop parsing.
          throw new SAXException("HTML tag was't not detected in the first 5 tags.");
        }
      }
    };
    
    try {
      XMLReader xmlReader = SaxReaderFactory.createReader(options);
      // We just want to check if it's an HTML or not.
      xmlReader.setContentHandler(handler);
      // Answers every external entity with an empty stream, so a DOCTYPE's DTD is not fetched and
      // parsing reaches the root element.
      xmlReader.setEntityResolver(new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId)
            throws SAXException, IOException {
 
          return new InputSource(new InputStream() {
            
            @Override
            public int read() throws IOException {
              return -1;
            }
          });
        }
      });
      // Expected to end by throwing. Only the marker message sets true; a non-marker SAXException,
      // including a well-formedness error before the root, leaves false, and an IOException goes
      // up to detect.
      xmlReader.parse(in);
    } catch (SAXException ex) {
      if(DETECTION_MARKER.equals(ex.getMessage())) {
        html = true;
      } 
    }
    
    return html;
  }

  /**
   * Meaningful only after normalize has run detect.
   */
  public boolean isHtml() {
    return html;
  }


  public String[] getCssLinks() {
    return cssLinks;
  }
}
