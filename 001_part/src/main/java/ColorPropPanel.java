import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

/**
 * Color chooser for properties panel
 */

public class ColorPropPanel extends PropertyPanel implements ActionListener
{
    private JButton button;
    private Global global;
    private String title;
    
    /**
     * Constructor of the color property panel
     * 
     * @param global the global VectorGraphicGlob
     * @param title the name of the property
     * @param color the color of the property
     */
    
    public ColorPropPanel(Global global, String title, Color color)
    {
        this.title=title;
        this.global=global;
        
        button=new JButton();
        button.setBackground(color);
        button.addActionListener(this);
        button.setPreferredSize(new Dimension(50,50));
        
        JPanel buttonpanel=new JPanel();
        buttonpanel.add(button);
        
        add(button);
    }
    
    /**
     * action performed is the color chooser dialog which modifies the color
     */
    
    public void actionPerformed(ActionEvent event)
    {
        // The dialog opens on the button's current color, so each edit starts from the last color
        // chosen.
        Color color=JColorChooser.showDialog(this,title,button.getBackground());
        // A null result means the dialog was cancelled, and the previous color is kept.
        if(color==null)
            return;
        button.setBackground(color);
    
    }
    
    /**
     * Gets the name of the property
     */
    
    public String getTitle()
    {
        return title;
    }
    
    /**
     * Gets the value of the property
     */
    
    public Object getProperty()
    {
        // The button background holds the value. It only changes when a color is picked in the
        // dialog.
        return button.getBackground();
    }
    
}
