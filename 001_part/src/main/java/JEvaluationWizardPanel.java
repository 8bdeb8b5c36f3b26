/*
 * Shows an evaluation wizard's entries as a numbered single-selection list, with add, remove and
 * move buttons beneath it. The list model is a working copy filled from the wizard in the
 * constructor. Edits change only the model until updateEvaluationWizard writes every entry back
 * with setAll. Outside code can listen for selection changes and read the selected set through
 * getSelectedEvaluationSet.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;

public class JEvaluationWizardPanel extends JPanel implements ListOperation
{
	private Global global;
	private JList list;
	private DefaultListModel model;
	private EvaluationWizard ewizard;
	private JListControlPanel listcontrolpanel;
	
	public JEvaluationWizardPanel(Global g, EvaluationWizard ew)
	{
		this.global = g;
		this.ewizard = ew;
		
		model = new DefaultListModel();
		for(int i=0; i<ew.size(); i++)
		{
			model.addElement(ew.get(i));
		}
		list = new JList(model);
		list.setCellRenderer(new EWCellRenderer());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPanel toppanel = new JPanel();
		// This panel is the ListOperation target, so the buttons call back into addAction,
		// removeAction and moveAction.
		listcontrolpanel = new JListControlPanel(this.global, this, false);
		toppanel.setBorder(new TitledBorder(new EtchedBorder(), this.global.getString("Stencils")));
		toppanel.setLayout(new BorderLayout());
		toppanel.add(new JScrollPane(list), BorderLayout.CENTER);
		this.setLayout(new BorderLayout());
		this.add(toppanel, BorderLayout.CENTER);
		this.add(listcontrolpanel, BorderLayout.SOUTH);
	}
	
	public void addListSelectionListener(ListSelectionListener lsl)
	{
		list.addListSelectionListener(lsl);
	}
	
	public void removeListSelectionListener(ListSelectionListener lsl)
	{
		list.removeListSelectionListener(lsl);
	}
	
	private void init()
	{
	}
	
	//ListOperation implementation
	public void addAction()
	{
		String name = JOptionPane.showInputDialog(this, global.getString("Add stencil"), global.getString("Add"), JOptionPane.PLAIN_MESSAGE);
		// Cancelling returns null and a blank name is refused, so neither one adds a stencil.
		if(name == null)
			return;
		name = name.trim();
		if(name.length() == 0)
			return;
		int i = list.getSelectedIndex();
		EvaluationSet eset = new EvaluationSet(name);
		// With no selection the new set goes to the end. Otherwise it goes right after the
		// selected entry and becomes selected itself; for example, a selection at index 2 inserts
		// and selects at index 3.
		if(i < 0)
			model.addElement(eset);
		else
		{
			model.insertElementAt(eset, i+1);
			list.setSelectedIndex(i+1);
		}
	}
	
	public void removeAction()
	{
		listcontrolpanel.removeSelected(list, model);
	}
	
	public void moveAction(int n)
	{
		listcontrolpanel.moveSelected(list, model, n);
	}
	
	public void updateEvaluationWizard()
	{
		int n = model.getSize();
		EvaluationSet eset[] = new EvaluationSet[n];
		for(int i=0; i<n; i++)
		{
			// The order in the model, including any moves, becomes the wizard's order.
			eset[i] = (EvaluationSet) model.getElementAt(i);
		}
		ewizard.setAll(eset);
	}

	public EvaluationSet getSelectedEvaluationSet()
	{
		int n = list.getSelectedIndex();
		if(n < 0)
			return null;
		return (EvaluationSet) model.getElementAt(n);
	}
	
	
	private static Color cellodd = new Color(230,230,255);
	private static LineBorder oddborder = new LineBorder(Color.lightGray, 1);
	private static EmptyBorder evenborder = new EmptyBorder(1,1,1,1);
	private static Font cellfont = new Font("Dialog", Font.PLAIN, 14);
	
	
	
	private class EWCellRenderer extends JLabel implements ListCellRenderer
	{
		
		/**
		 * Renders each entry as HTML: a grey one-based number, the entry's text and, for an
		 * EvaluationSet, its size in green. For example, index 0 holding a set of size 3 shows "1
		 * - name (3)".
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			String s = value.toString();
			Color fg = list.getForeground();
			Color bg = list.getBackground();
			StringBuffer sb = new StringBuffer("<html><font size=-1 color=#777777>");
			sb.append(index+1);
			sb.append(" - </font>");
			sb.append(s);
			if(value instanceof EvaluationSet)
			{
				int j = ((EvaluationSet) value).getSize();
				sb.append("    <font size=-1 color=#77AA77>(");
				sb.append(j);
				sb.append(")</font>");
			}
			sb.append("</html>");
			setText(sb.toString());
			setFont(cellfont);
			// Rows with an even index (the 1st, 3rd, ...) get the tinted cellodd background and a
			// grey line border, while odd-index rows keep the list background, which gives
			// alternating stripes. Selection then overrides the background.
			if(index % 2 != 0)
			{
				bg = list.getBackground();
				setBorder(evenborder);
			}
			else
			{
				bg = cellodd;
				setBorder(oddborder);
			}
			if(isSelected)
				bg = list.getSelectionBackground();
			
			setForeground(fg);
			setBackground(bg);
			setEnabled(list.isEnabled());
			setOpaque(true);
			// The same label is returned for every cell, which ListCellRenderer allows, so every
			// property is set again on each call.
			return this;
		}
	}
}
