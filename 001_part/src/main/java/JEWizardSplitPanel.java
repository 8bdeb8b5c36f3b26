/*
 * Shows the wizard's list of evaluation sets on the left and an editor for the selected set on the
 * right, or an empty panel when nothing is selected. Edits in an open set editor are written back
 * before that editor is replaced and whenever the wizard is requested. As a result,
 * getEvaluationWizard returns the same wizard instance with the panels' edits applied.
 */
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JEWizardSplitPanel extends JSplitPane implements ListSelectionListener
{
	private JPanel emptypanel=new JPanel();

	private JEvaluationWizardPanel ewizardpanel;
	private JEvaluationSetPanel esetpanel;
	private EvaluationWizard ewizard;
	private Global global;

	public JEWizardSplitPanel(Global global, EvaluationWizard ewizard)
	{
		super(JSplitPane.HORIZONTAL_SPLIT, true);
		this.global=global;
		this.ewizard=ewizard;

		// A weight of 0 gives all extra width to the right-hand editor.
		setResizeWeight(0.0);

		ewizardpanel=new JEvaluationWizardPanel(global, ewizard);
		ewizardpanel.addListSelectionListener(this);
		setLeftComponent(ewizardpanel);

		setRightComponent(emptypanel);
	}

	public void valueChanged(ListSelectionEvent e)
	{
		setEvaluationSet(ewizardpanel.getSelectedEvaluationSet());
	}

	private void setEvaluationSet(EvaluationSet evaluationset)
	{
		if (esetpanel!=null) esetpanel.updateEvaluationSet();
		if (evaluationset==null)
		{
			setRightComponent(emptypanel);
			esetpanel=null;
		}
		else
		{
			esetpanel=new JEvaluationSetPanel(global, evaluationset);
			setRightComponent(esetpanel);
		}
	}

	public EvaluationWizard getEvaluationWizard()
	{
		if (esetpanel!=null) esetpanel.updateEvaluationSet();
		ewizardpanel.updateEvaluationWizard();
		return ewizard;
	}
}
