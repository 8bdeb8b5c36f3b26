/*
 * Renders DisplayableAttributeValue cells by their label, showing "(no value)" when the label is
 * null, and greys out cells that hold an attribute's default value by disabling the component.
 */
package info.caldenia.selection.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DisplayableAttributeValueCellRenderer extends
		DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (value instanceof DisplayableAttributeValue) {
			DisplayableAttributeValue attributeValue = (DisplayableAttributeValue) value;
			String label = null;
			if (attributeValue.getLabel() != null) {
				label = attributeValue.getLabel();
			} else {
				label = "(no value)";
			}
			Component c = super.getTableCellRendererComponent(table, label,
					isSelected, hasFocus, row, column);
			c.setEnabled(!attributeValue.isDefault());
			return c;
		} else {
			Component c = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			// The parent renderer hands out one reused component, so without this call a disabled
			// state left by an earlier default cell would carry over to other cells.
			c.setEnabled(true);
			return c;
		}

	}

}
