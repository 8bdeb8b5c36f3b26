/*
 * Builds an editing panel with one bordered X/Y spinner pair per control point of a
 * VectorGraphicsElement, laid out in a one-column grid. The spinners show absolute positions,
 * which are each point plus the element's x0/y0 origin. getProperty writes the edited values back,
 * relative to that origin, into the ControlPoint array taken from the element, and then returns
 * that array.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;

/**
 * Klasa tworząca panel dialogowy do modyfikowania punktów kontrolnych wektora
 */

public class ControlPointPropPanel extends PropertyPanel
{
    /**
     * Parallel to controlpoints: index i of xspin and yspin edits controlpoints[i].
     */
    private JSpinner[] xspin;
    private JSpinner[] yspin;
    private Global global;
    private String title;
    private ControlPoint[] controlpoints;
    /**
     * The element's origin, copied once in the constructor, so a later change to the element's x0
     * or y0 does not reach this panel.
     */
    float x0,y0;
    
    public ControlPointPropPanel(Global global,String title,VectorGraphicsElement element)
    {
        this.title=title;
        this.global=global;
        
        controlpoints=element.getControlPoints();
        int size=controlpoints.length;
        x0=element.x0;
        y0=element.y0;
        xspin=new JSpinner[size];
        yspin=new JSpinner[size];
        
        // One grid row per control point, with 10-pixel horizontal and vertical gaps.
        setLayout(new GridLayout(size,1,10,10)); 
            
        for(int i=0;i<controlpoints.length;i++)
            add(getControlPointPanel(controlpoints[i],i));
    }
    
    public JPanel getControlPointPanel(ControlPoint cpoint,int i)
    {
        JPanel panel=new JPanel();
        // The spinner shows the absolute position, so a point at x 5 with x0 20 shows 25. The
        // range is -65000 to 65000 in steps of 1 (an element dragged past the page's left or top
        // edge has negative points), and the double bounds make the model hold Double values.
        SpinnerNumberModel xnumlimitmodel=new SpinnerNumberModel(cpoint.x+x0,-65000d,65000d,1d);
        SpinnerNumberModel ynumlimitmodel=new SpinnerNumberModel(cpoint.y+y0,-65000d,65000d,1d);  
        this.xspin[i]=new JSpinner(xnumlimitmodel);
        this.yspin[i]=new JSpinner(ynumlimitmodel);
        panel.setLayout(new BorderLayout());
        panel.add(getBorderPanel("X:",this.xspin[i]),BorderLayout.NORTH);
        panel.add(getBorderPanel("Y:",this.yspin[i]),BorderLayout.SOUTH);
        EtchedBorder border=new EtchedBorder();
        panel.setBorder(border);
        return panel;
    }
    
    private JPanel getBorderPanel(JComponent component)
    {
        JPanel panel=new JPanel();
        panel.add(component);
        return panel;
    }
    
    private JPanel getBorderPanel(String s,JComponent component)
    {
        JPanel panel=new JPanel();
        panel.add(new JLabel(s));
        panel.add(component);
        panel.add(new JLabel(" mm"));
        
        return panel;
    }
        
    public String getTitle()
    {
        return title;
    }
    
    /**
     * Converts each spinner back to a point relative to the origin: a spinner showing 25 with x0
     * 20 stores 5. The cast to Double holds because the models were built with double bounds.
     */
    public void updateControlPoints()
    {
        Double x,y;
        for(int i=0;i<controlpoints.length;i++)
        {
            x=(Double)xspin[i].getValue();
            y=(Double)yspin[i].getValue();
            controlpoints[i].x=x.floatValue()-x0;
            controlpoints[i].y=y.floatValue()-y0;
        }
    }
    
    public Object getProperty()
    {
        // Values are written back on every call, so reading the property also updates the
        // ControlPoint objects held in controlpoints.
        updateControlPoints();
        return controlpoints;
    }
}
