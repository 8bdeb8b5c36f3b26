/*
 * Shows a bundled image in a frame sized to the image and centred on screen. As a splash it is an
 * undecorated, always-on-top window; as an about window it is decorated and one eighth taller than
 * the image. Releasing the mouse on the splash, or calling hideAfter, starts a one-shot Swing
 * timer whose action hides the frame.
 */
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

class JSplashAboutFrame extends JFrame implements ActionListener, MouseListener
{
	ImageIcon image;
	Thread timer;
	public JSplashAboutFrame(boolean isSplash)
	{
		JPanel panel;
		if(isSplash)
		{
			image = new ImageIcon(getClass().getResource("/resources/image/splash.png"));
			panel = new JImagePanel();
			setUndecorated(true);
			panel.addMouseListener(this);
			this.setAlwaysOnTop(true);
			this.setSize(image.getIconWidth(), image.getIconHeight());
		}
		else
		{
			image = new ImageIcon(getClass().getResource("/resources/image/about.png"));
			panel = new JImagePanel();
		}
		getContentPane().add(panel,BorderLayout.CENTER);
		if(isSplash)
			setSize(image.getIconWidth(), image.getIconHeight());
		else
			setSize(image.getIconWidth(), image.getIconHeight()*9/8);
		Global.setFrameAtScreenCenter(this,image.getIconWidth(),image.getIconHeight());
	}
	/**
	 * Each call starts its own non-repeating timer. The frame is only hidden, not disposed.
	 */
	public void hideAfter(int millis)
	{
		Timer timer = new Timer(millis, this);
		timer.setRepeats(false);
		timer.start();
	}
	public void actionPerformed(ActionEvent arg0)
	{
		setVisible(false);
	}
	/**
	 * Paints the frame's image, or a placeholder text while it is not
	 * completely loaded.
	 */
	private class JImagePanel extends JPanel
	{
		public JImagePanel() {}
	
		public void paintComponent(Graphics g)
		{
			if ( image.getImageLoadStatus() != MediaTracker.COMPLETE )
				g.drawString( "Loading", 0, 0 );
			else
				g.drawImage( image.getImage(), 0, 0, this );
		}
	}
	public void mouseClicked(MouseEvent arg0) {}
	public void mousePressed(MouseEvent arg0) {}
	/**
	 * Releasing the mouse hides the splash 400 ms later; only the splash panel gets this listener.
	 */
	public void mouseReleased(MouseEvent arg0) { hideAfter(400); }
	public void mouseEntered(MouseEvent arg0) {}
	public void mouseExited(MouseEvent arg0) {}
}
