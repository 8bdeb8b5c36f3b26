import javax.swing.JPanel;

/**
 * Abstract class to represent a panel showing the properties ( = settings) to
 * a certain objects. This class establishes a common way to handle the properties
 * for the different objects.
 *
 */
public abstract class PropertyPanel extends JPanel {

	/**
	 * Get the respective property object from the panel.
	 * @return the property set in the panel
	 */
	public abstract Object getProperty ();
	/**
	 * Get the title of the panel. Mostly used a title for a dialog window
	 * @return title to show
	 */
	public abstract String getTitle ();
}
