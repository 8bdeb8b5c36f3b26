/*
 * Edits one evaluation set as a two-column table of male and female texts. Below the table, a male
 * and a female text editor show the selected row. Selecting a row copies its cells into the
 * editors, and each keystroke in an editor writes both editors' texts back into that row. An edit
 * made in the table itself is copied back into the editors. Only updateEvaluationSet writes the
 * model into the EvaluationSet.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class JEvaluationSetPanel extends JMutableTablePane implements ListSelectionListener, DocumentListener, TableModelListener
{
	private EvaluationSet eset = null;
	private JSimpleEditor meditor;
	private JSimpleEditor feditor;
	private JSplitPane splitpane;
	private JPanel editpanel;
	private JPanel emptypanel = new JPanel();
	
	public JEvaluationSetPanel(Global g, EvaluationSet eset)
	{
		this.global = g;
		this.eset = eset;
		String names[] = {global.toString(UniSex.MALE), global.toString(UniSex.FEMALE)};
		// Column 0 holds the male text and column 1 the female text, and every method below relies
		// on this order.
		model = new DefaultTableModel(eset.getTable(), names);
		init();
		
	}
	
	private void init()
	{
		initMutableTablePane(global, model);
		meditor = new JSimpleEditor(global);
		feditor = new JSimpleEditor(global);
		meditor.setBorder(new TitledBorder(new EtchedBorder(), global.toString(UniSex.MALE)));
		feditor.setBorder(new TitledBorder(new EtchedBorder(), global.toString(UniSex.FEMALE)));
		editpanel = new JPanel();
		editpanel.setLayout(new GridLayout(1,2,10,10));
		editpanel.add(meditor);
		editpanel.add(feditor);
	
		splitpane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
		splitpane.setResizeWeight(0.3);
		JPanel namepanel = new JPanel();
		namepanel.setLayout(new BorderLayout());
		namepanel.add(new JEvaluationSetNamePanel(global, eset), BorderLayout.NORTH);
		namepanel.add(centerpanel, BorderLayout.CENTER);
		centerpanel.setBorder(new TitledBorder(new EtchedBorder(), global.getString("Stencil")));
		splitpane.setLeftComponent(namepanel);
		// Nothing is selected yet, so the lower half starts as an empty panel instead of the
		// editors.
		splitpane.setRightComponent(emptypanel);
		splitpane.setDividerLocation(0.5);
		this.add(splitpane);
		
		table.getSelectionModel().addListSelectionListener(this);
		model.addTableModelListener(this);
		meditor.getTextComponent().getDocument().addDocumentListener(this);
		feditor.getTextComponent().getDocument().addDocumentListener(this);
	}
	
	public void addAction()
	{
		int i = table.getSelectedRow();
		// The selected row index is passed as it is, so it is -1 when no row is selected.
		JEvaluationDialog ed = new JEvaluationDialog(global, model, i);
		ed.setVisible(true);
		ed.dispose();
		splitpane.setDividerLocation(0.5);
	}
	
	public void updateEvaluationSet()
	{
		int n = model.getRowCount();
		EvaluationMF mfs[] = new EvaluationMF[n];
		for(int i=0; i<n; i++)
		{
			String mmf = model.getValueAt(i,0).toString();
			String mff = model.getValueAt(i,1).toString();
			mfs[i] = new EvaluationMF(mmf, mff);
		}
		eset.set(mfs);
	}
	
	public void valueChanged(ListSelectionEvent e)
	{
		int n = table.getSelectedRow();
		// The listeners come off first because setText fires remove and insert events. Without
		// this, syncronizeTableData would write an empty male text, or the previous row's female
		// text, into the newly selected row.
		meditor.getTextComponent().getDocument().removeDocumentListener(this);
		feditor.getTextComponent().getDocument().removeDocumentListener(this);
		if(n < 0)
			splitpane.setRightComponent(emptypanel);
		else
		{
			meditor.setText(model.getValueAt(n,0).toString());
			feditor.setText(model.getValueAt(n,1).toString());
			// Undo in the editors goes back through this row's edits only, never to another row's
			// text.
			meditor.discardEdits();
			feditor.discardEdits();
			splitpane.setRightComponent(editpanel);
		}
		splitpane.setDividerLocation(0.5);
		meditor.getTextComponent().getDocument().addDocumentListener(this);
		feditor.getTextComponent().getDocument().addDocumentListener(this);
	}
	
	private void syncronizeTableData()
	{
		// Called on every document change. Both columns are rewritten even when only one editor
		// changed, and nothing happens while no row is selected.
		int n = table.getSelectedRow();
		if(n < 0)
		{
			return;
		}
		model.setValueAt(meditor.getText(), n, 0);
		model.setValueAt(feditor.getText(), n, 1);
	}
	
	
	/**
	 * A cell of the shown row edited in the table is shown in the editors below too, so typing
	 * there afterwards does not write the old text back over it.
	 */
	public void tableChanged(TableModelEvent e)
	{
		int n = table.getSelectedRow();
		// Only updates that cover the selected row matter, so inserts, deletes and updates of
		// other rows leave the editors alone.
		if(n < 0 || e.getType() != TableModelEvent.UPDATE || n < e.getFirstRow() || n > e.getLastRow())
			return;
		int c = e.getColumn();
		// A column of 1 means only the female cell changed, so the male text is not compared, and
		// a column of 0 is the reverse; ALL_COLUMNS (-1) compares both. Text written by
		// syncronizeTableData already equals the editors, so it causes no reload and no loop.
		if((c != 1 && !model.getValueAt(n,0).toString().equals(meditor.getText()))
				|| (c != 0 && !model.getValueAt(n,1).toString().equals(feditor.getText())))
			valueChanged(null);
	}
	
	public void changedUpdate(DocumentEvent evt)
	{
		syncronizeTableData();
	}
	
	public void insertUpdate(DocumentEvent evt)
	{
		syncronizeTableData();
	}
	
	public void removeUpdate(DocumentEvent evt)
	{
		syncronizeTableData();
	}
}
