/*
 * Panel for one form. The top row shows the form's name with a button that toggles the field
 * editable and commits it. Below it, a JStudentPanel takes a new student, with add and help
 * buttons. Adding hands the entry to the form, and on success a blank Student sized to the form's
 * periods replaces it. A static helper picks a period and a wizard file and attaches the loaded
 * wizard to the form.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class JFormPanel extends JPanel implements ActionListener
{

	private Global global;
	private JButton formbutton, studentbutton, helpbutton;
	private JTextField nameTextField;
	
	private JStudentPanel studentpanel;
	
	private Form form;
	private Student student;

	public JFormPanel(Global global, Form form)
	{
		this.global = global;
		this.form = form;
		// The blank student is sized to the form's current number of periods.
		student = new Student("", "", UniSex.MALE, form.getPeriodsNumber());
		this.setLayout(new BorderLayout());
		this.add(createFormPanel(),BorderLayout.NORTH); 
		this.add(createStudentPanel(), BorderLayout.CENTER);
	}
	
	private JPanel createFormPanel()
	{
		JPanel panel = new JPanel();
		nameTextField = new JTextField(20);
		nameTextField.setText(form.getName());
		// The field starts read-only, and the Modify button toggles it.
		nameTextField.setEnabled(false);
		formbutton = new JButton(global.getString("Modify"), global.getIcon("apply"));
		formbutton.addActionListener(this);
		panel.setLayout(new BorderLayout()); 
		panel.add(new JLabel(global.getString("Name")+":"), BorderLayout.WEST); 
		panel.add(nameTextField, BorderLayout.CENTER);
		panel.add(formbutton, BorderLayout.EAST); 
		panel.setBorder(new TitledBorder(new EtchedBorder(),global.getString("Form"))); 
		return panel;
	}
	
	private JPanel createStudentPanel()
	{
		JPanel panel = new JPanel();
		studentpanel = new JStudentPanel(global, student);
		studentbutton = new JButton(global.getString("Add"), global.getIcon("add"));
		studentbutton.addActionListener(this);
		helpbutton = new JButton(global.getIcon("help"));
		helpbutton.addActionListener(this);
		
		//add key listener
		studentbutton.addKeyListener(new KeyChangeFocus());
		
		JPanel bpanel = new JPanel();
		bpanel.add(studentbutton); 
		bpanel.add(helpbutton);
		panel.setLayout(new BorderLayout()); 
		panel.add(studentpanel, BorderLayout.CENTER);
		panel.add(bpanel, BorderLayout.SOUTH);
		TitledBorder tb = new TitledBorder(new EtchedBorder(),global.getString("Add student")); 
		tb.setTitleFont(tb.getTitleFont().deriveFont(18.0f));
		tb.setTitleColor(new Color(49, 55, 145));
		panel.setBorder(tb); 
		return panel;
	}
	
	public static boolean showEvalWizardSettingDialog(Component parent, Global global, Form form, int phase, boolean canceloption)
	{
		if(canceloption)
		{
			// The user picks the period only when canceloption is set; otherwise the given phase
			// is used as it is. A negative phase, from the chooser or from the caller, ends the
			// helper with false.
			phase = JPeriodChooserPanel.showChooserDialog(parent, global, form, phase);
		}
		if(phase < 0)
			return false;
		File file = global.openEvaluationWizardDialog(parent);
		// A cancelled file dialog, or a wizard that fails to load, also returns false and leaves
		// the form unchanged.
		if(file == null)
			return false;
		EvaluationWizard ew = global.loadEvaluationWizard(file);
		if(ew == null)
			return false;
		form.setEvaluationWizard(ew,phase);
		return true;
	}
	
	public void actionPerformed(ActionEvent e) 
	{ 
		if (e.getSource() == studentbutton) 
		{
	 		// A false result means the form refused the student, and the message reports it as
	 		// already existing.
	 		boolean result = studentpanel.setStudent(form); //ADD STUDENT
			if(result == false)
				JOptionPane.showMessageDialog(this, global.getString("stud_already_exist"), global.getString("Error"), JOptionPane.ERROR_MESSAGE);
			else
			{
				// After a successful add, the panel gets a fresh blank student sized to the form's
				// current period count.
				student = new Student("", "", UniSex.MALE, form.getPeriodsNumber());
				studentpanel.setStudent(student);
				studentpanel.rewindFocus();
			}
		}
		if (e.getSource() == formbutton) 
		{
	 		// Each press flips the field's editable state, then commits non-blank text to the form
	 		// or restores the form's name. The first press therefore only re-saves the name
	 		// already shown, and the second press saves the edit.
	 		boolean enabled = nameTextField.isEnabled();
	 		nameTextField.setEnabled(!enabled);
	 		String s = nameTextField.getText();
	 		if(s.trim().length() > 0)
	 			form.setName(s);
	 		else
	 			nameTextField.setText(form.getName());
		}
		if(e.getSource() == helpbutton)
		{
			JOptionPane.showMessageDialog(this, global.getString("info_add_student"), "Info", JOptionPane.INFORMATION_MESSAGE);
		}
	}  
}
