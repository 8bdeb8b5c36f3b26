package info.caldenia.uka.algo.utils;

import java.util.Iterator;
import java.util.List;

/**
 * Some additional methods for working with arrays.
 */
public class Helper4Array {

	private Helper4Array() {
		// nothing happens
	}

	/**
	 * Returns an independent copy of the specified array.
	 * 
	 * @param array
	 *            the array to clone.
	 * @return the clone.
	 */
	public static double[] cloneArray(double[] array) {
		double[] newarray = new double[array.length];

		System.arraycopy(array, 0, newarray, 0, array.length);

		return newarray;
	}

	/**
	 * Returns the index of the first occurrence of the specified object in this
	 * array, or -1 if this array does not contain this object.
	 */
	public static int indexOf(Object[] strings, Object string) {
		for (int i = 0; i < strings.length; i++) {
			// string must not be null. Null entries in the array simply do not match.
			if (string.equals(strings[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns a new array with the elements [begin..end[.
	 * 
	 * @param end
	 *            may be negative to denote an end index with regard to the end
	 *            of the array. For example, the argument -1 will remove the
	 *            last element.
	 */
	public static String[] subArray(String from[], int begin, int end) {
		// An end of zero or less counts from the array end. Example: length 5, begin 1, end -1
		// gives elements 1..3.
		if (end <= 0) {
			end = from.length + end;
		}
		String to[] = new String[end - begin];
		for (int i = begin; i < end; i++)
			to[i - begin] = from[i];

		return to;
	}

	public static String[] subArray(String from[], int begin) {
		// An end of 0 means the array length, so this copies from begin through the last element.
		return subArray(from, begin, 0);
	}

	/**
	 * Returns an index like indexOf, not a boolean. A null entry before a match throws
	 * NullPointerException.
	 */
	public static <T> int contains(T[] array, T searchobj) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(searchobj)) {
				return i;
			}
		}
		return -1;
	}

	public static int contains(int[] array, int searchobj) {
		for (int i = 0; i < array.length; i++) {
			if (array[i] == searchobj) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * ain needs at least list.size() entries; entries beyond that are left unchanged.
	 */
	public static <T> void copy(List<T> list, T[] ain) {
		int idx = 0;
		T obj;
		for (Iterator<T> it = list.iterator(); it.hasNext();) {
			obj = it.next();
			ain[idx] = obj;
			idx++;
		}
	}

}
