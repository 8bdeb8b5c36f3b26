package com.valtevik.chemistry.html;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.InputSource;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;
import com.valtevik.chemistry.html.fo.PageSequenceSplitter;
import com.valtevik.chemistry.html.review.ReviewEntry;

import ro.sync.ecss.component.CSSInputSource;
import ro.sync.ecss.css.csstopdf.facade.CatalogResolverFacade;
import ro.sync.ecss.css.csstopdf.facade.StyleSheetFacade;

/**
 * Applies the CSS to the document: each element gets its cascaded properties as attributes in
 * the CSS namespace ("css:display", "css:font-size", ...), elements with "display: none" are
 * dropped, ":before"/":after" content becomes css:before/css:after elements, review comments
 * become anchors, and the document is split into page sequences.
 */
public class StylingProcessor {
  private static final String CSS_NS = "http://www.w3.org/1998/CSS";
  private static final String SVG_NS = "http://www.w3.org/2000/svg";
  private static final Pattern CONTENT_TOKEN = Pattern.compile(
      "\"((?:[^\"\\\\]|\\\\.)*)\"|attr\\(\\s*([^)\\s]*)\\s*\\)|(\\S+)");
  /** A CSS escape: a hex code point ("\2022", "\A") with its optional space, or any character. */
  private static final Pattern ESCAPE = Pattern.compile("\\\\(?:([0-9a-fA-F]{1,6})\\s?|(.))");
  private static final Pattern PI_ATTRIBUTE = Pattern.compile("([\\w:-]+)\\s*=\\s*\"([^\"]*)\"");

  private final CSSInputSource[] cssSources;
  private final StyleRegistry styleRegistry;
  private final boolean html;
  private final OxygenPDFChemistryOptions options;

  private StyleSheetFacade styleSheet;
  private String zoom;
  private List<String> styledPages = new ArrayList<>();
  private List<String> pageList = new ArrayList<>();
  private final List<String> fragments = new ArrayList<>();
  private final List<ReviewEntry> annotations = new ArrayList<>();
  private final Map<String, PDAnnotation> annotationsById = new HashMap<>();
  private final Map<PDAnnotation, List<PDAnnotation>> replies = new HashMap<>();

  /**
   * @param cssSources The style sheets of the document and of the command line, in cascade order.
   * @param styleRegistry Receives the styles later steps need.
   * @param html The document is HTML.
   * @param options The options.
   */
  public StylingProcessor(CSSInputSource[] cssSources, StyleRegistry styleRegistry, boolean html,
      OxygenPDFChemistryOptions options) {
    this.cssSources = cssSources;
    this.styleRegistry = styleRegistry;
    this.html = html;
    this.options = options;
  }

  /**
   * @param src The document.
   * @return The styled document.
   * @throws ChemistryException The document or a style sheet cannot be read.
   */
  public StreamSource apply(StreamSource src) throws ChemistryException {
    try {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      DocumentBuilder db = dbf.newDocumentBuilder();
      if (CatalogResolverFacade.getResolver() != null) {
        db.setEntityResolver(CatalogResolverFacade.getResolver());
      }
      InputSource is = new InputSource(src.getSystemId());
      is.setCharacterStream(src.getReader());
      is.setByteStream(src.getInputStream());
      Document doc = db.parse(is);

      List<CSSInputSource> sheets = new ArrayList<>();
      sheets.add(bundled(ChemistryConstants.DEFAULT_CSS_PATH));
      if (doc.getElementsByTagNameNS("*", "svg").getLength() > 0
          || doc.getElementsByTagNameNS("*", "map").getLength() > 0) {
        sheets.add(bundled(ChemistryConstants.IMAGE_MAPS_CSS_PATH));
      }
      sheets.addAll(Arrays.asList(cssSources));
      styleSheet = new StyleSheetFacade(sheets.toArray(new CSSInputSource[0]));

      Element root = doc.getDocumentElement();
      root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:css", CSS_NS);
      Map<String, String> rootStyle = styleSheet.getStyle(root, null, styleAttribute(root));
      styleRegistry.setRootStyle(rootStyle);
      zoom = unquote(rootStyle.get("oxy-pdf-zoom"));
      if (!style(root, src.getSystemId())) {
        // A hidden root leaves an empty page: the document keeps its (emptied) root element.
        root.setTextContent(null);
      }

      StringWriter styled = new StringWriter();
      Transformer identity = XslTransformers.createIdentityTransformer();
      identity.transform(new DOMSource(doc), new StreamResult(styled));

      PageSequenceSplitter splitter = new PageSequenceSplitter(SaxReaderFactory.createReader(options));
      InputSource styledInput = new InputSource(new StringReader(styled.toString()));
      styledInput.setSystemId(src.getSystemId());
      StringWriter split = new StringWriter();
      identity.transform(new SAXSource(splitter, styledInput), new StreamResult(split));
      styledPages = splitter.getSequencePages();
      pageList = new ArrayList<>(new LinkedHashSet<>(styledPages));
      return new StreamSource(new StringReader(split.toString()), src.getSystemId());
    } catch (Exception e) {
      throw new ChemistryException("Cannot apply the CSS: " + e.getMessage(), e);
    }
  }

  private CSSInputSource bundled(String path) throws IOException {
    URL url = getClass().getResource(path);
    org.w3c.css.sac.InputSource is = new org.w3c.css.sac.InputSource(
        new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
    is.setURI(url.toString());
    return new CSSInputSource(is, (byte) 0);
  }

  private String styleAttribute(Element e) {
    return html && e.hasAttribute("style") ? e.getAttribute("style") : null;
  }

  /**
   * @return <code>false</code> when the element is not shown ("display: none"): its parent drops it.
   */
  private boolean style(Element e, String base) {
    if (html && "svg".equals(e.getLocalName())) {
      // The HTML cleaner leaves an inline <svg> and its content outside the SVG namespace.
      toSvg(e);
    }
    if (SVG_NS.equals(e.getNamespaceURI())) {
      // Drawn by the formatter as it stands.
      e.setAttributeNS(CSS_NS, "css:display", "svg");
      return true;
    }
    Map<String, String> style = styleSheet.getStyle(e, null, styleAttribute(e));
    String display = style.getOrDefault("display", "inline");
    if ("none".equals(display)) {
      return false;
    }
    setStyleAttributes(e, style);
    e.setAttributeNS(CSS_NS, "css:display", display);
    String local = e.getLocalName();
    if (html && "a".equalsIgnoreCase(local) && e.hasAttribute("href")) {
      e.setAttributeNS(CSS_NS, "css:link", e.getAttribute("href"));
    }
    if (html && "img".equalsIgnoreCase(local) && e.hasAttribute("src")) {
      e.setAttributeNS(CSS_NS, "css:image", resolve(base, e.getAttribute("src")));
    }
    Node first = e.getFirstChild();
    if (html && "pre".equalsIgnoreCase(local) && first != null && first.getNodeType() == Node.TEXT_NODE
        && first.getNodeValue().startsWith("\n")) {
      // As in HTML, a line break right after the start tag of a <pre> is not shown.
      first.setNodeValue(first.getNodeValue().substring(1));
    }
    String extract = unquote(style.get("oxy-pdf-extract-file"));
    if (extract != null && !fragments.contains(extract)) {
      fragments.add(extract);
    }

    List<Node> children = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      children.add(n);
    }
    // Hidden children are dropped and review anchors added once all the children are styled,
    // so that the selectors (":first-child", "+") see the siblings of the document.
    List<Node> dropped = new ArrayList<>();
    Map<Node, Node> anchors = new LinkedHashMap<>();
    for (Node n : children) {
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        if (!style((Element) n, base)) {
          dropped.add(n);
        }
      } else if (n.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
        Element anchor = reviewComment((ProcessingInstruction) n);
        if (anchor != null) {
          anchors.put(anchor, n);
        }
      }
    }
    dropped.forEach(e::removeChild);
    anchors.forEach(e::insertBefore);
    addPseudoElement(e, "before");
    addPseudoElement(e, "after");
    return true;
  }

  private static void toSvg(Element e) {
    String ns = e.getNamespaceURI();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE && Objects.equals(ns, n.getNamespaceURI())) {
        toSvg((Element) n);
      }
    }
    e.getOwnerDocument().renameNode(e, SVG_NS, e.getLocalName());
  }

  private void setStyleAttributes(Element e, Map<String, String> style) {
    for (Map.Entry<String, String> p : style.entrySet()) {
      String name = p.getKey();
      String value = p.getValue();
      if ("display".equals(name) || "content".equals(name)) {
        continue;
      }
      if ("transform".equals(name)) {
        Matcher m = Pattern.compile("rotate\\(\\s*([^)\\s]+)\\s*\\)").matcher(value);
        if (m.find()) {
          e.setAttributeNS(CSS_NS, "css:transform-rotation", m.group(1));
        }
        continue;
      }
      if ("oxy-pdf-extract-file".equals(name) || "page".equals(name)) {
        value = unquote(value);
      }
      e.setAttributeNS(CSS_NS, "css:" + name, value);
    }
  }

  /**
   * Adds the generated content of ":before" or ":after" as a css:before or css:after element.
   */
  private void addPseudoElement(Element e, String pseudo) {
    Map<String, String> style = styleSheet.getStyle(e, pseudo, null);
    String content = style.get("content");
    if (content == null || "none".equals(content) || "normal".equals(content)) {
      return;
    }
    StringBuilder text = new StringBuilder();
    Matcher m = CONTENT_TOKEN.matcher(content);
    while (m.find()) {
      if (m.group(1) != null) {
        Matcher esc = ESCAPE.matcher(m.group(1));
        StringBuilder s = new StringBuilder();
        while (esc.find()) {
          esc.appendReplacement(s, Matcher.quoteReplacement(esc.group(2) != null ? esc.group(2)
              : new String(Character.toChars(Integer.parseInt(esc.group(1), 16)))));
        }
        text.append(esc.appendTail(s));
      } else if (m.group(2) != null) {
        text.append(e.getAttribute(m.group(2)));
      } else if ("open-quote".equals(m.group(3)) || "close-quote".equals(m.group(3))) {
        text.append('"');
      }
    }
    Element generated = e.getOwnerDocument().createElementNS(CSS_NS, "css:" + pseudo);
    setStyleAttributes(generated, style);
    generated.setAttributeNS(CSS_NS, "css:display", style.getOrDefault("display", "inline"));
    generated.setTextContent(text.toString());
    if ("before".equals(pseudo)) {
      e.insertBefore(generated, e.getFirstChild());
    } else {
      e.appendChild(generated);
    }
  }

  /**
   * A review comment, &lt;?oxy_comment_start author="..." comment="..." id="..." parentID="..."?&gt;,
   * becomes an anchor (css:review-anchor), returned to be put before it, and an annotation placed
   * there; a comment with a parent becomes a reply to it.
   */
  private Element reviewComment(ProcessingInstruction pi) {
    if (!"oxy_comment_start".equals(pi.getTarget())) {
      return null;
    }
    Map<String, String> atts = new HashMap<>();
    Matcher m = PI_ATTRIBUTE.matcher(pi.getData());
    while (m.find()) {
      atts.put(m.group(1), m.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
    }
    PDAnnotationText annotation = new PDAnnotationText();
    annotation.setContents(atts.getOrDefault("comment", ""));
    annotation.setTitlePopup(atts.getOrDefault("author", ""));
    annotation.setName(PDAnnotationText.NAME_COMMENT);
    PDAnnotation parent = atts.containsKey("parentID") ? annotationsById.get(atts.get("parentID")) : null;
    Element anchor = null;
    if (parent != null) {
      replies.computeIfAbsent(parent, k -> new ArrayList<>()).add(annotation);
    } else {
      String name = "review-" + (annotations.size() + 1);
      anchor = pi.getOwnerDocument().createElementNS(CSS_NS, "css:review-anchor");
      anchor.setAttribute("name", name);
      annotations.add(new ReviewEntry(name, annotation, replies));
    }
    if (atts.containsKey("id")) {
      annotationsById.put(atts.get("id"), annotation);
    }
    return anchor;
  }

  private static String resolve(String base, String uri) {
    try {
      return base == null ? uri : new URI(base).resolve(uri.replace(" ", "%20")).toString();
    } catch (Exception e) {
      return uri;
    }
  }

  private static String unquote(String value) {
    if (value != null && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
      return value.substring(1, value.length() - 1);
    }
    return value;
  }

  /**
   * @return The zoom of the PDF ("oxy-pdf-zoom" on the root element), or <code>null</code>.
   */
  public String getZoom() {
    return zoom;
  }

  /**
   * @return The page name of each page sequence, in document order.
   */
  public List<String> getStyledPages() {
    return styledPages;
  }

  /**
   * @return The review annotations, or <code>null</code> when the document has none.
   */
  public List<ReviewEntry> getAnnotations() {
    return annotations.isEmpty() ? null : annotations;
  }

  /**
   * @return The locations of the style sheets applied.
   */
  public String[] getStylesheetNames() {
    return styleSheet.getStyleSheetNames();
  }

  /**
   * @return The names of the pages used, each once.
   */
  public List<String> getPageList() {
    return pageList;
  }

  /**
   * @return The values of "oxy-pdf-extract-file" found, each once, in document order.
   */
  public List<String> getFragments() {
    return fragments;
  }

  public StyleSheetFacade getStyleSheet() {
    return styleSheet;
  }
}
