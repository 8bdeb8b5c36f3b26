/*
 * Edits a student's first name, surname and sex in a stacked form, then writes the fields back to
 * a form on request. setStudent(Student) fills the fields. setStudent(Form) modifies that student
 * when the form already contains it and adds a new one otherwise. Combo index 0 stands for male
 * and index 1 for female throughout.
 */
import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JStudentPanel extends JPanel
{
	private Global global;
	
	private JTextField nameTextField;
	private JTextField surnameTextField;
	private JComboBox  sexComboBox;
	
	private Student student;
	private Form form;
	
	public JStudentPanel( Global global, Student student )
	{
		this.global = global;
		// The fields are created here, so this must come before setStudent, which writes into
		// them.
		this.add( createSettingPanel() );
		setStudent( student );
	}
	public void setStudent( Student student )
	{
		this.student = student;
		nameTextField.setText( student.getFirstName() );
		surnameTextField.setText( student.getSurname() );
		if ( student.getSex() == UniSex.MALE )
			sexComboBox.setSelectedIndex( 0 );
		else
			sexComboBox.setSelectedIndex( 1 );
	}
	private JComponent createSettingPanel()
	{
		Box vbox = new Box( BoxLayout.PAGE_AXIS );
		
		nameTextField    = new JTextField( 20 );
		surnameTextField = new JTextField( 20 );

		KeyChangeFocus keyChangeFocus = new KeyChangeFocus();

		nameTextField.addKeyListener( keyChangeFocus );
		surnameTextField.addKeyListener( keyChangeFocus );
		vbox.add( this.getLabelField( "Surname", surnameTextField ) );
		vbox.add( this.getLabelField( "Name", nameTextField ) );
		
		// Entry order must match the index checks below: index 0 is read back as MALE and any
		// other index as FEMALE.
		String sextext[] = {global.toString(UniSex.MALE), global.toString(UniSex.FEMALE)};
		sexComboBox = new JComboBox( sextext );
		
		sexComboBox.addKeyListener( keyChangeFocus );
		vbox.add( this.getLabelField( "M/F", sexComboBox ) );
		
		return vbox;
	}
	private JPanel getLabelField( String label, JComponent comp )
	{
		JPanel panel = new JPanel();
		panel.setLayout( new BorderLayout() );
		panel.add( new JLabel( global.getString( label ) + ":" ), BorderLayout.CENTER );
		panel.add( comp, BorderLayout.SOUTH );
		return panel;
	}
	public boolean setStudent( Form form )
	{
		if(form.contains( student ))
			return modifyStudent( form );
		return addStudent( form );

	}
	public boolean addStudent( Form form )
	{
		String name = nameTextField.getText().trim();
		String surname = surnameTextField.getText().trim();
		UniSex sex;
		if(sexComboBox.getSelectedIndex()==0)
			sex= UniSex.MALE;
		else
			sex= UniSex.FEMALE;
		// Rejected only when both names are blank; either one alone may be empty. Otherwise the
		// form's own result is returned.
		if ( name.length() == 0 && surname.length() == 0 )
			return false;
		return form.addStudent( name, surname, sex );
	}
	public boolean modifyStudent( Form form )
	{
		String name = nameTextField.getText().trim();
		String surname = surnameTextField.getText().trim();
		if ( name.length() == 0 && surname.length() == 0 )
			return false;
		// The sex is changed only after the form accepts the name, so a refused rename leaves the
		// student untouched.
		if( !form.setStudentName( student, name, surname ) )
			return false;
		UniSex sex;
		if(sexComboBox.getSelectedIndex()==0)
			sex= UniSex.MALE;
		else
			sex= UniSex.FEMALE;
		student.setSex(sex);
		return true;
	}
	public void rewindFocus()
	{
   	this.transferFocus();
	}
}
