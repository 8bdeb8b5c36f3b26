// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.util;

/**
 * Stand-in for the modelling product's string helper (not available): literal (not regular
 * expression) replacement.
 */
public class StringHelper {
	public static String replaceAll(String source, String target, String replacement) {
		if (source == null || target == null || target.length() == 0)
			return source;
		return source.replace(target, replacement == null ? "" : replacement); //$NON-NLS-1$
	}

	public static String replaceFirst(String source, String target, String replacement) {
		if (source == null || target == null || target.length() == 0)
			return source;
		int i = source.indexOf(target);
		if (i < 0)
			return source;
		return source.substring(0, i) + (replacement == null ? "" : replacement) + source.substring(i + target.length()); //$NON-NLS-1$
	}
}
