/*
 * Builds a square matrix over the attribute's network, taking all of its nodes or only the
 * selected ones, sorted by a label attribute. Row i and column i+1 both stand for nodes[i], and
 * column 0 shows the row labels. Each other cell wraps the attribute with its row entry as source
 * and its column entry as target. Writes go back through the attribute between pre and post
 * events.
 */
package info.caldenia.attributes.gui.edit;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.base.Network;
import info.caldenia.selection.gui.DisplayableAttributeValue;
import info.caldenia.selection.gui.NullableNaturalComparator;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * basically a table calculating what to put where - the nodes make up both the rows and the columns,
 * the first column holding the node labels, and cells are drawn by
 * @see info.caldenia.selection.gui.DisplayableAttributeValueCellRenderer
 * and or edited by
 * @see info.caldenia.attributes.gui.edit.ShowAndEditEditor
 */
public class DyadInspectorTableModel extends AbstractTableModel {
	/**
	 * Null labels sort first, two Comparable labels go through NullableNaturalComparator, and any
	 * other pair is compared by their toString forms.
	 */
	private class LabelComparator implements Comparator<p> {
		
		private final NullableNaturalComparator comparator = new NullableNaturalComparator();

		@SuppressWarnings("unchecked")
		@Override
		public int compare(p n1, p n2) {
			Object l1 = label.get(n1);
			Object l2 = label.get(n2);
			if (l1 == null && l2 == null) {
				return 0;
			} else if (l1 == null) {
				return -1;
			} else if (l2 == null) {
				return 1;
			} else if (!(l1 instanceof Comparable<?>) || !(l2 instanceof Comparable<?>)) {
				return comparator.compare(l1.toString(), l2.toString());
			} else {
				Comparable<Object> cl1 = (Comparable<Object>)l1;
				Comparable<Object> cl2 = (Comparable<Object>)l2;
				return comparator.compare(cl1, cl2);
			}
		}
	}

	private final LabelComparator labelComparator = new LabelComparator();
	private DyadAttribute attribute;
	private p[] nodes;
	private AttributeInterface<p> label;

	public void setAttribute(DyadAttribute attr, AttributeInterface<p> labelNode, boolean respectSelection) {
		this.label = null;
		this.attribute = attr;

		if (attribute != null) {
			Network nw = this.attribute.getManager().getNetwork();
			// The label is assigned before the sort below because labelComparator reads this
			// field.
			this.label = labelNode;
			V g = nw.getGraph2D();
			q nIter = respectSelection ? g.selectedNodes() : g.nodes();
			this.nodes = new p[nIter.size()];
			for (int i = 0; nIter.ok(); ++i) {
				this.nodes[i] = nIter.node();
				nIter.next();
			}
			Arrays.sort(this.nodes, labelComparator);
		} else {
			this.nodes = null;
		}
		// A structure change is fired rather than a data change, because the column count follows
		// the node count.
		this.fireTableStructureChanged();
	}

	@Override
	public Class<?> getColumnClass(int column) {
		if (column == 0) {
			return String.class;
		} else {
			return DisplayableAttributeValue.class;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			return false;
		} else {
			return attribute.isWriteable();
		}
	}

	@Override
	public int getRowCount() {
		return nodes == null ? 0 : nodes.length;
	}

	@Override
	public int getColumnCount() {
		// One extra column holds the labels: three entries give three rows and four columns.
		return nodes == null ? 0 : getRowCount() + 1;
	}

	@Override
	public Object getValueAt(int i, int j) {
		if (j == 0) {
			// Row headers reuse the column naming shifted by one, so row i shows the same label as
			// column i+1.
			return getColumnName(i + 1);
		} else {
			p source = nodes[i];
			p target = nodes[j - 1];
			// Example: getValueAt(0, 2) pairs nodes[0] as source with nodes[1] as target, and
			// getValueAt(1, 2) is the diagonal cell of nodes[1].
			return new DisplayableAttributeValue(attribute, source, target);
		}
	}
	
	@Override
	public void setValueAt(Object obj, int i, int j) {
		if (!attribute.isWriteable()) {
			return;
		}
		p source = nodes[i];
		p target = nodes[j - 1];
		// The post event sits in finally so it fires even when set throws, which keeps every pre
		// event paired.
		attribute.getManager().fireAttributeValuePreEvent();
		try {
			attribute.set(source, target, obj);
		} finally {
			attribute.getManager().fireAttributeValuePostEvent();
		}
	}

	@Override
	public String getColumnName(int j) {
		if (label == null) {
			// Without a label attribute, every header reads X, including the first column's; X is
			// also used when a label value converts to null.
			return "X";
		}
		if (j == 0) {
			return label.getName();
		} else {
			String string = Helper4Attributes.convertToString(label.get(nodes[j - 1]));
			if (string == null) {
				return "X";
			}
			return string;
		}
	}
}
