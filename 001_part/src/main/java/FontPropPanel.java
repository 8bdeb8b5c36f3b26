/*
 * Edits a Font through a family combo box, a size spinner, and italic and bold check boxes, with
 * labels taken from Global's strings. The constructor seeds each control from the given font.
 * getProperty reads the controls back and builds a new Font each time it is called.
 */
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Class FontPropPanel. 
 * Font chooser for properties panel
 * @see Global
 */

public class FontPropPanel extends PropertyPanel
{
    private JSpinner fntsize;
    private JComboBox fntname;
    private JCheckBox fntitalic;
    private JCheckBox fntbold;
    private Global global;
    private String title;
    
    /**
     * FontPropPanel constructor
     * @param global vector graphics global reference
     * @param title the name of the property
     * @param font a font to be set
     */
    
    public FontPropPanel(Global global,String title,Font font)
    {
        this.title=title;
        this.global=global;
        fntname=getFontNameComboBox(font);
        // Size runs from 0 to 65000 in steps of 0.5, starting at the font's fractional size. The
        // double bounds make the spinner hold Double values, which getProperty relies on when it
        // casts.
        SpinnerNumberModel numberlimitmodel=new SpinnerNumberModel(font.getSize2D(),0d,65000d,0.5d);  
        fntsize=new JSpinner(numberlimitmodel);
        fntitalic=new JCheckBox(this.global.getString("Italic"));
        fntitalic.setSelected(font.isItalic());
        fntbold=new JCheckBox(this.global.getString("Bold"));
        fntbold.setSelected(font.isBold());
        
                     
        setLayout(new GridLayout(5,1));
        
        add(getBorderPanel(fntname));
        add(getBorderPanel(this.global.getString("Size"),fntsize));
        add(getBorderPanel(fntitalic));
        add(getBorderPanel(fntbold));
    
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
        return panel;
    }
    
    /*
     * Builds a combo box of the available font families with the given font's family selected
     */   
    
    private JComboBox getFontNameComboBox(Font font)
    {
        JComboBox box=new JComboBox();
        GraphicsEnvironment graphicsenvironment=GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Lists every font family available in the local graphics environment, named for Global's
        // locale.
        String fonts[]=graphicsenvironment.getAvailableFontFamilyNames(global.getLocale());
        for(int i=0;i<fonts.length;i++)
            box.addItem(fonts[i]);
        
        int selectedindex=-1;
        
        // Keeps the last index whose name equals the font's family; with no match, selectedindex
        // stays -1.
        for(int i=0;i<fonts.length;i++)
            if(fonts[i].equals(font.getFamily()))
                selectedindex=i;
        
        if(selectedindex>0)
            box.setSelectedIndex(selectedindex);
        
        return box;             
    }
    
    /**
     * Gets the title
     */
         
    public String getTitle()
    {
        return title;
    }
    
    /**
     * Gets the selected font
     * @return font of the type <code>Font</code>
     */
        
    public Object getProperty()
    {
        // Style flags are combined by bitwise OR: both boxes ticked gives ITALIC|BOLD, and neither
        // gives PLAIN.
        int style=Font.PLAIN;
        if(fntitalic.isSelected())
            style=Font.ITALIC;
        if(fntbold.isSelected())
            style=style|Font.BOLD;
        
        // The font is built at size 1 and then resized with deriveFont. deriveFont takes a float,
        // so it keeps half-point sizes such as 10.5 that the constructor's int size argument
        // cannot hold.
        return new Font(fntname.getSelectedItem().toString(),style,1).deriveFont(((Double)fntsize.getValue()).floatValue());
    }
    
}
