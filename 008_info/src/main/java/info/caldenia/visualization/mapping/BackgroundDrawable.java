/*
 * Provides the shared base for background pictures drawn behind a network view. It holds a name, a
 * z value used for ordering, a layout-specific flag, default strokes and colors, the area the
 * lines cover, and a drawing area grown from that area by margins. Subclasses call initStrokes and
 * initDrawingArea after construction and initColors when painting, as GroupBackgroundDrawable
 * does. For storage, getEncodingAttributeString renders the subclass's paint output into SVG text
 * with Batik, and getEncodingAttributeStringList packs that text with the other fields; the static
 * deserialize methods turn such data back into an SVGBackgroundDrawable. The nested ScaleData
 * derives axis tick values, strokes and relative distances from an Extrema.
 */
package info.caldenia.visualization.mapping;

import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.Extrema;
import info.caldenia.util.Helper4Math;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.M;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class & interface to represent background info for visualization in caldenia.
 * @see GroupBackgroundDrawable
 */
public abstract class BackgroundDrawable implements Comparable<BackgroundDrawable>, M
{

  private static final Logger logger = Logger.getLogger(BackgroundDrawable.class);

  private String m_name;
  private int m_z;
  private boolean m_isLayoutSpecific;
  /**
   * These stay null until initStrokes runs, and ScaleData.add stores whichever stroke it is
   * passed, so calculateScaleValues needs initStrokes to have run first.
   */
  protected BasicStroke solid, dashed;
  protected Color backgroundColor, lineColor;

  /**
   * Null until initDrawingArea runs, so getBounds returns null before that.
   */
  protected Rectangle drawingArea;
  protected final Rectangle linesArea;
  protected int marginLabelLeft, marginLabelTop;

  public static final String BGDrawableAttribute = "caldenia:Backgrounddrawables";

  /**
   * The defaults are set before setName so that the given name replaces "default". A null
   * linesArea is rejected with IllegalArgumentException, while drawingArea and the strokes are
   * left for the subclass to set up.
   */
  protected BackgroundDrawable(String name, Rectangle linesArea)
  {
    m_name = "default";
    m_z = 0;
    m_isLayoutSpecific = true;
    this.setName(name);
    if(linesArea!=null)
      this.linesArea = linesArea;
    else throw new IllegalArgumentException("drawing area must be specified");
  }

  @Override
  public Rectangle getBounds()
  {
    return drawingArea;
  }

  public Rectangle getLinesArea(){ return linesArea; }

  /**
   * Applies some default Strokes.
   *
   */
  protected void initStrokes()
  {
    solid = new BasicStroke(1f);
    // The dash array {5} draws five units and then skips five, starting one unit into the pattern,
    // with butt caps and round joins.
    dashed = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1f,
        new float[]{5f}, 1f);
  }

  /**
   * Resets the colors of this diagram.
   *
   */
  protected void initColors()
  {
    try {
    // Both colors are parsed with Color.decode from the general keys. If either value fails to
    // parse, the catch block replaces both colors with the gui values, so a background color that
    // parsed correctly is overwritten as well.
    backgroundColor = java.awt.Color.decode(ConfigurationManager.getString("general.backgroundColor"));
    lineColor = java.awt.Color.decode(ConfigurationManager.getString("general.backgroundLineColor"));
    }
    catch(NumberFormatException e)
    {
      backgroundColor = java.awt.Color.decode(ConfigurationManager.getApplicationConfig().getString("gui.backgroundColor"));
      lineColor = java.awt.Color.decode(ConfigurationManager.getApplicationConfig().getString("gui.backgroundLineColor"));
    }
  }

  /**
   * Resets the drawing area.
   *
   * @param left gap on the left.
   * @param up gap on top.
   * @param right gap on the right.
   * @param down gap on bottom.
   */
  protected void initDrawingArea(int left, int up, int right, int down)
  {
    // Example: linesArea (100, 100, 200, 200) with left 10, up 20, right 10 and down 0 gives a
    // drawing area of (90, 80, 220, 220). The label margins are reset to 5 and 3 on every call.
    this.drawingArea =
        new Rectangle(linesArea.x-left, linesArea.y-up,
            linesArea.width+left+right, linesArea.height+up+down);
    this.marginLabelLeft = 5;
    this.marginLabelTop = 3;
  }

  public String getEncodingAttributeString()
  {
    String svgNS = "http://www.w3.org/2000/svg";
    DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();
    Document doc = domImpl.createDocument(svgNS, "svg", null);
    SVGGraphics2D svgGra = new SVGGraphics2D(doc);
    // The canvas takes the size of linesArea and the viewBox starts at its origin, so shapes
    // painted in view coordinates land on the canvas. Setting overflow to visible keeps anything
    // drawn outside that box from being clipped.
    svgGra.setSVGCanvasSize(new Dimension(this.linesArea.width,this.linesArea.height));
    paint(svgGra);
    Element svgRoot = svgGra.getRoot();
    svgRoot.setAttributeNS(null, "viewBox", this.linesArea.x+" "+this.linesArea.y+" "
                 +this.linesArea.width+" "+this.linesArea.height);
    svgRoot.setAttributeNS(null,"overflow","visible");
    int width = 1;
    int height = 0;
    String svg = "";
    try
    {
      // If streaming fails, the error is logged and the empty string set above is returned instead
      // of an exception.
      Writer svgOutWriter = new StringWriter();
      svgGra.stream(svgRoot,svgOutWriter,true,false);
      svgOutWriter.close();
      svg = svgOutWriter.toString();
    }
    catch(SVGGraphics2DIOException e)
    {
      logger.error("storage of background failed", e);
    }
    catch (IOException e){
      logger.error("storage of background failed", e);
    }

    return svg;

  }

  /**
   * saves information as EncodingAttributeStringList
   * this is an List of String
   * the order of the elements in the list is important!
   * element get the following contents:
   *  1: svg string
   *  2: name of background drawable
   *  3: z of background drawable
   *  4: layout specific (specific or inspecific)
   * json representation of this object:
   * "
   * EncodingAttributeStringList:[
   *   0: "<?xml version="1.0" encoding="ISO-8859-1" ?>
   *       <svg xmlns="http://www.w3.org/2000/svg" viewBox="0.0 0.0 640 640" overflow="visible">
   *         <path transform="translate(-0.0,-0.0) scale(1.0,1.0) " stroke-linejoin="round"
   *               stroke="#000000" stroke-dasharray="5.0" stroke-width="2" d="M0 0 l640 640"
   *               />
   *         <path transform="translate(-0.0,-0.0) scale(1.0,1.0) " stroke-linejoin="round"
   *               stroke="#000000" stroke-dasharray="5.0" stroke-width="2" d="M0 0 l0 640"
   *               />
   *         <path transform="translate(-0.0,-0.0) scale(1.0,1.0) " stroke-linejoin="round"
   *               stroke="#000000" stroke-dasharray="5.0" stroke-width="2" d="M640 0 l640 640"
   *               />
   *         </svg>",
   *  1: "example"
   *  2: "0"
   *  3: "specific"
   * ]
   * "
   * @return these Strings
   */
  public List<String> getEncodingAttributeStringList()
  {
    // Positions 0 to 3 must stay in this order, because the list deserializer reads them back by
    // index.
    List<String> list = new ArrayList<String>(4);
    String svg = this.getEncodingAttributeString();
    list.add(svg); // svg
    list.add(this.getName()); // name
    list.add(Integer.toString(this.getZ())); // z
    // Any stored value other than "specific" reads back as false, so only the two spellings
    // written here survive a round trip.
    String boolLayCheck = "inspecific";
    if(this.isLayoutSpecific())
      boolLayCheck = "specific";
    list.add(boolLayCheck); // layout specific

    return list;
  }

  /**
   * Needs at least four entries and an integer in position 2; otherwise list.get or
   * Integer.parseInt throws. Returns null when SVGBackgroundDrawable.getViewBox returns null for
   * the SVG. Example: ["<svg …>", "example", "0", "specific"] yields an SVGBackgroundDrawable
   * named example with z 0 that is layout-specific.
   */
  public static BackgroundDrawable deserializeBackgroundDrawableFromEncodingAttributeStringList(List<String> list)
  {
    String svg = list.get(0);
    String name = list.get(1);
    String zString = list.get(2);
    String layoutSpecific = list.get(3);
    int z = Integer.parseInt(zString);
    boolean specific = layoutSpecific.equals("specific");
    if(SVGBackgroundDrawable.getViewBox(svg)!=null)
    {
      return new SVGBackgroundDrawable(SVGBackgroundDrawable.getViewBox(svg),svg,name,z,specific);
    }
    return null;
  }

  /**
   * The single-string form carries only SVG, so the name "old Background Drawable", z 0 and
   * layout-specific true are filled in here. Unlike the list form, it does not check the viewBox
   * for null.
   */
  public static BackgroundDrawable deserializeBackgroundDrawableFromEncodingAttributeString(String xml)
  {
    int z = 1;
    return new SVGBackgroundDrawable(SVGBackgroundDrawable.getViewBox(xml),xml,"old Background Drawable",0,true);
  }

  public boolean isStorable()
  {
    return true;
  }

  public boolean isLayoutSpecific()
  {
    return m_isLayoutSpecific;
  }

  public void setLayoutSpecific(boolean layoutSpecific)
  {
    m_isLayoutSpecific = layoutSpecific;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public void setZ(int z)
  {
    m_z = z;
  }

  public int getZ()
  {
    return m_z;
  }

  @Override
  public int compareTo(BackgroundDrawable bg)
  {
    // Sorts by ascending z; Integer.compare keeps the order correct even for extreme values, where
    // subtracting would overflow.
    return Integer.compare(getZ(), bg.getZ());
  }

  /**
   * Holds three parallel lists with one entry per tick, kept at the same length by add.
   * calculateScaleValues fills the values and strokes, and calculateDistances must run afterwards
   * to fill the distances. It is an inner class because it uses the enclosing object's solid and
   * dashed strokes.
   */
  public class ScaleData {

    private final ArrayList<Double> value;
    private final ArrayList<BasicStroke> stroke;
    private final ArrayList<Double> distance;
    private final Extrema extrema;
    /**
     * When set, calculateScaleValues always closes the scale with a dashed tick at the maximum.
     */
    private boolean maxScale;

    public ScaleData(Extrema extrema){
      this.extrema = extrema;
      value = new ArrayList<Double>();
      stroke = new ArrayList<BasicStroke>();
      distance = new ArrayList<Double>();
      maxScale = false;
    }

    public void forceMaxScaleEnabled(boolean savemax){
      maxScale = savemax;
    }

    public int size(){
      return value.size();
    }

    public double getValue(int idx){
      return value.get(idx);
    }

    public BasicStroke getStroke(int idx){
      return stroke.get(idx);
    }

    public double getDistance(int idx){
      return distance.get(idx);
    }

    /**
     * Uses no margins and only positive ratios.
     */
    public void calculateDistances(double fixedLength){
      calculateDistances(fixedLength, 0, 0, false);
    }

    /**
     * Each distance is minDistance + (1 - minDistance - maxDistance) * (1 - ratio). With
     * minDistance 0.1, maxDistance 0.1 and ratio 0.25, it is 0.1 + 0.8 * 0.75 = 0.7. A ratio of 1
     * maps to minDistance and a ratio of 0 maps to 1 - maxDistance.
     */
    public void calculateDistances(double fixedLength, double minDistance, double maxDistance, boolean includeNegative){
      double offset = minDistance;
      double freeLength = 1 - minDistance - maxDistance;
      for(int i = 0; i < size(); i++){
        double d = offset + freeLength * (1 - (includeNegative ? extrema.getRatio(getValue(i)) : extrema.getRatioPositive(getValue(i))));
        setDistance(i, d);
        logger.debug("scale value: " + getValue(i) + "\t distance: " + d);
      }
    }

    public void calculateScaleValues(boolean includeNegative){

      double o = includeNegative ? extrema.getMin() : extrema.getMinPositive();
      double m = extrema.getMax();
      double d = includeNegative ? extrema.getDiff() : extrema.getDiffPositive();

      // A zero-width range would never get out of the first normalising loop, since d * norm stays
      // 0, so it gets a single solid tick at o instead.
      if(Helper4Math.areClose(d, 0)){
        add(o, solid);
        return;
      }

      // norm scales d into [1, 10] by powers of ten. exp starts at 2, rises by one for each factor
      // of ten up, falls by one for each factor down but never below 0, and is the precision
      // passed to Helper4Math.round. Example: d 44 gives norm 0.1 and exp 1; d 0.03 gives norm 100
      // and exp 4.
      int exp = 2;
      double norm = 1;
      while(d * norm < 1){
        norm *= 10;
        exp += 1;
      }
      while(d * norm > 10){
        norm *= 0.1;
        if(exp > 0)
          exp -= 1;
      }

      // A step of 0.2, 0.5 or 1 in normalised units gives between four and ten steps across the
      // range. With d * norm of 4.4 the step is 0.5, which divided by norm 0.1 becomes 5.
      double step = 1;
      if(d * norm < 2){
        step = 0.2;
      }else if(d * norm < 5){
        step = 0.5;
      }
      step = step / norm;

      add(Helper4Math.round(o, exp), dashed);

      // With negatives included, the walk starts at o rounded to an integer; otherwise it starts
      // at 0, so positive scales fall on multiples of step. i is then pushed past o plus a tenth
      // of a step so that no tick crowds the first one. Example: o 3 with step 5 gives i = 5.
      double i = includeNegative ? Math.round(o) : 0;
      while(i <= o + 0.1 * step)
        i += step;

      // Inner ticks stop a tenth of a step short of m, and each next tick counts from the rounded
      // value. Continuing the example with m 47, the solid ticks are 5, 10, … 45, and i ends at
      // 50.
      while(i < m - 0.1 * step){
        double r = Helper4Math.round(i, exp);
        add(r, solid);
        i = r + step;
      }

      // When getMaxCount() exceeds one or maxScale is set, m itself closes the scale with a dashed
      // tick. Otherwise a solid tick at i is added only if i has not passed m; in the example, 50
      // > 47, so nothing is added.
      if(extrema.getMaxCount() > 1 || maxScale)
        add(Helper4Math.round(m, exp), dashed);
      else if(i <= m)
        add(Helper4Math.round(i, exp), solid);
    }

    private void setDistance(int idx, double d){
      distance.set(idx, d);
    }

    /**
     * The distance starts at 0 and stays there until calculateDistances overwrites it.
     */
    private void add(double v, BasicStroke s){
      value.add(v);
      stroke.add(s);
      distance.add(0.0d);
    }

  }
}
