/*
 * Displays a Render page in a Swing panel at an adjustable zoom and turns mouse input into zoom
 * steps or edits of the selected vector element, depending on the mode set with setMouseAction. In
 * zoom mode, clicks change the factor by 0.1 through setZoomFactor, which updates the preferred
 * size and the render's scale. In edit mode a click selects an element, a press records either a
 * grabbed control point or the pointer's offset from the element origin, and drags apply that to
 * the element. paintComponent rescales the render from width, height and zoom on every paint and
 * draws it with the current form and student.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class JRenderPanel extends JPanel
  implements MouseListener, MouseMotionListener
{
  public static final float MAX_ZOOM_FACTOR = 6.0f;
  public static final float MIN_ZOOM_FACTOR = 0.1f;

  public static final int NULL_MOUSE_ACTION=0;
  public static final int ZOOM_MOUSE_ACTION=1;
  public static final int EDIT_MOUSE_ACTION=2;
  /**
   * Current mode; only ZOOM_MOUSE_ACTION and EDIT_MOUSE_ACTION have handlers, so any other value
   * makes mouse input do nothing.
   */
  private int mouseaction=NULL_MOUSE_ACTION;

  private Graphics2D g2;
  private Render render;
  /**
   * Control point grabbed by the last press; null means a drag moves the whole element using xdrag
   * and ydrag.
   */
  private ControlPoint draggedPoint=null;
  /**
   * Set by mouseClicked and mousePressed and read by mouseDragged, which does not ask the event
   * for its button.
   */
  private int mousebutton;
  /**
   * Offset from the pointer to the selected element's x0/y0 in render coordinates, kept so the
   * element does not jump to the pointer while dragged.
   */
  private float xdrag, ydrag;
  private float zoom=1.0f;
  private int width;
  private int height;
  private Form form=null;
  private Student student=null;


  public JRenderPanel(Render render, int width, int height)
  {
    super(true); // enable double buffering
    this.render=render;
    this.width=width;
    this.height=height;
    setPreferredSize(new Dimension(this.width, this.height));
    addMouseListener(this);
    addMouseMotionListener(this);
  }

  public void setRender(Render render)
  {
    this.render=render;
    // zoom is left as it was, so the next paint scales this new size by the current factor.
    Dimension d=render.getSize(600);
    width=d.width;
    height=d.height;
    setPreferredSize(d);
  }

  /* METODOS PARA MANIPULAR EL RENDER */

  /* METODOS DE SETZOOM Y GETZOOM ***********************************
   * Estas funciones regulan el zoom que se le aplica a la imagen
   *
   * Valores maximos y minimos de zoom:
   * MIN_ZOOM_FACTOR=0.1;
   * MAX_ZOOM_FACTOR=6.0;
   *
   * Valor inicialmente predeterminado:
   * zoom=1.0;
   */
  public void setZoomFactor(float factor)
  {
    // Limitar valores extremos
    if (factor<MIN_ZOOM_FACTOR) factor=MIN_ZOOM_FACTOR;
    if (factor>MAX_ZOOM_FACTOR) factor=MAX_ZOOM_FACTOR;
    // Asignar zoom
    zoom=factor;

    // Example: width 600, height 800 and factor 0.1 give 60x80; the smaller side 60 is under 100,
    // so w becomes 100, h becomes (int)(100*800/600)=133 and zoom is recomputed as 100/600, about
    // 0.167, keeping the aspect ratio.
    int w=(int) (factor*width);
    int h=(int) (factor*height);
    // El lado menor del documento no baja de 100 pixeles
    if (Math.min(w,h)<100)
    {
      if (w<h)
      {
        w=100;
        h=(int) ((float) w*height/width);
        zoom=(float) (w)/(float) (width);
      }
      else
      {
        h=100;
        w=(int) ((float) h*width/height);
        zoom=(float) (w)/(float) (width);
      }
    }
    // render.setScaleFactor takes the target pixel size, not the factor; revalidate lets the
    // layout pick up the new preferred size.
    setPreferredSize(new Dimension(w,h));
    render.setScaleFactor(w, h);
    revalidate();
    repaint();
  }

  public float getZoomFactor()
  {
    return zoom;
  }

  public void setMouseAction(int action)
  {
    mouseaction=action;
  }

  /* METODOS DE JRENDERPANEL *************************************
   * Estas funciones se generan para poder recoger los clics del raton
   * sobre el JRenderPanel y gestionarlos en concordancia con las
   * opciones marcadas en el menu de herramientas
   *
   */


  public void mouseClicked(MouseEvent evt)
  {
    mousebutton=evt.getButton();
    int x=evt.getX();
    int y=evt.getY();

    switch (mouseaction)
    {
      case NULL_MOUSE_ACTION:
      break;
      case ZOOM_MOUSE_ACTION:
        if (mousebutton==MouseEvent.BUTTON1)
        {
          // The left button zooms in and any other button zooms out; setZoomFactor clamps the
          // result to the allowed range.
          setZoomFactor(zoom+0.1f);
        }
        else
        {
          setZoomFactor(zoom-0.1f);
        }
        repaint();
      break;
      case EDIT_MOUSE_ACTION:
        if (mousebutton==MouseEvent.BUTTON1)
        {
          // Selection gets raw panel pixels, while mousePressed first converts the pointer with
          // render.getX/getY.
          render.setSelected(x,y);
          repaint();
        }
      break;
    }
  }

  public void mousePressed(MouseEvent evt)
  {
    mousebutton=evt.getButton();

    switch (mouseaction)
    {
      case EDIT_MOUSE_ACTION:
        // The pointer is converted to render coordinates so it can be compared with the element's
        // x0/y0 and its control points.
        float xpressed=render.getX(evt.getX());
        float ypressed=render.getY(evt.getY());
        if (mousebutton==MouseEvent.BUTTON1)
        {
          VectorGraphicsElement vge=render.getSelected();
          if (vge==null)
          {
            render.setSelected(null);
            draggedPoint=null;
          }
          else
          {
            // A non-null result means a control point was hit and the drag will move only that
            // point.
            draggedPoint=vge.getControlPoint(xpressed,ypressed,render.getX(10),render.getY(10));
            if (draggedPoint==null)
            {
              // xdrag = origin minus pointer; adding it back during a drag keeps the grab offset.
              // E.g. origin 50 and press at 70 give xdrag -20, so pointer 90 puts the origin at
              // 70.
              xdrag=-xpressed+vge.x0;
              ydrag=-ypressed+vge.y0;
            }
          }
          repaint();
        }
      break;
    }
  }

  public void mouseReleased(MouseEvent evt)
  {
  	draggedPoint=null;
  }

  public void mouseEntered(MouseEvent evt)
  {
  }

  public void mouseExited(MouseEvent evt)
  {
  }

  public void mouseDragged(MouseEvent evt)
  {
    switch (mouseaction)
    {
      case EDIT_MOUSE_ACTION:
        if (mousebutton==MouseEvent.BUTTON1)
        {
          VectorGraphicsElement vge=render.getSelected();
          if (vge!=null)
          {
            // Both paths convert through render.getX/getY, the same space as the values recorded
            // in mousePressed.
            if (draggedPoint!=null) vge.setControlPoint(draggedPoint,render.getX(evt.getX()),render.getY(evt.getY()));
            else vge.setPosition(render.getX(evt.getX())+xdrag,render.getY(evt.getY())+ydrag);
            repaint();
            evt.consume();
            return;
          }
        }
        repaint();
      break;
    }
    evt.consume();
  }

  public void mouseMoved(MouseEvent e)
  {
  }

  public void paintComponent(Graphics g)
  {
    super.paintComponent(g); // NECESARIO PARA BORRAR LA PANTALLA AL PINTAR
    Graphics2D g2=(Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // The scale factor is reapplied on every paint from width*zoom, so it follows setRender and
    // setZoomFactor without extra calls.
    int w=(int) (width*zoom);
    int h=(int) (height*zoom);
    render.setScaleFactor(w,h); // SCALA DE RENDER
    render.drawWhitePage(g2,w, h);
    // form and student stay null until setForm/setStudent are called and are passed to render as
    // they are.
    render.render(g2, form, student);
  }

  public void setForm(Form f)
  {
    form=f;
  }

  public void setStudent(Student s)
  {
    student=s;
  }

} // CIERRA JRENDERPANEL
