/*
 * Builds SVG marker elements for edge arrowheads in the edge's own document. ArrowType picks the
 * path shape, refX and id prefix, and UNCONFIRMED and DOUBLE add a white inner path on top. The
 * fill is copied from the edge, and the square viewBox is sized from the stroke width. The marker
 * is returned without being attached, so the caller must insert it into the document.
 */
package info.caldenia.gui.animation;

import org.w3c.dom.Element;

public class Marker {

  private static String marker = "marker";
  private static String path = "path";
  private static String orient = "auto";
  
  /**
   * The shapes span x from 0 to 21 and y from 0 to 10, so refY 5 is their vertical middle.
   */
  private static String directedArrow = "M0,0 L3,5 L0,10 L12,5 z";
  private static String unconfirmedArrow = "M0,5 L12,0 L9,5 L12,10 z";
  private static String doubleArrow = "M0,0 L3,5 L0,10 L12,5 L9,10 L21,5 L9,0 L12,5 z";
  
  private static String whiteArrow = "M2.4,5 L9.6,8 L6.8,5 L9.6,2 z";
  private static String doubleWhiteArrow = "M2.4,8 L5.2,5 L2.4,2 L9.6,5 z";
  
  public static enum ArrowType {DIRECTED, UNCONFIRMED, DOUBLE}
  
  public static Element createArrow(ArrowType type, Element edge, double strokeWidth, String id){
    Element mark = edge.getOwnerDocument().createElement(marker);
    
    Element pe = edge.getOwnerDocument().createElement(path);
    mark.appendChild(pe);
    
    if(type == ArrowType.DIRECTED){
      pe.setAttributeNS(null, "d", directedArrow);
      mark.setAttributeNS(null, "refX", "3");
      // DOUBLE uses the same "dir." prefix, while UNCONFIRMED uses its own "unc." prefix.
      mark.setAttributeNS(null, "id", "dir." + id);
    } else if(type == ArrowType.UNCONFIRMED){
      pe.setAttributeNS(null, "d", unconfirmedArrow);
      mark.setAttributeNS(null, "refX", "9");
      mark.setAttributeNS(null, "id", "unc." + id);
      
      Element wa = edge.getOwnerDocument().createElement(path);
      wa.setAttributeNS(null, "d", whiteArrow);
      wa.setAttributeNS(null, "fill", "white");
      wa.setAttributeNS(null, "stroke", "none");
      mark.appendChild(wa);
      
    } else {
      pe.setAttributeNS(null, "d", doubleArrow);
      mark.setAttributeNS(null, "refX", "12");
      mark.setAttributeNS(null, "id", "dir." + id);
      
      Element wa = edge.getOwnerDocument().createElement(path);
      wa.setAttributeNS(null, "d", doubleWhiteArrow);
      wa.setAttributeNS(null, "fill", "white");
      wa.setAttributeNS(null, "stroke", "none");
      mark.appendChild(wa);
    }
    
    pe.setAttributeNS(null, "stroke-width", "0.01");
    mark.setAttributeNS(null, "orient", orient);
    mark.setAttributeNS(null, "markerHeight", "30");
    mark.setAttributeNS(null, "markerWidth", "30");
    mark.setAttributeNS(null, "refY", "5");
    
    // Copied from the edge so the arrow matches the edge's colour.
    mark.setAttributeNS(null, "fill", edge.getAttributeNS(null, "fill"));
    

    String vb = calculateViewBox(strokeWidth);
    mark.setAttributeNS(null, "viewBox", "0 0 " + vb + " " + vb);
    
    return mark;
  }
  
  /**
   * Degree-six polynomial in the stroke width. For strokeWidth 1 the terms sum to about 24.994,
   * giving a viewBox of roughly 24.994 on each side. Because markerWidth and markerHeight are
   * fixed at 30, a larger box draws the arrow smaller within the marker.
   */
  private static String calculateViewBox(double strokeWidth){
    return Double.toString(
        -0.0001016282518 * Math.pow(strokeWidth, 6)
      + 0.006978569434 * Math.pow(strokeWidth, 5)
      - 0.1861880535 * Math.pow(strokeWidth, 4)
      + 2.432395753 * Math.pow(strokeWidth, 3) 
      - 16.36165022 * Math.pow(strokeWidth, 2)
      + 60.4874457 * strokeWidth 
      - 21.3847287);
    
  }
  
}
