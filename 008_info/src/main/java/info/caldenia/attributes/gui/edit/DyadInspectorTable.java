/*
 * Wraps a JTable over a DyadInspectorTableModel in a pane whose scroll bars always show, and keeps
 * the model in step with the chosen attribute, the label attribute and the respect-selection flag.
 * Changes arrive through setAttribute and through the callbacks for dyad value changes and node
 * selection changes, each of which calls update. updateNonblocked then rebuilds the model or
 * empties it. A cell is editable only when the card allows editing and the model also reports the
 * cell editable.
 */
package info.caldenia.attributes.gui.edit;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.AbstractCaldeniaOptionItemDummy;
import info.caldenia.gui.tabs.option.TableOptionItem;
import info.caldenia.selection.gui.DisplayableAttributeValue;
import info.caldenia.selection.gui.DisplayableAttributeValueCellRenderer;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import org.graphdrawing.graphml.h.p;

/**
 * This table allows to display a dyadic attribute and edit it if so desired, the editing fragment
 * is located in 
 * @see info.caldenia.attributes.gui.edit.ShowAndEditEditor
 */
public class DyadInspectorTable extends AbstractCaldeniaOptionItemDummy {
	private class Table extends JTable {

		/**
		 * One editor instance serves every cell; its height sets the row height, and
		 * setEnableSetDefaultCheckbox configures it directly.
		 */
		private final ShowAndEditEditor editor = new ShowAndEditEditor(null);

		public Table(AbstractTableModel tableModel) {
			super(tableModel);
			this.setRowHeight(editor.getHeight());
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// The card's edit switch is checked before the model, so turning editing off blocks
			// every cell even for writeable attributes.
			if (!allowEdit) {
				return false;
			}
			return this.getModel().isCellEditable(row, column);
		}
		
		@Override
		public TableCellEditor getCellEditor(int row, int column) {
			return editor;
		}
	}

	private final DyadInspectorTableModel model = new DyadInspectorTableModel();
	private final JScrollPane tableScroll;
	private AttributeFactory<DyadAttribute> attribute;
	private boolean allowEdit;
	private AttributeFactory<AttributeInterface<p>> id;
	/**
	 * Field initializers run in textual order, so model must stay declared above this line or the
	 * Table would be built with a null model.
	 */
	private final Table table = new Table(model);
	private boolean respectSelection;

	public DyadInspectorTable(Mediator m) {
		super(m);
		this.table.setPreferredScrollableViewportSize(TableOptionItem.MINIMUM_TABLE_SIZE);
		// With auto-resize off, columns keep their width and a wide matrix scrolls sideways
		// instead of being squeezed.
		this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.table.setRowSelectionAllowed(false);
		// The model reports DisplayableAttributeValue for every column past the label column, so
		// this renderer draws all matrix cells.
		this.table.setDefaultRenderer(DisplayableAttributeValue.class, new DisplayableAttributeValueCellRenderer());
		this.tableScroll = new JScrollPane(this.table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	}

	public void setAttribute(AttributeFactory<DyadAttribute> attribute, AttributeFactory<AttributeInterface<p>> id) {
		this.attribute = attribute;
		this.id = id;
		update(activeNetworkSet);
	}

	@Override
	public void attributeValuesChanged(NetworkSet nwSet, Network nw, AttributeStructure.AttributeScope scope, String name) {
		if (scope == AttributeStructure.AttributeScope.DYAD) {
			update(nwSet);
		}
	}

	@Override
	public void selectionChanged(NetworkSet nwSet, Network nw, AttributeStructure.AttributeScope what) {
		// When selection is respected, the node selection decides which entries form the rows and
		// columns, so a node selection change rebuilds the table.
		if (what == AttributeStructure.AttributeScope.NODE) {
			update(nwSet);
		}
	}
	
	@Override
	public void updateNonblocked(NetworkSet set) {
		// A null set, a set with other than exactly one network, or no chosen attribute empties
		// the model. With nodes null it reports zero rows and zero columns.
		if (set == null || set.getNetworkCount() != 1 || this.attribute == null) {
			model.setAttribute(null, null, respectSelection);
			return;
		}
		Network nw = set.getNetwork(0);
		DyadAttribute attribute2 = this.attribute.getAttribute(nw);
		AttributeInterface<p> idFact = id.getAttribute(nw);
		model.setAttribute(attribute2, idFact, respectSelection);
	}

	@Override
	public JComponent getComponent() {
		return this.tableScroll;
	}

	public void setAllowEdit(boolean allowEdit) {
		this.allowEdit = allowEdit;
	}
	
	public void setEnableSetDefaultCheckbox(boolean enable) {
		table.editor.setEnableSetDefaultCheckbox(enable);
	}

	public void setRespectSelection(boolean respectSelection) {
		this.respectSelection = respectSelection;
	}
}
