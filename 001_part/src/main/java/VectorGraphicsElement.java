import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

/**
 * Base for drawable elements placed at the origin (x0, y0). Control points hold offsets from that
 * origin, not absolute positions.
 */
public abstract class VectorGraphicsElement implements XMLStorer
{
  protected ControlPoint draggingCP = null;
  public float x0;
  public float y0;
  
  /**
   * get the user-interface that can be used to show/change properties
   * @param global
   * @return returns the PropertyPanels
   */
  public abstract PropertyPanel[] getInterface(Global global);
  
  /**
   * set the properties as defined by the user
   * @param panels PropertyPanels representing the changed interface
   */
  public abstract void setProperties(PropertyPanel[] panels);
  
  /**
   * draws the element on the Graphics object
   * @param g Graphics2D object used to draw the element
   * @param scaledx amount of pixels per unit in horizontal direction
   * @param scaledy amount of pixels per unit in vertical direction
   */
  public abstract void draw(Graphics2D g, float scaledx, float scaledy);
  
  /**
   * returns the control points for this element
   * @return the control points
   */  
  public abstract ControlPoint[] getControlPoints();
  
  /**
   * returns the bounding box of the element
   * @return bounding box
   */
  public abstract Rectangle2D.Float getBoundingBox();
  
  /**
   * set the position of the element
   * @param xr
   * @param yr
   */
  public void setPosition(float xr, float yr)
  {
    this.x0 = xr;
    this.y0 = yr;
  }
  
  /**
   * sets a controlpoint to the given position
   * @param controlpoint
   * @param nx
   * @param ny
   */
  public void setControlPoint(ControlPoint controlpoint, float nx, float ny)
  {
    // Converts an absolute position to an offset, e.g. origin (10,20) and target (15,30) store
    // (5,10).
    controlpoint.x = nx-x0;
    controlpoint.y = ny-y0;
  }
  
  /**
   * checks if the given point is inside this element
   * @param nx
   * @param ny
   * @return true if the point lies in the bounding box
   */
  public boolean contains(float nx, float ny)
  {
    // Uses the bounding box only, so a non-rectangular subclass reports hits anywhere in its box
    // unless it overrides this, as the line does.
    return getBoundingBox().contains(nx, ny);
  }
  
  /** sets if a controlpoint is dragging */
  public void setDragging(ControlPoint ndraggingCP)
  {
    draggingCP = ndraggingCP;
  }
  
  /**
   * returns the controlpoint at the specified location with the specified tolerance
   * @param nx
   * @param ny
   * @param tolerancex
   * @param tolerancey
   * @return controlpoint
   */
  public ControlPoint getControlPoint(float nx, float ny, float tolerancex, float tolerancey)
  {
    // The first point in getControlPoints order wins when several lie within tolerance. Both
    // bounds are strict.
    ControlPoint[] cps = getControlPoints();
    for(int i = 0; i<cps.length; i++)
    {
      if(Math.abs(nx-(cps[i].x+x0))<tolerancex && Math.abs(ny-(cps[i].y+y0))<tolerancey)
      {
        return cps[i];
      }
    }
    
    return null;
  }
  
  /** draws the controlpoints */
  public void drawControlPoints(Graphics2D g, float scaledx, float scaledy)
  {
    ControlPoint[] cps = getControlPoints();
    for(int i = 0; i<cps.length; i++)
    {
      drawControlPoint(g, cps[i], scaledx, scaledy, Color.BLUE, Color.YELLOW);
    }
  }
  
  /** draws a controlpoint */
  public void drawControlPoint(Graphics2D g, ControlPoint cp, float scaledx, float scaledy, Color innercolor, Color outercolor)
  {
    // Here scaledx and scaledy act as radii around the absolute point, e.g. radius 2 at (5,5)
    // gives a 4 by 4 ellipse starting at (3,3).
    Ellipse2D.Float el = new Ellipse2D.Float(x0+cp.x-scaledx, y0+cp.y-scaledy, scaledx+scaledx, scaledy+scaledy);
    g.setColor(innercolor);
    g.draw(el);
    g.setColor(outercolor);
    g.fill(el);
  }
  
  /**
   * draw selection markers 
   * @param g Graphics2D object to use to draw the selection markers
   * @param scaledx amount of pixels per unit in horizontal direction
   * @param scaledy amount of pixels per unit in vertical direction
   */
  public void drawSelection(Graphics2D g, float scaledx, float scaledy)
  {
    // Dividing by the scale keeps markers at a 4 pixel radius and the outline at 1 pixel at any
    // zoom, e.g. scale 2 gives a radius of 2 units.
    drawControlPoints(g, 4f/scaledx, 4f/scaledy);
    BasicStroke stroke = new BasicStroke(1f/scaledx, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1, new float[] { 1f/scaledx, 0 }, 0);
    // Half-transparent yellow, so the element stays visible under the outline.
    g.setColor(new Color(255, 255, 0, 128));
    g.draw(stroke.createStrokedShape(getBoundingBox()));
  }
  
  /**
   * returns friendly readable String of this element
   * @return the readable string
   */
  public String toString()
  {
    return getClass().getName()+" npoints="+getControlPoints().length+"]";
  }
}
