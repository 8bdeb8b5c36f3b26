/*
 * Shows a student's name in a titled strip, coloured by sex, next to a Modify button. The button
 * opens a modal Ok/Cancel dialog holding a JStudentPanel. On Ok that panel writes its fields back
 * to the form, and an error message appears if it refuses. The label is refreshed from the student
 * afterwards either way.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class JStudentViewerPanel extends JPanel implements ActionListener
{
	private Global global;
	private Form form;
	private JLabel label;
	private Student student;
	
	public JStudentViewerPanel(Global global, Student student, Form form)
	{
		this.form = form;
		this.global = global;
		this.student = student;
		this.setLayout( new BorderLayout() );
		this.add(getTitlePanel(),BorderLayout.NORTH);
		this.add(getTitlePanel(),BorderLayout.NORTH);
	}
	private JPanel getTitlePanel()
	{
		JPanel panel = new JPanel();
		JButton button = new JButton(global.getString("Modify"));
		button.addActionListener(this);
		label = new JLabel();
		updateLabel();
		panel.setLayout( new BorderLayout() );
		panel.add( label, BorderLayout.CENTER );
		panel.add( button, BorderLayout.EAST );
		TitledBorder border = new TitledBorder(global.getString("Student"));
		border.setBorder(new EtchedBorder());
		panel.setBorder(border);
		return panel;
	}
	private void updateLabel()
	{
		// The name goes into HTML so Swing renders it large, italic and centred.
		String st = "<html><Big><center><i>" + student.getName();
		st += " </i></Big></center></html>";
		label.setText(st);
		Color color = global.getColor(student.getSex());
		label.setForeground(color);
	}
	private void showStudentDialog()
	{
		JStudentPanel jstudpanel = new JStudentPanel(global, student);
		String title = global.getString( "Modify" );
		Object comps[] = { jstudpanel };
		String commands[] = { global.getString( "Ok" ), global.getString( "Cancel" ) };
		
		int button = JOptionPane.showOptionDialog( this, comps, title,
				                                     JOptionPane.OK_CANCEL_OPTION,
				                                     JOptionPane.PLAIN_MESSAGE, null,
				                                     commands, commands[0] );
		// Index 0 is the "Ok" entry of commands. Cancel gives 1 and closing the dialog gives
		// CLOSED_OPTION, both skipping the write-back. Any false result, from a refused rename or
		// a failed add, is reported with the same message.
		if ( button == 0 && !jstudpanel.setStudent( form ) )
		{
			String msg = global.getString( "stud_already_exist" );
			JOptionPane.showMessageDialog( this, msg,
					global.getString("Error"), JOptionPane.ERROR_MESSAGE );
		}
	}
	public void actionPerformed(ActionEvent arg0)
	{
		showStudentDialog();
		// Runs after the modal dialog has closed, so the label shows any accepted change.
		updateLabel();
	}
}
