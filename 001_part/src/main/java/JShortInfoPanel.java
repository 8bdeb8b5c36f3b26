/*
 * Draws a fixed-size banner: an optional background image, a large gradient-filled title, and a
 * multi-line description below it. The constructor keeps its arguments as defaults. set replaces
 * each shown text, falling back to the default on null, and asks for a repaint. paintComponent
 * then draws whatever set stored last.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

class JShortInfoPanel extends JPanel
{
	public static final Color bgcolor = new Color(255,255,255);
	private String defaulttitle;
	private String title;
	private String defaultdescription;
	private String description;
	private ImageIcon image;
	/**
	 * Anchored at the title's drawing origin (60, 80). Past the end point (120, 180) the paint
	 * stays yellow, because this GradientPaint is acyclic.
	 */
	private GradientPaint titleGradient = new GradientPaint(60, 80, Color.RED, 120, 180, Color.YELLOW);
	private GradientPaint descGradient  = new GradientPaint(115, 115,
			Color.BLACK, 400, 200, new Color(0,120,0));
	private Font titleFont;
	private Font descriptionFont;
	
	public JShortInfoPanel( Global global, String title, String desc )
	{
		Color descstartcolor = new Color( 100, 100,  60 );
		Color descendcolor = new Color( 200, 200, 120 );
		descGradient  = new GradientPaint( 115, 115, descstartcolor, 400, 200, descendcolor );
		titleFont = new Font( "sanserif", Font.BOLD | Font.ITALIC, 35 );
		descriptionFont = new Font( "sanserif", Font.BOLD | Font.ITALIC, 14 );
		image = global.getIcon( "bg11" );
		this.setBackground( bgcolor );
		this.setPreferredSize( new Dimension( 600, 322 ) );
		defaulttitle       = title;
		defaultdescription = desc;
		set(null,null);
	}
	/**
	 * A null argument restores that part's constructor default, so set(null, null) resets both.
	 * The constructor relies on this to initialise the shown text.
	 */
	public void set(String title, String description)
	{
		if(title==null)
			this.title = defaulttitle;
		else
			this.title = title;
		if(description==null)
			this.description = defaultdescription;
		else
			this.description = description;
		repaint();
	}
	public void paintComponent ( Graphics g )
	{
		super.paintComponent(g);

		Graphics2D g2d = (Graphics2D) g;
		
		g2d.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING,
										RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
										RenderingHints.VALUE_ANTIALIAS_ON );
		// The image is drawn only once it has fully loaded. Until then the texts appear over the
		// plain background colour.
		if ( image.getImageLoadStatus() == MediaTracker.COMPLETE )
			g2d.drawImage( image.getImage(), 0, 0, this );
		
		g2d.setPaint( titleGradient );
		
		FontRenderContext frc = g2d.getFontRenderContext();
		
		GlyphVector title_glyph = titleFont.createGlyphVector( frc, title );
		g2d.drawGlyphVector( title_glyph, 60, 80 );
					 			 		 
		g2d.setPaint( descGradient );
		
		// line spacing is derived from the height of a capital letter
		TextLayout capitallayout = new TextLayout( "I", descriptionFont, frc );
		Rectangle2D bounds  = capitallayout.getBounds();
		// For example, a capital height of 10 pixels gives rows 16 pixels apart, so line i has its
		// baseline at 120 + 16*i.
		double rowlength    = 1.6*bounds.getHeight();
		// Only "\n" starts a new row; long lines are not wrapped to the panel width.
		String lines[]		  = description.split("\n");
		
		for(int i=0;i<lines.length;++i)
		{
			GlyphVector desc_glyph = descriptionFont.createGlyphVector( frc, lines[i] );
			g2d.drawGlyphVector( desc_glyph, 110, 120 + (int)(rowlength*i) );
		}
   }
}
