/*
 * Shows a picture loaded from a file name inside the box spanned by two control points. When image
 * is null, as after the two constructors that take no file name, it shows a white box with a
 * diagonal line instead. draw hands off to drawImage, which caches a smoothly rescaled copy. While
 * the box size keeps changing, drawImage stretches the source image on the fly and records the
 * size; only once a draw arrives at the same size does it build and keep the scaled copy.
 * setProperties reloads the picture and clears the cache. The XML methods store border color, file
 * name, stroke and two points as children in a fixed order.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VectorGraphicsImage extends VectorGraphicsRectangle
{
  protected ImageIcon image = null;
  protected Image scaledimage = null;
  protected String imagefilename;
  /**
   * The box size at the last draw; -1 sends the first draw down the unscaled path.
   */
  protected float cachew = -1;
  protected float cacheh = -1;
  
  public VectorGraphicsImage(Render render, int order)
  {
    super(render, order);
  }
  
  public VectorGraphicsImage(float nx0, float ny0, float x1, float y1)
  {
    super(nx0, ny0, x1, y1);
  }
  
  public VectorGraphicsImage(
    float nx0, 
    float ny0, 
    ControlPoint np1, 
    ControlPoint np2, 
    Color nbordercolor, 
    String nimagefilename, 
    BasicStroke nstroke)
  {
    super(nx0, ny0, np1, np2, nbordercolor, Color.WHITE, nstroke);
    imagefilename = nimagefilename;
    image = new ImageIcon(imagefilename);
  }
  
  public void draw(Graphics2D g, float scaledx, float scaledy)
  {
    Rectangle2D.Float boundingBox = getBoundingBox();
    
    if(image==null)
    {
      Line2D.Float line1 = new Line2D.Float(p1.x+x0, p1.y+y0, p2.x+x0, p2.y+y0);
      g.setColor(Color.WHITE);
      g.fill(boundingBox);
      g.setStroke(stroke);
      g.setColor(Color.BLACK);
      g.draw(boundingBox);
      g.draw(line1);
    }
    else
    {
      drawImage(g, boundingBox, scaledx, scaledy);
    }
    
    if(draggingCP!=null)
    {
      drawControlPoint(g, draggingCP, scaledx, scaledy, Color.CYAN, Color.WHITE);
    }
  }
  
  private void drawImage(Graphics2D g, Rectangle2D.Float boundingBox, float scaledx, float scaledy)
  {
    Image imagePaint = image.getImage();
    
    // The tolerance grows with scale: at scaledx 2, a width change above 0.0002 counts as a
    // resize. A changed size draws the source image stretched and drops the cached copy.
    if(Math.abs(boundingBox.width-cachew)>scaledx*0.0001f || Math.abs(boundingBox.height-cacheh)>scaledy*0.0001f)
    {
      scaledimage = null;
      g.drawImage(imagePaint, (int)boundingBox.x, (int)boundingBox.y, (int)boundingBox.width, (int)boundingBox.height, new JPanel());
      this.cachew = boundingBox.width;
      this.cacheh = boundingBox.height;
    }
    else
    {
      // Reached on the first draw after the size settles, that is, two consecutive draws at the
      // same size.
      if(scaledimage==null)
      {
        System.out.println("re-cached");
        // Built once per settled size and reused until the width or height changes beyond the
        // tolerance. ImageIcon waits until the scaled pixels are there, so its size is known
        // when it is drawn.
        scaledimage = new ImageIcon(imagePaint.getScaledInstance((int)boundingBox.width, (int)boundingBox.height, Image.SCALE_SMOOTH)).getImage();
      }
      
      g.drawImage(scaledimage, (int)boundingBox.x, (int)boundingBox.y, (int)boundingBox.width, (int)boundingBox.height, new JPanel());
    }
  }
  
  public PropertyPanel[] getInterface(Global global)
  {
    return new PropertyPanel[] { 
      new ColorPropPanel(global, global.getString("Stroke color"), bordercolor), 
      new StrokePropPanel(global, global.getString("Stroke"), stroke),
      new ImagePathPropPanel(global, global.getString("Image"), imagefilename)
    };
  }
  
  public void setProperties(PropertyPanel[] panel)
  {
    // Panel order must match getInterface: stroke color, stroke, image path.
    bordercolor = (Color)panel[0].getProperty();
    stroke = (BasicStroke)panel[1].getProperty();
    imagefilename = (String)panel[2].getProperty();
    image = new ImageIcon(imagefilename);
    // The cached copy belongs to the old picture, so it is cleared.
    scaledimage = null;
  }

  public Element getXMLNode(Document document)
  {
    Element elt = document.createElement("vge");
    elt.setAttribute("x", String.valueOf(x0));
    elt.setAttribute("y", String.valueOf(y0));
    elt.setAttribute("name", "image");
    elt.appendChild(XMLTool.getXMLNode(bordercolor, "border", document));
    elt.appendChild(XMLTool.getXMLNode(imagefilename, "image", document));
    elt.appendChild(XMLTool.getXMLNode(stroke, document));
    elt.appendChild(XMLTool.getXMLNode(p1, document));
    elt.appendChild(XMLTool.getXMLNode(p2, document));
    return elt;
  }
  
  public static VectorGraphicsImage createFromXMLNode(Node node) throws Exception
  {
    float nx0 = Float.parseFloat(XMLTool.checkAttribute(node, "x"));
    float ny0 = Float.parseFloat(XMLTool.checkAttribute(node, "y"));
    NodeList nodeList = node.getChildNodes();
    Color nbordercolor = XMLTool.createColorFromXMLNode(nodeList.item(0));
    // Children are read by index in the order getXMLNode writes them; the file name is read by
    // createLinkFromXMLNode.
    String nimagefilename = XMLTool.createLinkFromXMLNode(nodeList.item(1));
    BasicStroke nstroke = XMLTool.createStrokeFromXMLNode(nodeList.item(2));
    ControlPoint np1 = XMLTool.createControlPointFromXMLNode(nodeList.item(3));
    ControlPoint np2 = XMLTool.createControlPointFromXMLNode(nodeList.item(4));
    return new VectorGraphicsImage(nx0, ny0, np1, np2, nbordercolor, nimagefilename, nstroke);
  }
}
