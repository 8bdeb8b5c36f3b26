package com.valtevik.chemistry.html.review;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDestinationNameTreeNode;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDNameTreeNode;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Applies the review annotations into the PDF.
 *
 */
public class ReviewAnnotationApplier {
  /**
   * Document.
   */
  private PDDocument document;
  /**
   * Extracted annotations.
   */
  private AnnotationSource reviews;
  
  private static final Logger LOG = LoggerFactory.getLogger(ReviewAnnotationApplier.class);
  
  public ReviewAnnotationApplier(PDDocument document,
      AnnotationSource reviews) {
    this.document = document;
    this.reviews = reviews;
  }

  /**
   * Applies review annotations.
   * @throws IOException
   */
  public void apply() throws IOException {
    // A null list means there is nothing to apply.
    List<ReviewEntry> annotations = reviews.getAnnotations();
    if(annotations != null) {
      // Locate destinations.
      PDDocumentNameDictionary nameDictionary = document.getDocumentCatalog().getNames();
      // Without a name dictionary no named destination can be resolved, so no annotation is
      // attached.
      if(nameDictionary != null) {
        PDDestinationNameTreeNode dests = nameDictionary.getDests();
        
        for (ReviewEntry entry : annotations) {
          // Resolve the place where the annotation will be attached.
          PDPageDestination pageDestination = findDestination(dests, entry.getDestinationName());
          // Attach the annotation.
          attachAnnotation(entry.getAnnotation(), pageDestination, entry.getReplies());
        }
      } else {
        LOG.error("Cannot apply review annotations to the PDF!");
      }
    }
  }
  
  /**
   * getKids is cast through a raw List. Only the names maps of the direct kids are searched, and
   * the first match wins; a tree without kids is searched in its root names map. Returns null if
   * there is no destinations tree or the key is not found.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private PDPageDestination findDestination(PDDestinationNameTreeNode dests, String key) throws IOException {
    // Searches the kids of the destinations tree one by one.
    PDPageDestination destination = null;
    if(dests == null) {
      return null;
    }
    if(dests.getKids() == null) {
      Map names = dests.getNames();
      return names != null ? (PDPageDestination) names.get(key) : null;
    }
    for (PDNameTreeNode  node : (List<PDNameTreeNode>) (List) dests.getKids()) {
      // Assumes every named value is a page destination.
      destination = (PDPageDestination) node.getNames().get(key);
      if(destination != null) {
        break;
      }
    }
    return destination;
  }

  /**
   * Attach the annotation and the satellite annotations in the right place in the document.
   *    
   * @param annotation The annotation to attach.
   * @param destination The destination. 
   * @param replies Replies to attach independently and along with the given annotation.
   * 
   * @throws IOException 
   */
  private void attachAnnotation(PDAnnotation annotation, PDPageDestination destination, Map<PDAnnotation, List<PDAnnotation>> replies) throws IOException {
    // Only XYZ destinations carry left/top coordinates. Other destination kinds, and a null from
    // an unresolved name, are logged and skipped.
    if(destination instanceof PDPageXYZDestination) {
      PDPageXYZDestination targetDestination = (PDPageXYZDestination)destination;
      // Locate the page.
      PDPage page = targetDestination.getPage();

      // Create a rectangle.
      PDRectangle rectangle = new PDRectangle();
      // A zero-size rectangle at (left, top): lower-left equals upper-right, which pins the
      // annotation to the anchor. For example, left 72 and top 700 give [72 700 72 700].
      rectangle.setLowerLeftX(targetDestination.getLeft());
      rectangle.setLowerLeftY(targetDestination.getTop());
      rectangle.setUpperRightX(targetDestination.getLeft());
      rectangle.setUpperRightY(targetDestination.getTop());
      // Set the rectangle through which the annotation is displayed.
      annotation.setRectangle(rectangle);
      
      // Attach
      List<PDAnnotation> annotations = page.getAnnotations();
      // The annotation is added to the page's annotation list before its replies, so each reply
      // follows its parent.
      annotations.add(annotation);
      
      // If there exist replies to this annotation attach them.
      placeReplies(annotation, replies, rectangle, annotations);
    } else {
      LOG.error("Cannot locate coordinates for the annotation {}", annotation.getContents());
    }
  }

  /**
   * Replies are keyed by their parent annotation, and the walk is depth-first. The map must be
   * free of cycles, or the recursion never ends.
   */
  private void placeReplies(PDAnnotation rootAnnotation, Map<PDAnnotation, List<PDAnnotation>> replies, PDRectangle rectangle, List<PDAnnotation> annotations) {
    if(replies != null && !replies.isEmpty()) {
      // Place the replies.
      List<PDAnnotation> annotationReplies = replies.get(rootAnnotation);
      if(annotationReplies != null) {
        for (PDAnnotation  reply: annotationReplies) {

          // Every reply must be a PDAnnotationText; any other type throws ClassCastException.
          PDAnnotationText replyText = (PDAnnotationText)reply;
          // "R" marks a reply and IRT links it to its parent. All replies share the root's
          // rectangle, so they show at the same point.
          replyText.setReplyType("R");
          replyText.setInReplyTo(rootAnnotation);
          replyText.setRectangle(rectangle);

          // And into the list.
          annotations.add(replyText);

          // Place replies to this too.
          placeReplies(replyText, replies, rectangle, annotations);
        }
      }
    }    
  }
}
