/*
 * A straight segment between two control points that reuses the rectangle element's point storage
 * and positioning. Selection shows only the control points, and hit testing measures distance to
 * the segment rather than to the bounding box. It is stored as a vge element named line, whose
 * children are color, stroke and the two points, in the order createFromXMLNode reads them by
 * index.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VectorGraphicsLine extends VectorGraphicsRectangle
{
  public VectorGraphicsLine(Render render, int order)
  {
    super(render, order);
  }
  
  public VectorGraphicsLine(float nx0, float ny0, float x1, float y1)
  {
    super(nx0, ny0, x1, y1);
  }
  
  public VectorGraphicsLine(float nx0, float ny0, ControlPoint np1, ControlPoint np2, Color nbordercolor, BasicStroke nstroke)
  {
    super(nx0, ny0, np1, np2, nbordercolor, Color.WHITE, nstroke);
  }
  
  public void draw(Graphics2D g, float scaledx, float scaledy)
  {
    getBoundingBox(); 
    Line2D.Float line = new Line2D.Float(p1.x+x0, p1.y+y0, p2.x+x0, p2.y+y0);
    g.setStroke(stroke);
    g.setColor(bordercolor);
    g.draw(line);
    
    if(draggingCP!=null)
    {
      drawControlPoint(g, draggingCP, scaledx, scaledy, Color.CYAN, Color.WHITE);
    }
  }
  
  public void drawSelection(Graphics2D g, float scaledx, float scaledy)
  {
    drawControlPoints(g, 4f/scaledx, 4f/scaledy);
  }
  
  /**
   * checks if the given point is near this line segment
   * @param x
   * @param y
   * @return true if the squared distance to the segment is below 5
   */
  public boolean contains(float x, float y)
  {
    float lenx = p2.x-p1.x;
    float leny = p2.y-p1.y;
    float px = x-p1.x-x0;
    float py = y-p1.y-y0;
    // t projects the point onto the segment: 0 at p1, 1 at p2. Points past either end are
    // rejected. If p1 equals p2, t is NaN and the method returns false.
    float t = (lenx*px+leny*py)/(lenx*lenx+leny*leny);
    if(t<0 || t>1)
    {
      return false;
    }
    
    // Offset from the point to its projection; a squared distance under 5 means within about 2.24
    // units. Example: p1 (0,0), p2 (10,0), origin (0,0), point (5,2) gives t 0.5 and offset
    // (0,-2); 4 is under 5, so it hits.
    px = lenx*t-px;
    py = leny*t-py;
    return px*px+py*py<5;
  }
  
  public Element getXMLNode(Document document)
  {
    Element elt = document.createElement("vge");
    elt.setAttribute("x", String.valueOf(x0));
    elt.setAttribute("y", String.valueOf(y0));
    elt.setAttribute("name", "line");
    elt.appendChild(XMLTool.getXMLNode(bordercolor, null, document));
    elt.appendChild(XMLTool.getXMLNode(stroke, document));
    elt.appendChild(XMLTool.getXMLNode(p1, document));
    elt.appendChild(XMLTool.getXMLNode(p2, document));
    return elt;
  }
  
  public static VectorGraphicsLine createFromXMLNode(Node node) throws Exception
  {
    float nx0 = Float.parseFloat(XMLTool.checkAttribute(node, "x"));
    float ny0 = Float.parseFloat(XMLTool.checkAttribute(node, "y"));
    NodeList nodeList = node.getChildNodes();
    Color nbordercolor = XMLTool.createColorFromXMLNode(nodeList.item(0));
    BasicStroke nstroke = XMLTool.createStrokeFromXMLNode(nodeList.item(1));
    ControlPoint np1 = XMLTool.createControlPointFromXMLNode(nodeList.item(2));
    ControlPoint np2 = XMLTool.createControlPointFromXMLNode(nodeList.item(3));
    return new VectorGraphicsLine(nx0, ny0, np1, np2, nbordercolor, nstroke);
  }
}
