/*
 * Table row sorter that compares the raw cell values of every column with the null-tolerant
 * natural comparator instead of comparing their string form.
 */
package info.caldenia.selection.gui;

import java.util.Comparator;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class NullableTableSorter extends TableRowSorter<TableModel> {
	
	/**
	 * A single instance serves all columns.
	 */
	private final NullableNaturalComparator<?> comparator = new NullableNaturalComparator<>();

	public NullableTableSorter(TableModel model) {
		super(model);
	}

	@Override
	public Comparator<?> getComparator(int column) {
		return comparator;
	}

	@Override
	protected boolean useToString(int column) {
		// With false, cell objects such as DisplayableAttributeValue and Integer counts reach the
		// comparator directly rather than as toString text.
		return false;
	}
	
}
