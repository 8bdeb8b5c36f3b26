/*
 * Edits the period names of one Periodization in a single-selection JList backed by a private list
 * model. setPeriodization copies the names into the model and enables the controls. Edits change
 * only the model until updatePeriodization writes the names back in list order. Remove and move go
 * to the JListControlPanel, which is created with this pane as its ListOperation.
 */
import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class JPeriodPane extends JPanel
implements ListOperation {

	private JListControlPanel listcontrolpanel;
	private DefaultListModel model;
	private JList list;
	private Periodization periodization;
	private Global global;

	public JPeriodPane(Global global) {

		this.global = global;
		model = new DefaultListModel();

		// init must come first, because setPeriodization reads list and listcontrolpanel.
		init();
		// No periodization is chosen yet: the list and its buttons start disabled.
		setPeriodization(null);
	}
	
	public void setPeriodization(Periodization periodization) {
		this.periodization = periodization;

		// Clearing drops any edits not yet written back with updatePeriodization.
		model.clear();
		if (this.periodization == null) {
			list.setEnabled(false);
			listcontrolpanel.setEnabled(false);
			return;
		}
		
		list.setEnabled(true);
		listcontrolpanel.setEnabled(true);
		
		String[] periods = periodization.getPeriods();
		for (int i = 0; i < periods.length; i++)
			model.addElement(periods[i]);
	}
	
	private void init() {

		setLayout(new BorderLayout());
		setBorder(new TitledBorder(new EtchedBorder(), global.getString("Periods")));
		list = new JList(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listcontrolpanel = new JListControlPanel(global, this, false);
		
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(listcontrolpanel, BorderLayout.SOUTH);
	}
	
	public void addAction() {
		String periodname = JOptionPane.showInputDialog(global.getString("Add"));
		if (periodname == null) return;
		periodname = periodname.trim();
		if (periodname.length() == 0) return;
		int index = list.getSelectedIndex();
		if (index < 0) {
			model.addElement(periodname);
		} else {
			// The new name goes just after the selected entry and becomes the selection; with
			// nothing selected it is appended.
			model.insertElementAt(periodname, index+1);
			list.setSelectedIndex(index+1);
		}
	}
	
	public void removeAction() {
		listcontrolpanel.removeSelected(list, model);
	}
	
	public void moveAction(int direction) {
		listcontrolpanel.moveSelected(list, model, direction);
	}
	
	public void updatePeriodization() {
		// Without a periodization nothing is written and the edits stay only in the model.
		if (periodization == null) return;
		int length = model.getSize();
		String[] periods = new String[length];
		for (int i = 0; i < length; i++)
			periods[i] = (String)model.getElementAt(i);
		periodization.setPeriods(periods);
	}

}
