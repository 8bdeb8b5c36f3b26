/*
 * Table model with one row per graph item of a network and one column per attribute name, each
 * cell yielding a DisplayableAttributeValue of that attribute and item. update stores the network,
 * sorts the names, reloads items from the network's graph for the scope, optionally only the
 * selected ones, and fires a structure or data change. Reads, edits and the editable check ask the
 * blocking manager first: a read-blocked network shows "N/A" and a write-blocked one refuses
 * writes. Writes convert the value to the attribute's type and run the set between the attribute
 * manager's pre and post events.
 */
package info.caldenia.attributes.gui.edit;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeNameComparator;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.base.Network;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.selection.gui.DisplayableAttributeValue;

import java.util.Arrays;
import java.util.Collection;

import javax.swing.table.AbstractTableModel;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.u;

/**
 * Model for displayed attribute values.
 */
public class ShowAndEditModel<GraphItem> extends AbstractTableModel {

	private static final String[] NO_ATTRIBUTES = new String[0];
	/**
	 * Generic arrays cannot be created in Java, so item arrays are built as Object[] and cast;
	 * elements are only read back as GraphItem.
	 */
	private final GraphItem[] NO_ITEMS = (GraphItem[]) new Object[0];
	private final BlockingManager blockingManager;

	private final AttributeStructure.AttributeScope scope;

	// the attributes to display, one per column
	private String[] attributes = NO_ATTRIBUTES;

	// the actual graph items (nodes or edges) to display, one per row
	private GraphItem[] items = NO_ITEMS;

	private Network network;

	public ShowAndEditModel(AttributeStructure.AttributeScope scope, BlockingManager blockingManager) {
		this.scope = scope;
		this.blockingManager = blockingManager;
	}

	/**
	 * Update the model with the given preferred attributes, the network to look
	 * at and the last flag denotes whether the selection status of the graph
	 * items should be respected
	 */
	public void update(final Collection<String> preferredAttributes,
			Network network, boolean fireStructureChanges, boolean respectSelection) {
		this.network = network;
		if (preferredAttributes != null) {
			String[] rawAttributes = preferredAttributes.toArray(NO_ATTRIBUTES);
			// Sorting makes the column order independent of the order of the given collection.
			Arrays.sort(rawAttributes, new AttributeNameComparator());
			this.attributes = rawAttributes;
		} else {
			this.attributes = NO_ATTRIBUTES;
		}

		// Items are loaded after the network is stored, because getItems reads the network field.
		setItems(getItems(respectSelection));

		// A structure change makes the table rebuild its columns; a data change keeps the columns
		// and only refreshes cells.
		if (fireStructureChanges) {
			fireTableStructureChanged();
		} else {
			fireTableDataChanged();
		}
	}

	@SuppressWarnings("unchecked")
	private u getItems(boolean respectSelection) {
		if (network == null) {
			// A missing network yields null, which setItems turns into zero rows.
			return null;
		}
		V graph = network.getGraph2D();
		switch (scope) {
		case NODE:
			return (u) (respectSelection ? graph.selectedNodes() : graph.nodes());
		case EDGE:
			return (u) (respectSelection ? graph.selectedEdges() : graph.edges());
		default:
			// Only node and edge scopes have graph items; any other scope throws.
			throw new IllegalArgumentException("" + scope);
		}
	}

	private void setItems(u items) {
		if (items == null) {
			this.items = NO_ITEMS;
			return;
		}

		// The array is sized from size() up front and filled in loop order.
		GraphItem[] array = (GraphItem[]) new Object[items.size()];
		for (int i = 0; items.ok(); i++, items.next()) {
			array[i] = (GraphItem) items.current();
		}
		this.items = array;
	}

	@Override
	public int getColumnCount() {
		return attributes.length;
	}

	@Override
	public String getColumnName(int column) {
		if (column >= attributes.length) {
			return null;
		}
		return attributes[column];
	}

	@Override
	public int getRowCount() {
		return items.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A read-blocked network returns a plain string instead of an attribute value for every
		// cell.
		if (network != null && blockingManager != null && blockingManager.isReadBlocked(network)) {
			return "N/A";
		}
		AttributeInterface<GraphItem> attr = getAttribute(columnIndex);
		if (attr == null) {
			return null;
		}
		GraphItem item = getGraphItem(rowIndex);
		if (item == null) {
			return null;
		}
		return new DisplayableAttributeValue(attr, item);
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if (network != null && blockingManager != null && blockingManager.isWriteBlocked(network)) {
			return;
		}
		AttributeInterface<GraphItem> attr = getAttribute(columnIndex);
		if (attr == null) {
			return;
		}
		final GraphItem item = getGraphItem(rowIndex);
		if (item == null) {
			return;
		}
		// A null value, as the editor returns for set-to-default, still goes on to set; a non-null
		// value that fails conversion is dropped.
		Object newValue = Helper4Attributes.convertTo(attr.getType(), value);
		if (value != null && newValue == null) {
			return;
		}
		// The finally block sends the post event even if set throws, so pre and post events stay
		// paired.
		attr.getManager().fireAttributeValuePreEvent();
		try {
			attr.set(item, newValue);
		} finally {
			attr.getManager().fireAttributeValuePostEvent();
		}
	}

	@SuppressWarnings("unchecked")
	private AttributeInterface<GraphItem> getAttribute(int columnIndex) {
		// Out-of-range columns and a missing network both give null, which the callers treat as
		// nothing to show or edit.
		if (columnIndex >= attributes.length) {
			return null;
		}

		if (network == null) {
			return null;
		}

		return (AttributeInterface<GraphItem>) AttributeFactory.getAttributeManager(
				network, scope).getAttribute(attributes[columnIndex]);
	}

	private GraphItem getGraphItem(int rowIndex) {
		if (rowIndex >= items.length) {
			return null;
		}
		return items[rowIndex];
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return DisplayableAttributeValue.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// A cell is editable only when writes are not blocked and the column's attribute reports
		// itself writeable.
		if (network != null && blockingManager != null && blockingManager.isWriteBlocked(network)) {
			return false;
		}
		AttributeInterface<GraphItem> attr = getAttribute(column);
		if (attr == null) {
			return false;
		}
		return attr.isWriteable();
	}
}
