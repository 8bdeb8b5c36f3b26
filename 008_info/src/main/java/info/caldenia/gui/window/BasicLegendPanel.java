/*
 * Builds a legend from two template table models, stacking a table of link templates over one of
 * node templates, each filtered to the rows ticked for the legend. A second constructor builds new
 * tables over the same models and copies bounds, visibility, sizes and column widths from an
 * existing legend, so the copy looks the same when drawn outside the window.
 */
package info.caldenia.gui.window;

import info.caldenia.templates.EdgeTemplateTableModel;
import info.caldenia.templates.NodeTemplateTableModel;
import info.caldenia.templates.TemplateTableModel;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * The legend of a network view: the link templates above the node templates that are ticked for
 * the legend, each drawn with its description.
 */
public class BasicLegendPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	protected final JTable edgeTable;
	protected final JTable nodeTable;

	public BasicLegendPanel(EdgeTemplateTableModel edgeModel, NodeTemplateTableModel nodeModel) {
		edgeTable = createTable(edgeModel);
		nodeTable = createTable(nodeModel);
		layoutTables();
	}

	/** a copy of the legend's current look, e.g. to draw it into an exported image */
	public BasicLegendPanel(BasicLegendPanel legend) {
		edgeTable = copyTable(legend.edgeTable);
		nodeTable = copyTable(legend.nodeTable);
		layoutTables();
		setBounds(legend.getBounds());
		setVisible(legend.isVisible());
		doLayout();
		// Set after doLayout, so these sizes replace what the layout computed and match the
		// original's; the node table's position is copied for the same reason.
		edgeTable.setSize(legend.edgeTable.getSize());
		nodeTable.setSize(legend.nodeTable.getSize());
		nodeTable.setLocation(legend.nodeTable.getLocation());
	}

	private void layoutTables() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createLineBorder(Color.GRAY));
		setBackground(Color.WHITE);
		// Added in this order, so the vertical box puts the link table above the node table.
		add(edgeTable);
		add(nodeTable);
	}

	/** the templates ticked for the legend: their template and description columns */
	private static JTable createTable(TemplateTableModel<?> model) {
		JTable table = new JTable(model);
		TableRowSorter<TableModel> rows = new TableRowSorter<TableModel>(model);
		rows.setRowFilter(new RowFilter<TableModel, Integer>() {
			@Override
			public boolean include(Entry<? extends TableModel, ? extends Integer> entry) {
				// Keeps a row only when its first model column holds Boolean.TRUE; null or false
				// hides it.
				return Boolean.TRUE.equals(entry.getValue(0));
			}
		});
		// Runs the filter again whenever the model changes, so ticking or unticking a template
		// updates the legend at once.
		rows.setSortsOnUpdates(true);
		table.setRowSorter(rows);
		// Removes view column 0 three times, each time the next one moving up; model column 3 then
		// comes first in the view.
		for (int i = 0; i < 3; i++) {
			table.removeColumn(table.getColumnModel().getColumn(0));
		}
		table.getColumnModel().getColumn(0).setCellRenderer(model.getTableCellRenderer(0));
		table.setShowGrid(false);
		table.setFocusable(false);
		return table;
	}

	private static JTable copyTable(JTable original) {
		JTable table = createTable((TemplateTableModel<?>) original.getModel());
		// Copies widths only for column indexes that both tables have.
		for (int i = 0; i < original.getColumnCount() && i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setWidth(original.getColumnModel().getColumn(i).getWidth());
		}
		table.setRowHeight(original.getRowHeight());
		table.setShowGrid(false);
		table.setVisible(original.isVisible());
		return table;
	}
}
