/*
 * Natural-order comparator that accepts nulls and sorts them first; two nulls compare as equal.
 */
package info.caldenia.selection.gui;

import java.util.Comparator;

public class NullableNaturalComparator<T extends Comparable<T>> implements
		Comparator<T> {
	@Override
	public int compare(T first, T second) {
		if (first == null && second == null) {
			return 0;
		} else if (first == null) {
			return -1;
		} else if (second == null) {
			return 1;
		} else {
			return first.compareTo(second);
		}

	}
}
