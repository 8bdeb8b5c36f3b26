import java.awt.BasicStroke;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** 
 * Panel to set the properties of a certain stroke. If more strokes are need
 * to be included, then this is the class where to expand.
 * 
 *
 */
public class StrokePropPanel extends PropertyPanel {
	/** spinner for the line width. */
	private JSpinner linewidth;
	/** stroke to modify. */
	private BasicStroke stroke;
	/** global links to the global translations. */
	private Global global;
	/** title of this panel. */
	private String title;
	
	/**
	 * Creates a new panel to set the properties of the given BasicStroke.
	 * At the moment only the line width can be set.
	 * @param global global links to the global translations
	 * @param title title of this panel
	 * @param stroke stroke to change
	 */
	public StrokePropPanel (Global global, String title, BasicStroke stroke)
	{
		this.title=title;
		this.stroke = stroke;
		this.global = global;
		
		// Every argument is a double, so the model holds Double values, which is what getProperty
		// casts to. The range is 0 to 1000 in steps of 0.1.
		SpinnerNumberModel model = new SpinnerNumberModel (
				this.stroke.getLineWidth(), 0.0, 1000.0, 0.1);
		linewidth = new JSpinner (model);
		add (getBorderPanel (this.global.getString("Size"), linewidth));
	}
	
	/**
	 * Auxilary creation function for a panel.
	 * @param c component to add
	 * @return JPanel containing the component with flow layout
	 */
	private JPanel getBorderPanel (JComponent c)
	{
		JPanel r = new JPanel (); 
		r.add (c);
		return r;
	}
	
	/**
	 * Auxilary creation function for a panel.
	 * @param name text of the label in front of the component
	 * @param c component to add
	 * @return JPanel containing a label and the component with flow layout
	 */
	private JPanel getBorderPanel (String name, JComponent c)
	{
		JPanel r = new JPanel (); 
		r.add (new JLabel ( name));
		r.add (c);
		return r;
	}

	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * Though The Basic Stroke is an immutable class, a copy with the new values
	 * set is returned.
	 */
	@Override
	public Object getProperty() {
		// The cast relies on the spinner model being built with double arguments.
		Double d = (Double)linewidth.getValue();
		// All attributes other than the width are taken from the current stroke. The result is
		// kept, so later calls start from it.
		stroke = new BasicStroke (d.floatValue(), stroke.getEndCap(), 
				stroke.getLineJoin(), stroke.getMiterLimit(), 
				stroke.getDashArray(), stroke.getDashPhase());
		return stroke;
	}
}
