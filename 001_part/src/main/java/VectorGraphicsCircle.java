/*
 * Draws an ellipse filling the bounding box spanned by the two control points inherited from the
 * rectangle element. It also saves itself to, and loads itself from, a vge XML element named
 * circle. The origin x0,y0 goes into attributes. Border color, fill color, stroke and the two
 * control points go into five child nodes in that fixed order. createFromXMLNode reads the
 * children back by index, so both methods must keep the same order.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VectorGraphicsCircle extends VectorGraphicsRectangle
{
  public VectorGraphicsCircle(Render render, int order)
  {
    super(render, order);
  }
  
  public VectorGraphicsCircle(float nx0, float ny0, float x1, float y1)
  {
    super(nx0, ny0, x1, y1);
  }
  
  public VectorGraphicsCircle(float nx0, float ny0, ControlPoint np1, ControlPoint np2, Color nbordercolor, Color nfillcolor, BasicStroke nstroke)
  {
    super(nx0, ny0, np1, np2, nbordercolor, nfillcolor, nstroke);
  }
  
  public void draw(Graphics2D g, float scaledx, float scaledy)
  {
    Rectangle2D.Float boundingBox = getBoundingBox(); 
    Ellipse2D.Float el = new Ellipse2D.Float(boundingBox.x, boundingBox.y, boundingBox.width, boundingBox.height);
    g.setStroke(stroke);
    g.setColor(bordercolor);
    // The outline is drawn before the fill, so the fill paints over the inner half of the stroke.
    g.draw(el);
    g.setColor(fillcolor);
    g.fill(el);
    
    // While a control point is being dragged it is highlighted in cyan and white, with half-width
    // scaledx and half-height scaledy.
    if(draggingCP!=null)
    {
      drawControlPoint(g, draggingCP, scaledx, scaledy, Color.CYAN, Color.WHITE);
    }
  }

  public Element getXMLNode(Document document)
  {
    Element elt = document.createElement("vge");
    elt.setAttribute("x", String.valueOf(x0));
    elt.setAttribute("y", String.valueOf(y0));
    elt.setAttribute("name", "circle");
    elt.appendChild(XMLTool.getXMLNode(bordercolor, "border", document));
    elt.appendChild(XMLTool.getXMLNode(fillcolor, "fill", document));
    elt.appendChild(XMLTool.getXMLNode(stroke, document));
    elt.appendChild(XMLTool.getXMLNode(p1, document));
    elt.appendChild(XMLTool.getXMLNode(p2, document));
    return elt;
  }
  
  public static VectorGraphicsCircle createFromXMLNode(Node node) throws Exception
  {
    // Float.parseFloat throws on an unparsable x or y, so a bad node fails here before any child
    // is read.
    float nx0 = Float.parseFloat(XMLTool.checkAttribute(node, "x"));
    float ny0 = Float.parseFloat(XMLTool.checkAttribute(node, "y"));
    NodeList nodeList = node.getChildNodes();
    Color nbordercolor = XMLTool.createColorFromXMLNode(nodeList.item(0));
    Color nfillcolor = XMLTool.createColorFromXMLNode(nodeList.item(1));
    BasicStroke nstroke = XMLTool.createStrokeFromXMLNode(nodeList.item(2));
    ControlPoint np1 = XMLTool.createControlPointFromXMLNode(nodeList.item(3));
    ControlPoint np2 = XMLTool.createControlPointFromXMLNode(nodeList.item(4));
    return new VectorGraphicsCircle(nx0, ny0, np1, np2, nbordercolor, nfillcolor, nstroke);
  }
}
