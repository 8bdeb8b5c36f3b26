/*
 * Modal dialog for editing a vector element's control points through a ControlPointPropPanel. The
 * constructor snapshots every point's x and y before the panel is built. Ok and Refresh push the
 * panel's values into the points via updateControlPoints and repaint the given component, and Ok
 * also hides the dialog. Cancel writes the snapshot back into the same ControlPoint objects and
 * hides it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class GeomDialog extends JDialog implements ActionListener
{

	private JButton okButton, cancelButton, refreshButton;

	private JComponent refreshablecomponent;

	private Global global;

	private ControlPointPropPanel controlpointpanel;

	private ControlPoint[] controlpoints;

	/**
	 * Coordinates of each point taken at construction, parallel to controlpoints by index; Cancel
	 * restores from them.
	 */
	private float[] x, y;

	public GeomDialog(Global global, Frame parent, VectorGraphicsElement ve, JComponent refreshablecomponent)
	{
		super(parent,true);
		this.global = global;
		this.refreshablecomponent = refreshablecomponent;

		double dimx;
		double dimy;

		JPanel framepanel;

		controlpoints = ve.getControlPoints();
		// Must follow the assignment above, since saveControlPoints reads the controlpoints field
		// rather than its argument.
		saveControlPoints(ve); 

		controlpointpanel = new ControlPointPropPanel(global,"",ve);

		setTitle(global.getString("Shape Geom"));

		setModal(true);


		framepanel = new JPanel();

		okButton = new JButton(global.getString("Ok"));
		this.cancelButton = new JButton(global.getString("Cancel"));
		this.refreshButton = new JButton(global.getString("Refresh"));

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		refreshButton.addActionListener(this);

		framepanel.add(okButton); 
		framepanel.add(cancelButton);
		framepanel.add(refreshButton);

		getContentPane().add(controlpointpanel,BorderLayout.CENTER);
		getContentPane().add(framepanel, BorderLayout.SOUTH);

		Dimension a = controlpointpanel.getPreferredSize();
		Dimension b = framepanel.getPreferredSize();

		// The sums are ints, so the division truncates before widening to double: widths 300 and
		// 240 give 540 * 2 / 3 = 360, heights 200 and 35 give 235 * 5 / 4 = 293.
		dimx = (a.width + b.width) * 2 / 3;
		dimy = (a.height + b.height) * 5 / 4;

		this.setSize((int) dimx, (int) dimy);
	}

	public void saveControlPoints(VectorGraphicsElement ve) 
	{
		x = new float[controlpoints.length];
		y = new float[controlpoints.length];
		for (int i = 0; i < controlpoints.length; i++) {
			x[i] = controlpoints[i].x;
			y[i] = controlpoints[i].y;
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			this.controlpointpanel.updateControlPoints();
			refreshablecomponent.repaint();
			setVisible(false);
		}
		if (e.getSource() == cancelButton) {
			// This also undoes edits already applied by Refresh, so Cancel returns the points to
			// their state when the dialog opened.
			for (int i = 0; i < controlpoints.length; i++) {
				controlpoints[i].x = x[i];
				controlpoints[i].y = y[i];
			}
			refreshablecomponent.repaint();
			setVisible(false);
		}
		if (e.getSource() == refreshButton) {
			this.controlpointpanel.updateControlPoints();
			refreshablecomponent.repaint();
		}
	}



}
