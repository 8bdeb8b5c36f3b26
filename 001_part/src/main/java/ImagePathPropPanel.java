/*
 * Property panel for choosing an image path. A text field holds the path, which getProperty
 * returns as a String, and the button below opens a file chooser limited to jpg, jpeg, png and
 * gif. A nested preview component is attached to the chooser as both accessory and property-change
 * listener, so each File value the chooser reports is loaded and drawn as a thumbnail.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ImagePathPropPanel extends PropertyPanel implements ActionListener
{
	private JTextField name;
	private JButton loadbutton;

	private Global global;

	private String title;

	public ImagePathPropPanel(Global global, String title, String imagefilename)
	{
		this.title = title;
		this.global = global;

		name = new JTextField(20);
		name.setText(imagefilename);

		JPanel jp = new JPanel();
		jp.add(name);

		loadbutton = new JButton(global.getIcon("open"));
		loadbutton.addActionListener(this);
		setLayout(new BorderLayout());
		add(jp,BorderLayout.CENTER);
		add(loadbutton,BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e)
	{
		// The chooser starts from whatever the field holds; cancelling leaves the field unchanged.
		File file = showOpenImageDialog(this,new File(name.getText()));
		if (file != null)
		{
			name.setText(file.getPath());
		}
	}

	public String getTitle() 
	{
		return title;
	}

	public Object getProperty()
	{
		return name.getText();
	}
	
	public File showOpenImageDialog(Component parent,File file)
	{
		JSRFileFilter filter = new JSRFileFilter();
		filter.addExtension("jpg");
		filter.addExtension("jpeg");
		filter.addExtension("png");
		filter.addExtension("gif");
		filter.setDescription("Image Files");

		JFileChooser fc = new JFileChooser(file);
		fc.setFileFilter(filter);

		JImagePreviewer jip = new JImagePreviewer();
		// Registered as a listener as well as the accessory, so the chooser's property changes
		// carrying a File reach the preview.
		fc.addPropertyChangeListener(jip);
		fc.setAccessory(jip);

		if (fc.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION)
			return null;

		return fc.getSelectedFile();
	}

	class JImagePreviewer extends JComponent implements PropertyChangeListener
	{
		ImageIcon thumbnail = null;
		
		public JImagePreviewer() 
		{
			setPreferredSize(new Dimension(100, 50));
		}

		public void loadImage(File f) 
		{
			if (f == null) 
			{
				thumbnail = null;
			} else {
				ImageIcon tmpIcon = new ImageIcon(f.getPath());
				// Wider images are scaled to 100 pixels wide, and -1 keeps the aspect ratio, so
				// 400x200 becomes 100x50; narrower ones are shown as they are.
				if (tmpIcon.getIconWidth() > 100) 
				{
					thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(
						100, -1, Image.SCALE_DEFAULT));
				} else {
					thumbnail = tmpIcon;
				}
			}
		}

		public void propertyChange(PropertyChangeEvent e) 
		{
			// Events that arrive while the chooser is not on screen are ignored.
			if (!isShowing())
			{
				return;
			}

			Object value = e.getNewValue();
			// Values that are not a File, null included, leave the last thumbnail in place.
			if (value instanceof File)
			{
				loadImage((File) value);
				repaint();
			}
		}

		public void paint(Graphics g) 
		{
			if (thumbnail == null)
			{
				return;
			}
			// Centered, then clamped to at least 5 from the left and 0 from the top: a 100x50
			// thumbnail in a 100x50 area would start at 0,0 and is moved to 5,0.
			int x = getWidth()/2 - thumbnail.getIconWidth()/2;
			int y = getHeight()/2 - thumbnail.getIconHeight()/2;

			if (y < 0)
			{
				y = 0;
			}

			if (x < 5)
			{
				x = 5;
			}
			thumbnail.paintIcon(this, g, x, y);
		}
	}
}
