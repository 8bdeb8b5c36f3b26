// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.util;

import java.util.Vector;

/**
 * Stand-in for the modelling product's default name helper (not available): the base name, or the
 * base name with the first free number appended ("Name", "Name (2)", ...).
 */
public class DefaultNameHelper {
	public static String getDefaultName(Vector existingNames, String baseName) {
		if (existingNames == null || !existingNames.contains(baseName))
			return baseName;
		int i = 2;
		while (existingNames.contains(baseName + " (" + i + ")")) //$NON-NLS-1$ //$NON-NLS-2$
			i++;
		return baseName + " (" + i + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
