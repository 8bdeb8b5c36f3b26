/*
 * Base box element: control points p1 and p2 hold offsets from the origin x0,y0, and drawing and
 * hit testing go through getBoundingBox, which spans them. The circle, image and line elements
 * reuse these fields and override draw. getInterface and setProperties pass fill color, stroke
 * color and stroke through three property panels in a fixed order. XML storage writes the origin
 * as attributes plus five children, which createFromXMLNode reads back by index.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VectorGraphicsRectangle extends VectorGraphicsElement
{
  protected ControlPoint p1;
  protected ControlPoint p2;
  protected Color fillcolor = Color.WHITE;
  protected Color bordercolor = Color.BLACK;
  protected BasicStroke stroke = new BasicStroke();
  
  /**
   * Places the box at a random origin within the upper-left half of the render area, with a
   * diagonal from 10% to 30% of the area's size. For example, an 800 by 600 area gives p1 (80,60)
   * and p2 (240,180) relative to the origin.
   */
  public VectorGraphicsRectangle(Render render, int order)
  {
    float maxx = render.getWidth();
    float maxy = render.getHeight();
    x0 = (float)(Math.random()*0.5)*maxx;
    y0 = (float)(Math.random()*0.5)*maxy;
    p1 = new ControlPoint(maxx*0.1f, maxy*0.1f);
    p2 = new ControlPoint(maxx*0.3f, maxy*0.3f);
  }
  
  /**
   * Takes the far corner as an offset: p1 sits at the origin, and p2 at (nx1, ny1) from it.
   */
  public VectorGraphicsRectangle(float nx0, float ny0, float nx1, float ny1)
  {
    x0 = nx0;
    y0 = ny0;
    p1 = new ControlPoint(0, 0);
    p2 = new ControlPoint(nx1, ny1);
  }
  
  public VectorGraphicsRectangle(
    float nx0, 
    float ny0, 
    ControlPoint np1, 
    ControlPoint np2, 
    Color nbordercolor, 
    Color nfillcolor, 
    BasicStroke nstroke)
  {
    x0 = nx0;
    y0 = ny0;
    p1 = np1;
    p2 = np2;
    bordercolor = nbordercolor;
    fillcolor = nfillcolor;
    stroke = nstroke;
  }
  
  public PropertyPanel[] getInterface(Global global)
  {
    return new PropertyPanel[] { 
      new ColorPropPanel(global, global.getString("Fill color"), fillcolor), 
      new ColorPropPanel(global, global.getString("Stroke color"), bordercolor), 
      new StrokePropPanel(global, global.getString("Stroke"), stroke) 
    };
  }
  
  /**
   * Panel order is fill color, stroke color, stroke, as built by getInterface.
   */
  public void setProperties(PropertyPanel[] panel)
  {
    fillcolor = (Color)panel[0].getProperty();
    bordercolor = (Color)panel[1].getProperty();
    stroke = (BasicStroke)panel[2].getProperty();
  }
  
  public void draw(Graphics2D g, float scaledx, float scaledy)
  {
    Rectangle2D.Float boundingBox = getBoundingBox();
    
    g.setStroke(stroke);
    g.setColor(bordercolor);
    g.draw(boundingBox);
    g.setColor(fillcolor);
    g.fill(boundingBox);
    
    if(draggingCP!=null)
    {
      drawControlPoint(g, draggingCP, scaledx, scaledy, Color.CYAN, Color.WHITE);
    }
  }
  
  /**
   * The array is new, but it holds the live points, so moving a returned point reshapes the
   * element.
   */
  public ControlPoint[] getControlPoints()
  {
    return new ControlPoint[] { p1, p2 };
  }
  
  public Rectangle2D.Float getBoundingBox()
  {
    Rectangle2D.Float rect = new Rectangle2D.Float();
    // setFrameFromDiagonal orders the corners, so p2 may lie left of or above p1 and the box still
    // has non-negative size.
    rect.setFrameFromDiagonal(p1.x+x0, p1.y+y0, p2.x+x0, p2.y+y0);
    return rect;
  }
  
  public String toString()
  {
    return super.toString()+"("+p1.x+","+p1.y+")-("+p2.x+","+p2.y+")";
  }

  public static VectorGraphicsRectangle createFromXMLNode(Node node) throws Exception
  {
    float nx0, ny0;
    ControlPoint p1, p2;
    Color bordercolor, fillcolor;
    BasicStroke stroke;
    XMLTool.checkElement(node, "vge");
    nx0 = Float.parseFloat(XMLTool.checkAttribute(node, "x"));
    ny0 = Float.parseFloat(XMLTool.checkAttribute(node, "y"));
    NodeList nodeList = node.getChildNodes();
    bordercolor = XMLTool.createColorFromXMLNode(nodeList.item(0));
    fillcolor = XMLTool.createColorFromXMLNode(nodeList.item(1));
    stroke = XMLTool.createStrokeFromXMLNode(nodeList.item(2));
    p1 = XMLTool.createControlPointFromXMLNode(nodeList.item(3));
    p2 = XMLTool.createControlPointFromXMLNode(nodeList.item(4));
    return new VectorGraphicsRectangle(nx0, ny0, p1, p2, bordercolor, fillcolor, stroke);
  }

  public Element getXMLNode(Document document)
  {
    Element elt = document.createElement("vge");
    elt.setAttribute("name", "rect");
    elt.setAttribute("x", String.valueOf(x0));
    elt.setAttribute("y", String.valueOf(y0));
    elt.appendChild(XMLTool.getXMLNode(bordercolor, "border", document));
    elt.appendChild(XMLTool.getXMLNode(fillcolor, "fill", document));
    elt.appendChild(XMLTool.getXMLNode(stroke, document));
    elt.appendChild(XMLTool.getXMLNode(p1, document));
    elt.appendChild(XMLTool.getXMLNode(p2, document));
    return elt;
  }
}
