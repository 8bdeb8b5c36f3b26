import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** A rectangle vge that displays a text, wrapped into lines fitting its width.
 *
*/

public class VectorGraphicsTextBox extends VectorGraphicsRectangle implements MutableVGE {

    // Mutable attribute:

    /* If mutable we can set this VGE as
     * containing variable text, like a student evaluation for
     * a Period or the student name.
     * In that case textkind is the kind of text and text is the actual text.
     */

    public static final int  SIMPLE_TEXT = 0; // plain text, not changed by the form or student data
    public static final int   STUDENT_EVAL_TEXT = 1; // evaluation of a student in a period element
    public static final int   PERIOD_TEXT = 2; // text kind of a period element
    public static final int  STUDENT_NAME_TEXT = 3; // for the name of a student
    public static final int   FORM_NAME_TEXT = 4; // for the name of the form

    private int period = 0;
    private int textkind = SIMPLE_TEXT;

    public Font font=  new Font("Serif", Font.PLAIN, 12);
    public Color fontcolor= Color.BLACK;

    /**
     * For example, 0.4 adds 40% of a line's height as the gap between lines.
     */
    public float interline= 0.4f; // proportion of the line height between 2 text lines

    public Vector<String> lines;
    // all textbox lines, calculated according to the textbox attributes
    private String text;
    public boolean clipping= true; // set to true to have the text clipped
    float cachew; // cache the width of the view
    float cacheh;

    public VectorGraphicsTextBox(String atext, Render arender, int aorder) {
        super(arender, aorder);
        // A width of -1 never matches a real box width, so the first draw computes the lines.
        cacheh= -1; cachew=-1;
        text= atext;
    }

    public VectorGraphicsTextBox(String atext, float ax0, float ay0, float ax1, float ay1) {
        super(ax0,ay0,ax1,ay1);
        cacheh= -1; cachew=-1;
        text= atext;
    }


    /** build a text box with all options specified.
     *
     *
     * @param afont The font to be used to build this textbox.
     * @param atext: The textbox contained text.
     * @param akind : the kind of textbox (SIMPLE_TEXT, STUDENT_EVAL_TEXT and so forth)
     */
    public VectorGraphicsTextBox(float ax0, float ay0,
                                 ControlPoint ap1, ControlPoint ap2,
                                 Font afont, String atext, int akind,
                                 int aperiod, Color fgcolor) {
        // Background is white and the stroke is a default BasicStroke.
        super(ax0,ay0,ap1,ap2, fgcolor, Color.WHITE, new BasicStroke());
        font= afont;
        fontcolor= fgcolor;
        cacheh= -1; cachew=-1;
        text= atext;
        textkind= akind;
        period= aperiod;
    }


    /** Take the information from the form and the student and use it to
    * fulfill the mutable text in the vge.
    * In particular it checks the text kind and the eventually period.
    * @param aform the current form, may be null.
    * @param astd the current student, may be null.
    */
   public void setMutableAttribute(Form aform, Student astd) {
       // A null form or student leaves the text unchanged. Eval and name kinds need the student,
       // while period and form-name kinds need the form.
       if (textkind==SIMPLE_TEXT) return; // a simple textbox
       if (astd!=null) {
           // As for the period kind, a period beyond the student's evaluations shows empty text.
           if (textkind==STUDENT_EVAL_TEXT)
            setText(period < astd.getEvaluations().length ? astd.getEvaluation(period) : "");
           if (textkind==STUDENT_NAME_TEXT)
            setText(astd.getName());
       }
       if (aform!=null) {
           if (textkind==PERIOD_TEXT) { // text of a period
               // A period index beyond the form's period count shows empty text.
               if (period >= aform.getPeriodsNumber())
                   setText(""); // not anymore in range.
               else setText(aform.getPeriodName(period)); // just take the period text
           } else if (textkind==FORM_NAME_TEXT) {
               setText(aform.getName());//  just take the form name.
           }
    }
  }

    public PropertyPanel[] getInterface(Global g) {
        return new PropertyPanel[] {
            new TemplateTextPropPanel(g,g.getString("Text Kind"), textkind, period),
            new ColorPropPanel(g, g.getString("Font color"), fontcolor),
            new TextPropPanel(g, g.getString("Text"), text),
            new FontPropPanel(g, g.getString("Font"), font)
        };
    }

    public void setTextKind(int akind) {
        textkind= akind;
    }

    public void setProperties(PropertyPanel[] p) {
        // Panel order must match getInterface. Panel 0 gives {kind, period}, then color, text and
        // font.
        int re[]= ((int[])p[0].getProperty());
        textkind= re[0];
        period= re[1];
        fontcolor= (Color)(p[1].getProperty());
        // Goes through setText so the wrapped lines are recomputed on the next draw.
        setText((String)(p[2].getProperty()));
        font= (Font)(p[3].getProperty());
    }


    // Displays a  Box with the text inside.
    public void draw(Graphics2D g, float scaledx, float scaledy) {

        Rectangle2D.Float r= getBoundingBox();

        // Kept so the caller's clip is restored after drawing and later items are not clipped to
        // this box.
        Shape cl= g.getClip(); // store the previous clipping mask
        // if the view to display and the last calculated boxview are not the same
        // then recalculate the lines in this vge.
        if (Math.abs(r.width-cachew)>0.0001f*scaledx) {
            getLines(g, text, scaledx, scaledy);
            cachew= r.width; cacheh= r.height;
        }
        if (clipping) g.setClip(r); // clip contained items into the rect.

        FontRenderContext frc= g.getFontRenderContext(); // get the frc of the graphics view
        // Line pitch is the height of an "l" times (1+interline). For example, a glyph 10 high
        // with interline 0.4 gives lh = 14.
        float lh=(float) (new TextLayout("l", font, frc).getBounds().getHeight()*(1+interline));

        // The i-th line's baseline is at y+(i+1)*lh, so the first baseline sits 1.1*lh below the
        // top.
        float x=  r.x; float y= r.y + 0.1f*lh; // can start below the view boundary

        // draw sequentially the text lines that fit into the box height.

        g.setColor(fontcolor);
        // Only whole lines that fit the box height are drawn. For example, height 50 with lh 14
        // gives 3 lines, and any further lines are not drawn.
        int maxheight= (int)(r.height/lh);
        if (maxheight >= lines.size()) maxheight= lines.size(); // if there is less text here
        for (int i=0; i<maxheight; i++) {
                GlyphVector l= font.createGlyphVector(frc, lines.elementAt(i));
                g.drawGlyphVector(l, x, y+(i+1)*lh);
        }
        if (clipping) g.setClip(cl);
    }

    /** Change the textbox text and invalidate the calculated lines.
     */
    public void setText(String atext) {
        cachew= cacheh=-1;
        text= atext;
    }

    private float getTextWidth(Graphics2D g2d, String text) { // calculate the width of a text
        if (text.length()==0) return 0;
        FontRenderContext frc= g2d.getFontRenderContext(); // get the frc of the graphics view
        return (float) (new TextLayout(text, font, frc)).getBounds().getWidth();
    }

    /** Splits the text into lines that fit the width of the bounding box.
  */
    public void getLines(Graphics2D g2d, String text, float scaledx, float scaledy) {
        FullTokenizer st=new FullTokenizer(text);
        Vector v= new Vector(st.getTokensCount());
        int ind1=0, ind2=0;
        float maxweight= getBoundingBox().width;
        // Empty or all-blank text yields an empty line list, so draw draws nothing.
        if (text.trim().length()==0) {
            lines= v;
            return;
        }
     Object l;
     while (st.hasMoreElement()) {
            l=getLine(g2d, st, maxweight);
            v.add(l);
      }
      lines=v;
    }


    private String getLine(Graphics2D g2d, FullTokenizer st, float maxweight) {
    Token first;
    int ind1;
      // retrieve the first word
      first=st.nextElement(); // first word is added
      // let's eliminate an initial space in a line
      if (first.getKind()==Token.SPACE_TOKEN && first.getLen()==1 && st.hasMoreElement()) first= st.nextElement();
      int count=0;
      ind1= first.getStart();
      while (st.hasMoreElement()){
          int end= first.getEnd();
          // A return token ends the line, and the returned substring includes it.
          if (first.getKind()== Token.RETURN_TOKEN) {
              // we found a return char, return the new substring
              int start= ind1;
              return text.substring(start, end);
          }
          if (getTextWidth(g2d, text.substring(ind1, end))>maxweight) { // it is too long!
            // we must eliminate the last word
            if (count-1>0) {
              end= st.prev().getEnd();
              count--;
            }
            return text.substring(ind1, end);
          } else first= st.nextElement();
          count++;
      }
      // With no tokens left, the last token gets the same width check. If it fits, the rest of the
      // text is the last line.
      int end= first.getEnd();
      if (getTextWidth(g2d, text.substring(ind1, end))>maxweight) { // it is too long!
            // we must eliminate the last word
            if (count-1>0) {
              end= st.prev().getEnd();
              count--;
            }
            return text.substring(ind1, end);
      } else return text.substring(ind1);
    }


 public Element getXMLNode(Document d) {
     Element e= d.createElement("vge");
     e.setAttribute("name", "textbox");
     e.setAttribute("x", String.valueOf(x0));
     e.setAttribute("y", String.valueOf(y0));
     e.setAttribute("kind", String.valueOf(textkind));
     e.setAttribute("period", String.valueOf(period));
     // This child order is fixed because createFromXMLNode reads the children by index.
     e.appendChild(XMLTool.getXMLNode(fontcolor, "fgcolor", d));
     e.appendChild(XMLTool.getXMLNode(font, d));
     e.appendChild(XMLTool.getXMLNode(p1, d));
     e.appendChild(XMLTool.getXMLNode(p2, d));
     Element text= d.createElement("text");
     text.appendChild(d.createTextNode(this.text));
     e.appendChild(text);
     return e;
 }

 public static VectorGraphicsRectangle createFromXMLNode(Node node) throws Exception {
     XMLTool.checkElement(node, "vge");
     float x= Float.parseFloat(XMLTool.checkAttribute(node, "x"));
     float y= Float.parseFloat(XMLTool.checkAttribute(node, "y"));
     int kind= Integer.parseInt(XMLTool.checkAttribute(node, "kind"));
     int period= Integer.parseInt(XMLTool.checkAttribute(node, "period"));
     NodeList nl= node.getChildNodes();
     // Children are read by position, so they must stay in the order getXMLNode writes them:
     // color, font, p1, p2, text.
     Color fgcolor= XMLTool.createColorFromXMLNode(nl.item(0));
     Font font= XMLTool.createFontFromXMLNode(nl.item(1));
     ControlPoint c1= XMLTool.createControlPointFromXMLNode(nl.item(2));
     ControlPoint c2= XMLTool.createControlPointFromXMLNode(nl.item(3));
     XMLTool.checkElement(nl.item(4), "text");
     // an empty text element has no child node
     Node textnode= nl.item(4).getFirstChild();
     // An empty text element has no child node and restores as "".
     String text= textnode == null ? "" : textnode.getNodeValue();
     return new VectorGraphicsTextBox(x, y, c1, c2, font, text, kind, period, fgcolor);
 }

 public String toString() {
         return super.toString()+"("+p1.x+","+p1.y+")-("+p2.x+","+p2.y+")";
     }


}
