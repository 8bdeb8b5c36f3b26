/*
 * Hosts the print model editor window: a render panel inside a scroll pane beside a properties
 * panel, with toolbars, menus and a status line. Each toolbar button and its menu item share one
 * action object, so both run the same handler against the current render field. The frame
 * registers with that render as a listener, so selection and scene changes refresh the properties
 * panel and the layer shown in the status line. New and Open build or load a render and pass it
 * through setRender, which moves the listener and the panel over to it, while savefile tracks
 * where a plain Save writes without asking.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Gestione del crono vector graphics report editor frame
 *
 */
class JEditFrame extends JFrame
                 implements MouseMotionListener  , VGListener , DocumentOperation {

  /**
   * Draws the current render and handles mouse input according to its mouse action mode; New, Open
   * and every insert action reset its zoom factor to 1.
   */
  private JRenderPanel renderpanel;
  private JProprietiesPanel proprietiespanel;

  /**
   * Non-editable line showing the pointer position in millimetres and, when an element is
   * selected, its layer.
   */
  private JTextField statusfield;

  private JToolBar hztoolbar;
  private JToolBar vtoolbar;


  private AbstractAction newact;
  private AbstractAction openact;
  private AbstractAction saveact;
  private AbstractAction saveAsact;


  private AbstractAction selectoract;

  private AbstractAction rectact;
  private AbstractAction circleact;
  private AbstractAction lineact;
  private AbstractAction textact;

  /**
   * Switches the panel to mouse zoom mode, unlike the three fixed-step zoom actions that follow.
   */
  private AbstractAction zoomact;
  private AbstractAction zoom11act;
  private AbstractAction zoominact;
  private AbstractAction zoomoutact;

  private AbstractAction overact;
  private AbstractAction underact;

  private AbstractAction removeact;

  private AbstractAction geomact;
  private AbstractAction imageact;


/**
 * Render
 */
  private Render        render;

  /**
   * Supplies the localized strings, icons, colours and the file dialogs, load and save calls used
   * throughout the frame.
   */
  private Global global;

/**
 * Nome del file associato alla stampa
 */
  private File savefile = null;

/**
 * Livello di profondità nella scena
 */
  private int vgedeep = -1;

  private JPanel statusfieldpanel;

  private JScrollPane scrollpane;

  /**
   * hz and vt size both the window and the render panel. initmenu and createStatusField must run
   * before the content pane is filled, since they create the toolbars and the status panel added
   * below.
   */
  public JEditFrame(Global global,Render render,int hz,int vt) {

    this.render = render;
    this.global = global;

    setTitle("Java Stencil Report - Print Model Editor -");
    setSize(hz,vt);

    // From here on the render calls changeSelection and changeScene on this frame.
    render.addVGListener(this);


// Gridded Printable Panel
    renderpanel = new JRenderPanel(render,hz,vt);
    // select mode
    renderpanel.setMouseAction(JRenderPanel.EDIT_MOUSE_ACTION);

//Vector Graphics Proprieties Panel
    proprietiespanel = new JProprietiesPanel(global,renderpanel);


    initmenu();

    createStatusField();

    // Pointer motion over the panel reaches setStatusFieldText through mouseMoved and
    // mouseDragged.
    renderpanel.addMouseMotionListener(this);

    scrollpane = new JScrollPane(renderpanel);

    getContentPane().add(statusfieldpanel,BorderLayout.SOUTH);

    getContentPane().add(hztoolbar,BorderLayout.NORTH);
    getContentPane().add(vtoolbar,BorderLayout.WEST);
    JSplitPane splitpane = new JSplitPane();

    splitpane.setLeftComponent(scrollpane);
    splitpane.setRightComponent(proprietiespanel);
    // The render side takes 80% of any extra width when the split pane is resized.
    splitpane.setResizeWeight(0.8);

    getContentPane().add(splitpane,BorderLayout.CENTER);

    // Closing the window goes through WindowCloser and quit, so the user can be asked to save
    // first; if quit returns early, the window stays open.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowCloser());

  }


  /**
   * Replaces the edited render; a null argument is ignored and the current render stays in use.
   */
  public void setRender(Render rend) {
    if ( rend == null ) return;
    // Unregistering from the old render first stops it from sending events to this frame after the
    // switch.
    render.removeVGListener(this);
    render = rend;
    render.addVGListener(this);
    renderpanel.setRender(render);
    // The properties and layer shown are those of the new render's selection (none yet).
    changeSelection(null);
    // Setting the viewport view again and revalidating makes the scroll pane lay out the panel for
    // the new render.
    scrollpane.setViewportView(renderpanel);
    scrollpane.revalidate();
  }

  /**
   * Called by the render when its selection changes. The event argument is not read, which lets
   * setRender pass null. It caches the selected element's depth for the status line and shows that
   * element's properties.
   */
  public void changeSelection(VGEvent ev) {
    VectorGraphicsElement vge = render.getSelected();
    vgedeep = render.getSelectedDeep();
    proprietiespanel.showProprieties(vge);
  }


  /**
   * Called when the scene changes: it refreshes the cached depth and rewrites the status line as
   * if the pointer were at panel point 0,0.
   */
  public void changeScene(VGEvent ev) {
    vgedeep = render.getSelectedDeep();
    setStatusFieldText(0,0);
  }


  private void createStatusField() {
    statusfieldpanel = new JPanel();
    statusfield = new JTextField();
    statusfield.setEditable(false);
    statusfieldpanel.setLayout(new BorderLayout());
    statusfieldpanel.add(statusfield,BorderLayout.CENTER);
  }

  /**
   * Creates each action once with its icon and reuses it in a toolbar and a menu. Menu items get
   * localized text, while toolbar buttons show only the icon. This must run before the constructor
   * adds hztoolbar and vtoolbar to the frame.
   */
  private void initmenu() {

    newact = new NewAction(global.getIcon("new"));
    openact = new OpenAction(global.getIcon("open"));
    saveact = new SaveAction(global.getIcon("save"),false);
    // Save As shares the save icon; its true flag makes it always open the file dialog.
    saveAsact = new SaveAction(global.getIcon("save"),true);

    // Fixed-step zooms multiply the current factor: 2 doubles it, 0.5 halves it, and 0 marks a
    // reset to 1:1.
    zoominact = new ZoomAction(global.getIcon("zoomin"),2f);
    zoomoutact = new ZoomAction(global.getIcon("zoomout"),0.5f);
    zoom11act = new ZoomAction(global.getIcon("zoom11"),0f);
    zoomact = new ZoomAction(global.getIcon("zoom"));

    selectoract = new SelectorAction(global.getIcon("mousepointer"));

    rectact = new RectAction(global.getIcon("rect"));
    circleact = new CircleAction(global.getIcon("circle"));
    lineact = new LineAction(global.getIcon("line"));
    textact = new TextAction(global.getIcon("text"));

    imageact = new ImageAction(global.getIcon("img"));

    overact = new ChangeDeepAction(global.getIcon("moveup"),true);
    underact = new ChangeDeepAction(global.getIcon("movedown"),false);

    geomact = new GeomAction(global.getIcon("geom"));

    removeact = new RemoveAction(global.getIcon("delete"));

    hztoolbar = new JToolBar();
    vtoolbar = new JToolBar();
    vtoolbar.setOrientation(SwingConstants.VERTICAL);
    vtoolbar.add(selectoract);
    vtoolbar.add(zoomact);

    vtoolbar.addSeparator();
    vtoolbar.add(rectact);
    vtoolbar.add(lineact);
    vtoolbar.add(circleact);
    vtoolbar.add(textact);
    vtoolbar.add(imageact);


    hztoolbar.setOrientation(SwingConstants.HORIZONTAL);
    hztoolbar.add(newact);
    hztoolbar.add(openact);
    hztoolbar.add(saveact);
    hztoolbar.addSeparator();
    hztoolbar.add(zoominact);
    hztoolbar.add(zoomoutact);
    hztoolbar.add(zoom11act);
    hztoolbar.addSeparator();
    hztoolbar.add(overact);
    hztoolbar.add(underact);
    hztoolbar.addSeparator();
    hztoolbar.add(geomact);
    hztoolbar.addSeparator();
    hztoolbar.add(removeact);

/**
 * Menù
 */
    JMenuBar mb = new JMenuBar();
    setJMenuBar(mb);


    JMenu jmenu = new JMenu(global.getString("File"));

    jmenu.add(newact).setText(global.getString("New"));
    jmenu.add(openact).setText(global.getString("Open"));
    jmenu.add(saveact).setText(global.getString("Save"));
    jmenu.add(saveAsact).setText(global.getString("Save As"));
    jmenu.addSeparator();
    jmenu.add(new ExitAction()).setText(global.getString("Exit"));

    JMenu jmenu2 = new JMenu(global.getString("Edit"));
    jmenu2.add(zoominact).setText(global.getString("Zoom in"));
    jmenu2.add(zoomoutact).setText(global.getString("Zoom out"));
    jmenu2.add(zoom11act).setText(global.getString("Zoom 1:1"));
    jmenu2.addSeparator();
    jmenu2.add(overact).setText(global.getString("Move over"));
    jmenu2.add(underact).setText(global.getString("Move under"));
    jmenu2.addSeparator();
    jmenu2.add(geomact).setText(global.getString("Set geom"));
    jmenu2.addSeparator();
    jmenu2.add(removeact).setText(global.getString("Remove select"));
    jmenu2.addSeparator();

    JMenu jmenu3 = new JMenu(global.getString("Insert"));
    jmenu3.add(rectact).setText(global.getString("Rectangle"));
    jmenu3.add(lineact).setText(global.getString("Line"));
    jmenu3.add(circleact).setText(global.getString("Circle"));
    jmenu3.add(textact).setText(global.getString("Text Box"));
    jmenu3.add(imageact).setText(global.getString("Image"));
    // The Insert menu sits inside the Edit menu rather than on the menu bar.
    jmenu2.add(jmenu3);


    mb.add(jmenu);
    mb.add(jmenu2);
    mb.add(new JMenuMenu(global));
  }


  /**
   * Gives the inner action classes the frame as a dialog owner, since this inside them refers to
   * the action object.
   */
  private JFrame getFrame() {
    return this;
  }





  /**
   * Dragging updates the status line the same way moving does; the event is consumed afterwards.
   */
  public void mouseDragged(MouseEvent e) {
    setStatusFieldText(e.getX(),e.getY());
    e.consume();
  }


  public void mouseMoved(MouseEvent e) {
    setStatusFieldText(e.getX(),e.getY());
    e.consume();
  }

  /**
   * Converts panel pixels to model millimetres through render.getX and getY. The result reads "(x
   * mm , ymm)", followed by the layer when the cached depth is 0 or more. A negative depth, such
   * as the initial -1, leaves the layer out.
   */
  private void setStatusFieldText(int x,int y) {
    StringBuffer sb = new StringBuffer();
    sb.append("(");
    sb.append(render.getX(x));
    sb.append(" mm , ");
    sb.append(render.getY(y));
    sb.append("mm) ");
    if ( vgedeep >= 0 ) {
      sb.append("  layer = ");
      sb.append(vgedeep);
    }
    statusfield.setText(sb.toString());
  }

  /**
   * If the save-before-close prompt returns false, the frame stays open; otherwise global closes
   * this frame.
   */
  private void quit() {
    if (!global.saveBeforeCloseMessage(getFrame()) ) return;
    global.close(this);
  }

  /**
   * Always reports that the document may need saving.
   */
  public boolean shouldsave() {
    return true;
  }

  /**
   * When saveAs is false and a file is known, the render is written straight to that file.
   * Otherwise the dialog is shown with the render and the current file, and a non-null result
   * becomes savefile. A null result leaves savefile unchanged.
   */
  public void save(boolean saveAs) {

    if ( !saveAs && ( savefile != null ) ) {

      global.saveXMLFile(savefile,render);

    } else {

      File fs = global.savePrintModelDialog(getFrame(),savefile,render);
      if ( fs == null ) return;
      savefile = fs;
    }

  }



  private class WindowCloser extends WindowAdapter {
    public void windowClosing(WindowEvent we) {
      quit();
    }
  }


  private class NewAction extends AbstractAction {
    public NewAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
    }
    public void actionPerformed(ActionEvent ev) {
      String msg1 = global.getString("Warning");
      String msg2 = global.getString("warning_new_document");

      // Only an explicit OK continues; any other answer abandons New and leaves the current
      // document untouched.
      int resp = JOptionPane.showConfirmDialog(getFrame(),msg2,msg1,
                                               JOptionPane.OK_CANCEL_OPTION,
                                               JOptionPane.WARNING_MESSAGE);

      if ( resp != JOptionPane.OK_OPTION ) return;

      JNewRenderDialog dialog = new JNewRenderDialog(getFrame(),global);
      dialog.setVisible(true);
      dialog.dispose();
/**
 * Leggo le dimensioni della nuova stampa
 */
      if ( dialog.getStatus() == false ) return;

      // The two sizes chosen in the dialog become the new render's dimensions, and setRender drops
      // the old render.
      float    dim[]           = dialog.getSelectedSize();
      Render   render          = new Render(dim[0],dim[1]);
      setRender(render);
      renderpanel.setZoomFactor(1f);
      // Clearing the file makes the next plain Save act like Save As and ask where to write.
      savefile = null;

    }

  }

  private class OpenAction extends AbstractAction {

    public OpenAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
    }

    public void actionPerformed(ActionEvent ev) {

      // The open is abandoned when the save-before-open prompt returns false.
      if(!global.saveBeforeOpenMessage(getFrame()))return;

      File fs = global.openPrintModelDialog(getFrame());
      if ( fs == null ) return;
      // A file that cannot be read leaves the previous render and its file in place.
      Render render = global.loadPrintModelFile(fs);
      if ( render == null ) return;
      // The opened file becomes the target of the next plain Save.
      savefile = fs;
      setRender(render);
      // As after New: the model is shown 1:1, so the scroll area covers the page as it is drawn.
      renderpanel.setZoomFactor(1f);

    }

  }

  private class SaveAction extends AbstractAction {

    boolean saveAs;

    public SaveAction(ImageIcon ico,boolean saveAs) {
      putValue(Action.SMALL_ICON,ico);
      this.saveAs = saveAs;
    }

    public void actionPerformed(ActionEvent ev) {
      save(saveAs);
    }

  }


  /**
   * Covers two kinds of zoom. Built with only an icon, it arms mouse zooming; built with a factor,
   * it applies that factor at once.
   */
  private class ZoomAction extends AbstractAction {
    private float inc = 0.0f;
    private boolean mouse = false;

    public ZoomAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
      mouse = true;
    }

    public ZoomAction(ImageIcon ico,float inc) {
      putValue(Action.SMALL_ICON,ico);
      this.inc = inc;
    }

    public void actionPerformed(ActionEvent ev) {

      // Mouse mode only changes the panel's mouse handling and cursor; no zoom factor is applied
      // here.
      if ( mouse ) {
        // zoom mode
        renderpanel.setMouseAction(JRenderPanel.ZOOM_MOUSE_ACTION);
        renderpanel.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
        return;
      }

      // A factor of 0 means reset rather than multiply. For example, from 1.5, zoom in gives 3.0,
      // zoom out gives 0.75, and 1:1 gives 1.0.
      if ( inc == 0.0f ) {
        renderpanel.setZoomFactor(1f);
      }
      else {
        float val = renderpanel.getZoomFactor();
        val *= inc;
        renderpanel.setZoomFactor(val);
      }
      // Re-lays out the scroll pane after the factor changes.
      scrollpane.revalidate();
    }

  }

  /**
   * Returns the panel to edit mode with the default cursor, replacing the crosshair set by mouse
   * zoom.
   */
  private class SelectorAction extends AbstractAction {
    public SelectorAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
    }
    public void actionPerformed(ActionEvent ev) {
      // select mode
      renderpanel.setMouseAction(JRenderPanel.EDIT_MOUSE_ACTION);
      renderpanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }


  /**
   * Adds a new rectangle built with 0 as its second argument to the current render, then resets
   * the zoom to 1. The circle, line, image and text actions below follow the same steps.
   */
  private class RectAction extends AbstractAction {
    public RectAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
    }
    public void actionPerformed(ActionEvent ev) {

      VectorGraphicsRectangle vgw = new VectorGraphicsRectangle(render,0);
      render.add(vgw);
      renderpanel.setZoomFactor(1f);

    }
  }

  private class CircleAction extends AbstractAction {
    public CircleAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
    }
    public void actionPerformed(ActionEvent ev) {

      VectorGraphicsCircle vgw = new VectorGraphicsCircle(render,0);
      render.add(vgw);
      renderpanel.setZoomFactor(1f);

    }
  }

  private class LineAction extends AbstractAction {
    public LineAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
    }
    public void actionPerformed(ActionEvent ev) {

      VectorGraphicsLine vgw = new VectorGraphicsLine(render,0);
      render.add(vgw);
      renderpanel.setZoomFactor(1f);

    }
  }

  private class ImageAction extends AbstractAction {
    public ImageAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
    }
    public void actionPerformed(ActionEvent ev) {

      VectorGraphicsImage vgw = new VectorGraphicsImage(render,0);
      render.add(vgw);
      renderpanel.setZoomFactor(1f);

    }
  }


  private class TextAction extends AbstractAction {
    public TextAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
    }
    public void actionPerformed(ActionEvent ev) {

      // Follows the same steps as the other inserts, with the string "Text" passed first.
      VectorGraphicsTextBox t = new VectorGraphicsTextBox("Text",render,0);
      render.add(t);
      renderpanel.setZoomFactor(1f);

    }
  }

  /**
   * over chooses between render.moveSelectedOver and moveSelectedUnder; the panel is then
   * repainted to show the change.
   */
  private class ChangeDeepAction extends AbstractAction {
    boolean over;
    public ChangeDeepAction(ImageIcon ico,boolean b) {
      putValue(Action.SMALL_ICON,ico);
      over = b;
    }
    public void actionPerformed(ActionEvent ev) {

      if ( over ) render.moveSelectedOver();
      else        render.moveSelectedUnder();

      renderpanel.repaint();
    }
  }


  private class GeomAction extends AbstractAction {
    public GeomAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
    }
    public void actionPerformed(ActionEvent ev) {
       // Does nothing without a selection; otherwise it opens the geometry dialog for the selected
       // element and disposes of it once setVisible returns.
       VectorGraphicsElement vge = render.getSelected();
       if ( vge == null ) return;
       GeomDialog gdialog = new GeomDialog(global,getFrame(),vge,renderpanel);
       gdialog.setVisible(true);
       gdialog.dispose();
    }
  }

  private class RemoveAction extends AbstractAction {
    public RemoveAction(ImageIcon ico) {
      putValue(Action.SMALL_ICON,ico);
    }

    public void actionPerformed(ActionEvent ev) {
      // The panel is repainted afterwards so the removed element disappears; the selection is
      // cleared so its properties and geometry are no longer offered.
      render.removeSelected();
      render.setSelected(null);
      renderpanel.repaint();
    }
  }


  /**
   * Menu-only action with no icon; it follows the same quit path as the window's close button.
   */
  private class ExitAction extends AbstractAction {

    public ExitAction() {
    }

    public void actionPerformed(ActionEvent ev) {
      quit();
    }
  }

}
