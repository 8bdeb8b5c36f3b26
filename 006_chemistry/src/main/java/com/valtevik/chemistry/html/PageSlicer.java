package com.valtevik.chemistry.html;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import ro.sync.basic.util.Equaler;

/**
 * Merges neighbour CSS page-sequence elements where possible.
 * 
 */
public class PageSlicer implements FoTransformer {
  /**
   * Logger for logging.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(PageSlicer.class);
  
  /* (non-Javadoc)
   * @see com.valtevik.chemistry.html.FoTransformer#transform(javax.xml.transform.stream.StreamSource)
   */
  @Override
  public StreamSource transform(StreamSource source) throws ChemistryException {
    // Every failure in parsing, merging, transformer setup or serialisation is wrapped in one
    // ChemistryException, so callers see a single exception type.
    try {
      InputSource is = new InputSource(source.getSystemId());
      // When both streams are set, SAX reads the character stream and ignores the byte stream, so
      // a Reader-based source wins. The system id stays set so relative references can be
      // resolved.
      is.setByteStream(source.getInputStream());
      is.setCharacterStream(source.getReader());
      
      // Matched against the attribute's qualified name, prefix included. Excluding it keeps the
      // following sequence's own 'page' attribute when the leading sequence's attributes are
      // copied onto it.
      List<String> excludedAttributesWhileCopying = Arrays.asList(ChemistryConstants.PAGE);
      
      // Parse the document
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      docBuilderFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      // Namespace awareness is required because the code below looks elements up with
      // getElementsByTagNameNS and compares getLocalName and getNamespaceURI.
      docBuilderFactory.setNamespaceAware(true);
      Document doc = docBuilderFactory.newDocumentBuilder().parse(is);
      
      Element docElement = doc.getDocumentElement();
      
      // Passes repeat until one full pass makes no merge. Each merge changes attributes and
      // metadata of the surviving sequence, and a later pass checks pairs again against that
      // result.
      boolean finished = false;
      while (!finished) {
        finished = true;
        
        NodeList pageSeqs = docElement.getElementsByTagNameNS("http://www.w3.org/1998/CSS", ChemistryConstants.PAGE_SEQUENCE);
        // The list is live, so the loop walks pairs from the end. When item i is merged and
        // removed, the merged target moves down to index i, and the next step compares item i-1
        // with it. For example, with sequences A B C, if B merges into C the list becomes A C and
        // the next pair checked is A and C. Starting at length - 2 means a list with zero or one
        // sequence does nothing.
        for (int i = pageSeqs.getLength() - 2; i >= 0; i--) {
          Element pageSeq = (Element) pageSeqs.item(i);
          Element nextPageSeq = (Element) pageSeqs.item(i + 1);
          
          if (canMerge(pageSeq, nextPageSeq)) {
            // Make a copy of all the attributes except the 'page' attribute
            copyAttributes(pageSeq, nextPageSeq, excludedAttributesWhileCopying);
            // On success this removes pageSeq from the tree. If a MergeException occurs, pageSeq
            // is left in place.
            mergePages(pageSeq, nextPageSeq);
            
            finished = false;
          }
        }
      }
      
      // This pass runs only on the sequences that survived merging. Breaks are cleared only at
      // levels that still match by local name and carry the synthetic mark.
      NodeList pageSeqs = docElement.getElementsByTagNameNS("http://www.w3.org/1998/CSS",
          ChemistryConstants.PAGE_SEQUENCE);
      
      // Clear the page breaks between the matched elements.
      for (int i = pageSeqs.getLength() - 2; i >= 0; i--) {
        Element pageSeq = (Element) pageSeqs.item(i);
        Element nextPageSeq = (Element) pageSeqs.item(i + 1);
        
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Check the page breaks:\n{}\n{}", describe(pageSeq), describe(nextPageSeq));
        }
        
        clearPageBreaks(pageSeq, nextPageSeq);
      }
      
      // Remove the synthetic attributes.
      clearSyntheticAttributes(docElement);
      
      // Merging and break clearing both read css:synthetic, so the markers can only be removed
      // after both passes, just above. The identity stylesheet serialises the DOM, and its bytes
      // are encoded as UTF-8 to match its XML declaration.
      Transformer transformer = XslTransformers.createTransformer(new ByteArrayInputStream(
          ChemistryConstants.COPY_STYLESHEET.getBytes("UTF-8")), "");
      StringWriter sw = new StringWriter();
      transformer.transform(new DOMSource(doc), new StreamResult(sw));
      
      // Output is a character stream that keeps the input's system id, so relative references
      // resolve as they did for the input.
      return new StreamSource(
          new StringReader(sw.toString()), 
          source.getSystemId());
    } catch (Exception e) {
      throw new ChemistryException("Cannot slice the document by pages: " + e, e);
    }
  }
  
  /**
   * Remove all the {@link ChemistryConstants#SYNTHETIC synthetic} attributes.
   * 
   * @param docElement Document element.
   */
  private void clearSyntheticAttributes(Element docElement) {
    // The marker is removed from every element of the subtree. Recursion depth equals element
    // nesting depth.
    docElement.removeAttributeNS("http://www.w3.org/1998/CSS", ChemistryConstants.SYNTHETIC);
    for (Node child = docElement.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        clearSyntheticAttributes((Element) child);
      }
    }
  }
  
  /**
   * Merge a page sequence in its following sibling. 
   * 
   * @param pageSeq Page sequence 1.
   * @param nextPageSeq Page sequence 2.
   */
  private void mergePages(Element pageSeq, Element nextPageSeq) {
    try {
      // The two single-child chains are walked in step. At each level, the leading element's
      // attributes overwrite same-named ones on the following element, and the leading element's
      // metadata is cloned into it.
      Element leading = findOnlyChild(pageSeq, true);
      Element following = findOnlyChild(nextPageSeq, false);
      while (leading != null) {
        copyAttributes(leading, following, null);
        
        copyMarkers(leading, following);
        
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Merged >> {} {}", describe(leading), describe(following));
        }
        
        leading = findOnlyChild(leading, true);
        // Where the leading chain ends, the following one may go on with several children.
        following = leading != null ? findOnlyChild(following, false) : null;
      }

      // Reached only when every level was copied. The leading sequence's content is then dropped,
      // and the following sequence carries its attributes and metadata.
      pageSeq.getParentNode().removeChild(pageSeq);
    } catch (MergeException e) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Cannot be merged {} {}", describe(pageSeq), e.getMessage());
      }
    }
  }
  
  /**
   * Copy the attributes from the source element to the target element.
   * 
   * @param from  Source element.
   * @param to The target element.
   * @param excludedAttributes The list of the excluded attributes. 
   *                           Could be <code>null</code>. 
   */
  private void copyAttributes(Element from, Element to, Collection<String> excludedAttributes) {
    // A null target makes this a no-op, so callers may pass the end of a shorter chain.
    if (to != null) {
      NamedNodeMap attributes = from.getAttributes();
      int nbAttr = attributes.getLength();
      for (int i = 0; i < nbAttr; i++) {
        Attr attr = (Attr) attributes.item(i);
        
        if (excludedAttributes == null 
            || !excludedAttributes.contains(attr.getNodeName())) {
          // Namespace and qualified name are kept, and an existing attribute with the same name on
          // the target is overwritten.
          to.setAttributeNS(attr.getNamespaceURI(), attr.getName(), attr.getValue());
        }
      }
    }
  }
  
  /**
   * Copy the metadata nodes from the source element to the target
   * element. The metadata nodes are {@link ChemistryConstants#OXY_PDF_META},
   * {@link ChemistryConstants#STRING_SET} elements.
   * 
   * @param copyFrom Copy from.
   * @param copyTo Copy to.
   */
  private void copyMarkers(Element copyFrom, Element copyTo) {
    // This collects CSS-namespace descendants at any depth, in document order. Only the direct
    // children are copied below; deeper levels are copied when the chain walk reaches them.
    NodeList children = copyFrom.getElementsByTagNameNS("http://www.w3.org/1998/CSS", "*");
    
    // Find the first non-metadata child of the target element.     
    Element firstNotMetadataChild = null;
    try {
      // A target with several non-metadata children throws here. The clones are then appended at
      // the end instead of being placed first (a following sequence going on where the leading one
      // ends).
      firstNotMetadataChild = findOnlyChild(copyTo, false);
    } catch (MergeException e) {
      LOGGER.debug("Several children in {}", describe(copyTo));
    }
    
    int nbChild = children.getLength();
    for (int i = 0; i < nbChild; i++) {
      Element child = (Element) children.item(i);
      if (child.getParentNode() == copyFrom && isMetadataNode(child)) {
        // The clone is deep, and the source element keeps its own metadata.
        Node cloned = child.cloneNode(true);
        if (firstNotMetadataChild != null) {
          // Put the metadata declarations before the other child
          copyTo.insertBefore(cloned, firstNotMetadataChild);
        } else {
          copyTo.appendChild(cloned);
        }
      }
    }
  }

  /**
   * Checks if a page sequence can be merged in the following one.
   * 
   * @param pageSeq1 Page sequence 1.
   * @param pageSeq2 Page sequence 2.
   * @return <code>true</code> if the page sequences can be merged
   */
  private boolean canMerge(Element pageSeq1, Element pageSeq2) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Check for merging:\n{}\n{}", describe(pageSeq1), describe(pageSeq2));
    }
    
    boolean can = false;
    try {
      Element view1 = findOnlyChild(pageSeq1, true);
      Element view2 = findOnlyChild(pageSeq2, false); 
      
      // Levels are matched top-down. Matching stops at the first level where local names differ or
      // where the following element has an empty css:synthetic value.
      while (view1 != null && view2 != null) {
        if (!Equaler.verifyEquals(view1.getLocalName(), view2.getLocalName())) {
          break;
        }
        String markMerged = view2.getAttributeNS("http://www.w3.org/1998/CSS", 
            ChemistryConstants.SYNTHETIC);
        if (markMerged.length() == 0) {
          break;
        }

        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Ok merging:\n{}\n{} >> {}", describe(view1), describe(view2), 
              view2.getAttributeNS("http://www.w3.org/1998/CSS", ChemistryConstants.SYNTHETIC));
        }
        view1 = findOnlyChild(view1, true);
        view2 = view1 != null ? findOnlyChild(view2, false) : null;
      }
      
      // view1 is null only when every leading level matched, or when pageSeq1 had no non-metadata
      // child at all. An empty leading sequence is therefore always mergeable. view2 may still
      // have deeper levels.
      if (view1 == null) {
        // The whole leading chain was matched
        can = true;
      }
    } catch (MergeException e) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Cannot be merged {} {}", describe(pageSeq1), e.getMessage());
      }
    }

    if (can) {
      LOGGER.debug("Can be merged");
    } else {
      LOGGER.debug("Cannot be merged");
    }
    
    return can;
  }
  
  /**
   * Returns a string description of the Element
   * e.g. "<block font-style=italic>".
   */
  private String describe(Element element) {
    StringBuilder sb = new StringBuilder();
    sb.append("<");
    sb.append(element.getLocalName());
    // Add attrs
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      sb.append(" ");
      sb.append(attrs.item(i).getLocalName());
      sb.append("=");
      sb.append(attrs.item(i).getNodeValue());
    }
    sb.append(">");
    return sb.toString();
  }

  /**
   * Returns the only non-metadata element child of the specified <code>parent</code>,
   * or <code>null</code> if there is none.
   * 
   * @param parent Parent.
   * @param acceptOnlyNonSynthetic Not taken into account.
   * @return The only child.
   * @throws MergeException if the parent has more than one element child
   *          or non-whitespace text.
   */
  private Element findOnlyChild(Element parent, boolean acceptOnlyNonSynthetic)
      throws MergeException {
    Element child = null;
    for (Node childNode = parent.getFirstChild(); 
        childNode != null;
        childNode = childNode.getNextSibling()) {
      switch (childNode.getNodeType()) {
      case Node.ELEMENT_NODE:
        // Metadata elements are skipped wherever they appear and never count as the only child.
        if (isMetadataNode(childNode)) {
          // ignore metadata nodes
          continue;
        }
        if (child == null) {
          child = (Element) childNode;
        } else {
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("The element {} has sibling element {}", describe(child), describe((Element) childNode));
          }
          
          // Do not mask multiple pages in one page sequence
          throw new MergeException();
        }
        break;
      // Whitespace-only text is allowed. Comments and processing instructions fall through and are
      // ignored.
      case Node.TEXT_NODE:
        if (childNode.getNodeValue().trim().length() != 0) {
          if (child != null && LOGGER.isDebugEnabled()) {
            LOGGER.debug("The element {} has text siblings.", describe(child));
          }
          // Never mask text nodes in one page sequence
          throw new MergeException();
        }
        break;
      }
    }
    // Returns null when the parent has no non-metadata element child, which ends the callers'
    // chain walks.
    return child;
  }

  /**
   * Checks if <code>node</code> is a metadata element.
   * 
   * @param node Node to be tested.
   * @return <code>true</code> if the <code>node</code> is 
   * a {@link ChemistryConstants#STRING_SET} or 
   * a {@link ChemistryConstants#OXY_PDF_META} element.
   */
  private boolean isMetadataNode(Node node) {
    // The namespace is tested first, so the local name is read only on CSS-namespace nodes.
    // string-set must match exactly, while any local name starting with oxy-pdf-meta counts as
    // metadata.
    return "http://www.w3.org/1998/CSS".equals(node.getNamespaceURI()) && 
        (ChemistryConstants.STRING_SET.equals(node.getLocalName()) 
          || node.getLocalName().startsWith(ChemistryConstants.OXY_PDF_META));
  }
  
  /**
   * Clear the props "page-break-*" from the page sequences.
   * 
   * @param pageSeq1 The first page sequence.
   * @param pageSeq2 The second page sequence.
   */
  private void clearPageBreaks(Element pageSeq1, Element pageSeq2) {
    try {
      Element view1 = findOnlyChild(pageSeq1, true);
      Element view2 = findOnlyChild(pageSeq2, false);
      // Uses the same matching rule as canMerge and stops at the first level that differs. Levels
      // already processed keep their changes.
      while (view1 != null && view2 != null) {
        if (!Equaler.verifyEquals(view1.getLocalName(), view2.getLocalName())) {
          return;
        }
        String markMerged = view2.getAttributeNS("http://www.w3.org/1998/CSS", 
            ChemistryConstants.SYNTHETIC);
        if (markMerged.length() == 0) {
          return;
        }

        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Matched:\n{}\n{} >> {}", describe(view1), describe(view2), 
              view2.getAttributeNS("http://www.w3.org/1998/CSS", ChemistryConstants.SYNTHETIC));
        }

        String pageBreakAfter = view1.getAttributeNS(
            "http://www.w3.org/1998/CSS", "break-after");
        if (pageBreakAfter != null || 
            view1.getAttributeNS("http://www.w3.org/1998/CSS", "page-break-after") != null) {
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Removing attribute 'pb-after' from first element.");
          }
          view1.removeAttributeNS("http://www.w3.org/1998/CSS", "page-break-after");
          view1.removeAttributeNS("http://www.w3.org/1998/CSS", "break-after");
        }
        if (view2.getAttributeNS("http://www.w3.org/1998/CSS", "break-before") != null || 
            view2.getAttributeNS("http://www.w3.org/1998/CSS", "page-break-before") != null) {
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Removing attribute 'pb-before' from second element.");
          }
          view2.removeAttributeNS("http://www.w3.org/1998/CSS", "page-break-before");
          view2.removeAttributeNS("http://www.w3.org/1998/CSS", "break-before");
        }
        
        view1 = findOnlyChild(view1, true);
        view2 = findOnlyChild(view2, false);
      }
    } catch (MergeException e) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Cannot check for page breaks: {} {}", describe(pageSeq1), e.getMessage());
      }
    }
  }
  
  /**
   * Page sequences cannot be merged when specific conditions are met.
   */
  private static class MergeException extends Exception {
    
  }
}
