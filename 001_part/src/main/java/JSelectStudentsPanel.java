/*
 * Shows one checkbox per student of a form, stacked in a single column, and reports which students
 * are ticked. The boxes start ticked for students found in a given array. The checks and students
 * arrays are parallel: index i of one always belongs to index i of the other.
 */
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

class JSelectStudentsPanel extends JPanel
{
	private JCheckBox[] checks;
	private Object[] students;
	@SuppressWarnings("unused")
	private Form     form;
	@SuppressWarnings("unused")
	private Global   global;
	
	public JSelectStudentsPanel(Global global, Form form, Student[] pickedstudents)
	{
		int size = form.getStudentsNumber();
		checks = new JCheckBox[size];

		students = form.getStudents();
		setLayout(new GridLayout(size,1,10,10));
		for(int i = 0; i< size ; ++i)
		{
			Student student = (Student)students[i];
			checks[i] = new JCheckBox(student.getName(),isSelected(student,pickedstudents));
			this.add(checks[i]);
		}
	}
	/**
	 * Matches by reference identity rather than equals, so only the very same Student objects
	 * count. A null array selects nothing.
	 */
	private boolean isSelected(Student stud, Student[] students)
	{
		if(students==null)
			return false;
		for(int i=0;i<students.length;++i)
			if(stud==students[i])
				return true;
		return false;
	}
	public Student[] getSelected()
	{
		int size = checks.length;
		Vector<Student> vec = new Vector<Student>(size);
		for(int i=0; i<size; ++i)
			if(checks[i].isSelected())
				vec.add((Student)students[i]);
		Student[] s = new Student[vec.size()];
		for (int i = 0; i<s.length; ++i)
			s[i] = vec.elementAt(i);
		return s;
	}
}
