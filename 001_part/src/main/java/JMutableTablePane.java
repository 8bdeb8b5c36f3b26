/*
 * Edits a one-column list of strings in a JTable over a DefaultTableModel, with Add, Remove, Up
 * and Down buttons below it. A subclass must call initMutableTablePane before the panel is used,
 * because every field the actions read is created there. Each click reaches actionPerformed, which
 * passes it to the add, remove or move action. These actions read the table's selected row and
 * change the shared model directly.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public abstract class JMutableTablePane extends JPanel implements ActionListener {
	
	protected JTable table;
	protected DefaultTableModel model;
	private JButton addButton, removeButton, moveupButton, movedownButton;
	protected Global global;
	protected JPanel centerpanel, buttonpanel;

	
	/**
	 * Builds the table and the button bar inside centerpanel but does not add centerpanel to this
	 * panel. Only the BorderLayout is set here, so where centerpanel goes is up to the caller.
	 */
	protected void initMutableTablePane(Global global, DefaultTableModel model) {
		
		this.model = model;
		this.global = global;
		centerpanel = new JPanel();
		table = new JTable(model);
		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);

		addButton = new JButton(global.getString("Add"), global.getIcon("add"));
		removeButton = new JButton(global.getString("Remove"), global.getIcon("remove"));
		moveupButton = new JButton(global.getIcon("uparrow"));
		movedownButton = new JButton(global.getIcon("downarrow"));
		
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		moveupButton.addActionListener(this);
		movedownButton.addActionListener(this);

		buttonpanel = new JPanel();
		buttonpanel.add(addButton);
		buttonpanel.add(removeButton);
		buttonpanel.add(moveupButton);
		buttonpanel.add(movedownButton);
		
		centerpanel.setLayout(new BorderLayout());
		centerpanel.add(new JScrollPane(table), BorderLayout.CENTER);
		centerpanel.add(buttonpanel, BorderLayout.SOUTH);

		setLayout(new BorderLayout());
	}
	
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == addButton) addAction();
		if (event.getSource() == removeButton) removeAction();
		
		if (event.getSource() == moveupButton) 
			moveAction(1);
		if (event.getSource() == movedownButton) 
			moveAction(-1);
	}
	
	public void addAction() {
		String entry = JOptionPane.showInputDialog(global.getString("Add"));
		if (entry == null) return;
		entry = entry.trim();
		if (entry.length() == 0) return;
		// With a row selected, the new entry is inserted at that index, so it lands above the
		// selected row. With nothing selected it is appended.
		int index = table.getSelectedRow();
		if (index < 0) {
			model.addRow(new String[]{entry});
		} else {
			model.insertRow(index, new String[]{entry});
		}
	}
	
	public void removeAction() {
		// The question is asked before the selection is checked, so answering Yes with no row
		// selected removes nothing.
		if (JOptionPane.showConfirmDialog(this, global.getString("remove_element"), global.getString("Remove"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
		int index = table.getSelectedRow();
		if (index < 0) return;
		model.removeRow(index);
	}
	
	public void moveAction(int direction) {
		int index = table.getSelectedRow();
		if (index < 0) return;
		// size is at least 1 here, because a row is selected, so floorMod below never divides by
		// zero.
		int size = model.getRowCount();
		// For example, row 3 moved up gives 3-1 = 2; the first row moved up wraps to the bottom and
		// the last row moved down wraps to the top.
		int index2 = Math.floorMod(index-direction, size);
		model.moveRow(index, index, index2);
		// Selecting the moved row again lets repeated clicks keep moving the same entry.
		table.getSelectionModel().setSelectionInterval(index2, index2);
	}

}
