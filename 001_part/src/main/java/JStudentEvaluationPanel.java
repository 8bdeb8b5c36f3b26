/*
 * Edits one student's evaluation text for one period and writes it back to the student on every
 * document change. A viewer for the student sits above the editor. When the form has a wizard for
 * the period, a panel steps through its entries and inserts the chosen phrase into the editor.
 * Otherwise a notice offers a button that opens the wizard settings and, if accepted, rebuilds the
 * panel with the wizard.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/** A panel for showing/setting student evaluations */
public class JStudentEvaluationPanel extends JPanel implements ActionListener,DocumentListener
{
	private JViewEvaluationSetPanel evaluationsetViewer;
	private JSimpleEditor         simpleEditor;
	private JButton               nextButton;
	private JButton               prevButton;
	private JButton               insertButton;
	private JButton               ewizardbutton;
	private JPanel                southpanel;
	private TitledBorder          titleborder = new TitledBorder(new EtchedBorder());
	
	/**
	 * Null means the form has no wizard for this period; actionPerformed uses this to decide which
	 * buttons it handles.
	 */
	private EvaluationWizard ewizard = null;
	/**
	 * Zero-based wizard position, kept within 0..size-1, or 0 when the wizard is empty.
	 */
	private int              index = 0;
	private Student student;
	private Global  global;
	private Form    form;
	private int     nperiod;
	
	public JStudentEvaluationPanel(Global global, Student student, Form form, int nperiod)
	{
		this.global  = global;
		this.student = student;
		this.form    = form;
		this.nperiod = nperiod;
		ewizard      = this.form.getEvaluationWizard(nperiod);
		
		simpleEditor = new JSimpleEditor(this.global);
		JTextComponent jtc = simpleEditor.getTextComponent();
		jtc.getDocument().addDocumentListener(this);
		// The listener is already attached, so loading the stored text writes it straight back to
		// the student. The load is no edit to undo: Undo stops at the stored text.
		jtc.setText(this.student.getEvaluation(nperiod));
		simpleEditor.discardEdits();
		
		this.setLayout( new BorderLayout() );
		this.add(new JStudentViewerPanel(this.global,this.student,this.form),BorderLayout.NORTH);
		createMainPanel();
		
	}
	/**
	 * Reads the wizard from the form again, so a rebuild after the settings dialog picks up the
	 * new wizard. Only the centre and south parts are built here; the student viewer stays in the
	 * north.
	 */
	private void createMainPanel()
	{
		ewizard = form.getEvaluationWizard(nperiod);
		if(ewizard!=null)
		{
			JPanel center = new JPanel();
			center.setLayout(new GridLayout(2,1));
			center.add(getWizardPanel());
			center.add(simpleEditor);
			center.setBorder(titleborder);
			this.add(center,BorderLayout.CENTER);
		}
		else
		{
			String  s = "<html><font size=-1 color=AAAAAA>"+global.getString("No ewizard set")+"</font></html>";
			ewizardbutton = new JButton(global.getIcon("minirightarrow"));
			ewizardbutton.addActionListener(this);
			ewizardbutton.setMargin( new Insets( 0, 0, 0, 0 ) );
			southpanel = new JPanel();
			southpanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
			southpanel.add(new JLabel(s));
			southpanel.add(ewizardbutton);
			this.add(simpleEditor,BorderLayout.CENTER);
			this.add(southpanel,BorderLayout.SOUTH);
		}
	}
	private JPanel getWizardPanel()
	{
		JPanel panel = new JPanel();
		evaluationsetViewer = new JViewEvaluationSetPanel(global);
		
		nextButton   = new JButton( global.getIcon("rarrowsmall") );
		insertButton = new JButton( global.getString("Insert")    );
		prevButton   = new JButton( global.getIcon("larrowsmall") );
		
		nextButton.addActionListener( this );
		insertButton.addActionListener( this );
		prevButton.addActionListener( this );
		// Must follow the creation of evaluationsetViewer above, since setIndex writes the first
		// entry into it.
		setIndex(0);
		
		JPanel buttonspanel = new JPanel();
		buttonspanel.setLayout(new BorderLayout());
		buttonspanel.add(prevButton, BorderLayout.WEST);
		buttonspanel.add(insertButton, BorderLayout.CENTER);
		buttonspanel.add(nextButton, BorderLayout.EAST);
		panel.setLayout(new BorderLayout());
		panel.add(evaluationsetViewer, BorderLayout.CENTER);
		panel.add(buttonspanel, BorderLayout.SOUTH);
		return panel;
	}
	public void actionPerformed( ActionEvent ae )
	{
		if(ewizard==null)
		{
			if (ae.getSource() == ewizardbutton )
			{
				// Nothing changes if the dialog returns false. Adding simpleEditor to the new
				// centre panel takes it out of this panel, so only the south notice needs removing
				// by hand.
				if(!JFormPanel.showEvalWizardSettingDialog(this,global,form,nperiod,false))
					return;
				ewizardbutton.removeActionListener(this);
				remove(southpanel);
				createMainPanel();
				revalidate();
			}
		}
		else
		{
			if (ae.getSource() == insertButton )
			{
				// Appends the phrase plus a space at the end of the text, then moves to the next
				// entry, so repeated presses join consecutive entries.
				simpleEditor.insertText(evaluationsetViewer.getSelectedString()+" ");
				setIndex(index+1);
			}
			if (ae.getSource() == nextButton )
				setIndex(index+1);
			if (ae.getSource() == prevButton )
				setIndex(index-1);
		}
	}
	/**
	 * Clamps rather than wraps. With 5 entries, next from index 4 stays at 4, titled " 5/5: ...",
	 * and previous from 0 stays at 0. An empty wizard shows " 0/0:" and returns before touching
	 * the viewer.
	 */
	private void setIndex(int newindex)
	{
		index=newindex;
		if(ewizard.size()==0)
		{
			titleborder.setTitle( " 0/0:" );
			index=0;
			return;
		}
		if(index < 0)                        index=0;
		if(index >= ewizard.size())          index=ewizard.size()-1;
		StringBuffer sb = new StringBuffer();
		sb.append(" ");
		sb.append(index+1);
		sb.append("/");
		sb.append(ewizard.size());
		sb.append(": ");
		sb.append((ewizard.get(index)).toString());
		titleborder.setTitle(sb.toString());
		evaluationsetViewer.set(ewizard.get(index),student.getSex());
		repaint();
	}
	/**
	 * Copies the whole editor text into the student on every insert, removal or attribute change,
	 * so the student always holds what is shown.
	 */
	private void syncronizeEvaluation()
	{
		student.setEvaluation(simpleEditor.getText(),nperiod);
	}
	public void changedUpdate(DocumentEvent arg0)
	{
		syncronizeEvaluation();
	}
	public void insertUpdate(DocumentEvent arg0)
	{
		syncronizeEvaluation();
	}
	public void removeUpdate(DocumentEvent arg0)
	{
		syncronizeEvaluation();
	}
}
