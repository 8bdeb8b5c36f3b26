/*
 * Table for template models that, in AUTO_RESIZE_LAST_COLUMN mode, gives width changes of the
 * table only to the last column.
 */
package info.caldenia.templates;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class TemplateTable<Realizer> extends JTable {

	private static final long serialVersionUID = -121759153644993454L;

	public TemplateTable(TemplateTableModel<Realizer> model) {
		super(model);
		setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	}

	/**
	 * When no header column is being dragged, marking the last column as resizing during
	 * super.doLayout makes JTable give it the whole width difference; the mark is cleared
	 * afterwards. If the widths already match, layout is skipped.
	 */
	@Override
	public void doLayout() {
		JTableHeader th = getTableHeader();
		boolean onLockedColumn = false;

		if (th.getResizingColumn() == null
				&& getAutoResizeMode() == AUTO_RESIZE_LAST_COLUMN) {

			if (getWidth() - getColumnModel().getTotalColumnWidth() == 0)
				return;

			TableColumnModel cm = getColumnModel();
			th.setResizingColumn(cm.getColumn(cm.getColumnCount() - 1));
			onLockedColumn = true;
		}
		super.doLayout();

		if (onLockedColumn)
			th.setResizingColumn(null);

	}
}
