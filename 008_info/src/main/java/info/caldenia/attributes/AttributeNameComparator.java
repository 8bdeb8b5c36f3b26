package info.caldenia.attributes;

import java.util.Comparator;

/**
 * Orders attribute names ignoring case; names that differ only in case keep a fixed order.
 */
public class AttributeNameComparator implements Comparator<String> {
	@Override
	public int compare(String name1, String name2) {
		int c = name1.compareToIgnoreCase(name2);
		return c != 0 ? c : name1.compareTo(name2);
	}
}
