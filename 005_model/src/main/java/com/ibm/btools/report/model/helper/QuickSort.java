package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

/**
 * An implementation of the quick sort algorithm that can be used to sort arrays.
 */
public class QuickSort {

	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/*
	 * The test below illustrates that the sort works correctly.
	 */
	public static void main(String[] args) {
		String list[] = { "CC", "AK", "KT", "HN", "AF", "HM", "TM", "PM", "AM",
				"AB", "TG", "GT", "BB", "DE", "IL", "QU", "SD" };

		for (int i = 0; i < list.length; i++)
			System.out.println(list[i]);

		System.out.println("==============");

		// String.compareTo orders by UTF-16 code units, not by locale.
		QuickSort.sort(list, new QuickSort.Comparator() {
			// Comparator logic for strings
			public int Compare(Object obj1, Object obj2) {
				return ((String) obj1).compareTo((String) obj2);
			}
		});

		for (int i = 0; i < list.length; i++)
			System.out.println(list[i]);
	}

	/**
	 * An interface representing a comparison of two objects.
	 *  
	 */
	public interface Comparator {

		String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
			+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

		/* (non-Javadoc)
		 * Compares two objects
		 *
		 * @param obj1 The object to be compared
		 * @param obj2 The object to be compared
		 *
		 * @return a negative value if obj1 < obj2; 0 if obj1 = obj2; a positive value if obj1 > obj2
		 */
		int Compare(Object obj1, Object obj2);
	}

	/* (non-Javadoc)
	 * This method performs a quick sort on an array of the objects, using
	 * the specified comparison logic.
	 *
	 * @param a The array to be sorted
	 * @param comparator The comparison logic
	 */
	public static void sort(Object[] a, Comparator comparator) {
		// start good message trace
		if (LogHelper.isTraceEnabled()) {
			String signature = "sort"; //$NON-NLS-1$
			String parmInfo = " [a = " + a + "]" + " [comparator = " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					comparator + "]"; //$NON-NLS-1$
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, signature,
					parmInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		// end good message trace
		sort(a, 0, a.length - 1, comparator);
	}

	/**
	 * Partitions around a pivot value, then recurses on each side. After the while loop right <
	 * left, every element in low..right compares <= pivot, and every element in left..high
	 * compares >= pivot. The order of equal elements is not kept.
	 */
	private static void sort(Object[] a, int low, int high,
			Comparator comparator) {
		int left = low;
		int right = high;

		if (high > low) {
			// The pivot is held by value, not by index, because later swaps may move the element
			// it came from.
			Object pivot = a[(low + high) / 2];
			while (left <= right) {
				// The left < high and right > low bounds keep both scans inside the range even if
				// the comparator is inconsistent.
				while (left < high && comparator.Compare(a[left], pivot) < 0)
					++left;

				while (right > low && comparator.Compare(a[right], pivot) > 0)
					--right;

				// Both indexes advance past a pair equal to the pivot as well. This keeps the
				// split near the middle when many keys are equal.
				if (left <= right) {
					if (comparator.Compare(a[left], a[right]) != 0)
						swap(a, left, right);
					++left;
					--right;
				}
			}

			if (low < right)
				sort(a, low, right, comparator);

			if (left < high)
				sort(a, left, high, comparator);
		}
	}

	private static void swap(Object a[], int i, int j) {
		Object T;
		T = a[i];
		a[i] = a[j];
		a[j] = T;
	}
}
