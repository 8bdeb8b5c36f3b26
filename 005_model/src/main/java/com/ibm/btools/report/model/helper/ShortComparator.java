/*
 * Compares two values for QuickSort by their short value, with any argument that is not a Short,
 * including null, treated as zero. When LogHelper tracing is enabled it logs both arguments on
 * entry and the result on exit.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

public class ShortComparator implements QuickSort.Comparator {

public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
	+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	public ShortComparator() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.report.model.helper.QuickSort.Comparator#Compare(java.lang.Object, java.lang.Object)
	 */
	public int Compare(Object obj1, Object obj2) {
		// start good message trace
		final String signature = "Compare"; //$NON-NLS-1$
		if (LogHelper.isTraceEnabled()) {
			String parmInfo = " [obj1 = " + obj1 + "]" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			+ " [obj2 = " //$NON-NLS-1$
			+ obj2 + "]"; //$NON-NLS-1$
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, signature,
					parmInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		// end good message trace
		Short sobj1 = null;
		Short sobj2 = null;

		// An argument of any other numeric type is not a Short and is ignored; for example, an
		// Integer 5 compares as 0.
		if (obj1 instanceof Short)
			sobj1 = (Short) obj1;

		if (obj2 instanceof Short)
			sobj2 = (Short) obj2;

		// With this substitution, Compare(null, (short) -3) compares 0 with -3 and gives a
		// positive result. Null therefore sorts after negatives and before positives.
		if (sobj1 == null)
			sobj1 = new Short((short) 0);

		if (sobj2 == null)
			sobj2 = new Short((short) 0);

		// Only the sign of the result matters to QuickSort; equal values give 0.
		int retVal = sobj1.compareTo(sobj2);
		// start good message trace
		if (LogHelper.isTraceEnabled()) {
			String retInfo = "Return Value= " + retVal; //$NON-NLS-1$
			LogHelper.traceExit(ModelPlugin.getDefault(), this, signature,
					retInfo, "com.ibm.btools.report.model"); //$NON-NLS-1$
		}
		// end good message trace
		return retVal;
	}
}
