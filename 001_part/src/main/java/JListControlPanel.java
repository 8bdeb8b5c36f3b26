/*
 * A row of add, remove, move-up and move-down buttons that forwards each press to a ListOperation.
 * It also offers helpers that remove the selected element of a JList or JTable after a yes/no
 * confirmation, or move the selected JList element with wrap-around.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class JListControlPanel extends JPanel implements ActionListener
{
	protected Global global;
	
	protected ListOperation listop;
	
	private JButton addButton;
	private JButton removeButton;
	private JButton moveupButton;
	private JButton movedownButton;
	
	public JListControlPanel(Global g, ListOperation l, boolean mp)
	{
		this.global = g;
		this.listop = l;
		addButton = new JButton(global.getString("Add"), global.getIcon("add"));
		removeButton = new JButton(global.getString("Remove"), global.getIcon("remove"));
		moveupButton = new JButton(global.getIcon("uparrow"));
		movedownButton = new JButton(global.getIcon("downarrow"));
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		moveupButton.addActionListener(this);
		movedownButton.addActionListener(this);
		this.add(addButton);
		this.add(removeButton);
		this.add(moveupButton);
		this.add(movedownButton);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == addButton)
		{
			listop.addAction();
		}
		if(e.getSource() == removeButton)
		{
			listop.removeAction();
		}
		if(e.getSource() == moveupButton)
		{
			// Up passes 1 and down passes -1; moveSelected subtracts the offset, so up moves
			// toward index 0.
			listop.moveAction(1);
		}
		if(e.getSource() == movedownButton)
		{
			listop.moveAction(-1);
		}
	}
	
	public boolean showRemoveElementDialog()
	{
		// Only an explicit Yes returns true; No or closing the dialog returns false.
		if(JOptionPane.showConfirmDialog(this, global.getString("remove_element"),  global.getString("Remove"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			return true;
		return false;
	}
	
	public void removeSelected(JTable table, DefaultTableModel model)
	{
		if(!showRemoveElementDialog())
			return;
		// The confirmation is asked before the selection is checked, and without a selected row
		// nothing is removed.
		int i = table.getSelectedRow();
		if(i >= 0)
			model.removeRow(i);
	}
	
	public void removeSelected(JList list, DefaultListModel model)
	{
		if(!showRemoveElementDialog())
			return;
		int i = list.getSelectedIndex();
		if(i >= 0)
			model.remove(i);
	}
	
	/**
	 * Swaps the selected element with the one at (i - off) mod size and follows it with the
	 * selection. With 5 elements and i=2, off=1 gives j=1 and off=-1 gives j=3. From the last
	 * element, off=-1 gives (4+1) mod 5 = 0, which wraps to the top; from the first, off=1 gives
	 * (0-1) mod 5 = 4, which wraps to the bottom.
	 */
	public void moveSelected(JList list, DefaultListModel model, int off)
	{
		int i = list.getSelectedIndex();
		if(i < 0)
			return;
		// floorMod keeps the index within 0..size-1, where % would give -1 for i=0 and off=1.
		int j = Math.floorMod(i - off, model.size());
		Object src = model.get(i);
		Object dst = model.get(j);
		model.set(j, src);
		model.set(i, dst);
		list.setSelectedIndex(j);
	}
	
	/**
	 * Overrides JPanel.setEnabled to switch the four buttons; the panel's own enabled state is not
	 * changed.
	 */
	public void setEnabled(boolean act)
	{
		addButton.setEnabled(act);
		removeButton.setEnabled(act);
		moveupButton.setEnabled(act);
		movedownButton.setEnabled(act);
	}
}
