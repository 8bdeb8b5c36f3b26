/*
 * Base for modal export dialogs: a print-model chooser, plus an export button supplied by the
 * subclass and a localized Cancel button along the bottom. Pressing export with a model chosen
 * hides the dialog and calls the subclass's export. It also offers a size helper capped at 640 by
 * 480 and a millimetre-to-point converter.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class JAbstractExportDialog extends JDialog implements ActionListener
{
	protected JPrintModelChooserPanel printmodelchooser;
	protected JPanel buttonpanel;
	protected JButton exportbutton;
	protected JButton cancelbutton;
	protected Form form;
	protected Global global;

	public JAbstractExportDialog(Global global, Frame owner, Form form, JButton exportbutton, File openpath)
	{
		super(owner, true);
		this.form=form;
		this.exportbutton=exportbutton;
		this.global = global;
		printmodelchooser=new JPrintModelChooserPanel(global, form, openpath);
		
		cancelbutton=new JButton(this.global.getString("Cancel"));
		
		exportbutton.addActionListener(this);
		cancelbutton.addActionListener(this);
		
		JPanel pbutton=new JPanel();
		pbutton.add(exportbutton);
		pbutton.add(cancelbutton);
		
		this.getContentPane().add(pbutton, BorderLayout.SOUTH);
		
	}
	
	
	public File getPrintModelFile() { return printmodelchooser.getPrintModelFile(); }

	public Dimension getBoundedDimension(Container c)
	{
		Dimension d=c.getPreferredSize();
		// Height grows by a third using integer division, then both sides are capped: a preferred
		// 300 by 600 gives 300 by 480, since 600*4/3 is 800.
		d.height=d.height*4/3;
		d.width=d.width;
		if (d.height>480) d.height=480;
		if (d.width>640) d.width=640;
		return d;
	}
	
	public abstract void export();
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource()==exportbutton)
		{
			// Without a chosen print model, only a message shows and the dialog stays open.
			if (getPrintModelFile()==null)
			{
				JOptionPane.showMessageDialog(this, global.getString("no printmodel selected"));
			}
			else
			{
				setVisible(false);
				export();
			}
		}
		if (e.getSource()==cancelbutton) setVisible(false);
	}
	
	/**
	  * Converts millimetres to pt.
	  */
	public double getPt(float f){
		// The result is rounded to whole points: 25.4 mm gives 72, and 10 mm gives 28.35, returned
		// as 28.0.
		return Math.round(f*(72.0/25.4));
	}

}
