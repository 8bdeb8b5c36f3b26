package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

import java.text.Collator;

/**
 * An implementation of the <code>Comparator</code> interface that compares two strings.
 */
public class StringComparator implements
	QuickSort.Comparator {

	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	public StringComparator() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.report.model.helper.QuickSort.Comparator#Compare(java.lang.Object, java.lang.Object)
	 */
	public int Compare(Object obj1, Object obj2) {
		// start good message trace
	    final String signature = "Compare"; //$NON-NLS-1$
	    if (LogHelper.isTraceEnabled()) {
	      String parmInfo =
	        " [obj1 = " + obj1 + "]" + " [obj2 = " + obj2 + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	      LogHelper.traceEntry(ModelPlugin.getDefault(), this, signature, parmInfo,
	        "com.ibm.btools.report.model"); //$NON-NLS-1$
	    }
	    // end good message trace

		String sobj1 = null;
		String sobj2 = null;

		// A null or non-String argument is compared as an empty string, so mixed arrays can be
		// sorted without a ClassCastException.
		if (obj1 instanceof String) {
			sobj1 = (String) obj1;
		}

		if (obj2 instanceof String) {
			sobj2 = (String) obj2;
		}

		if (sobj1 == null)
			sobj1 = new String(""); //$NON-NLS-1$

		if (sobj2 == null)
			sobj2 = new String(""); //$NON-NLS-1$

		// Collator.getInstance uses the JVM default locale, so the order can differ from
		// String.compareTo and between locales. The collator is fetched again on every comparison.
		int retVal = Collator.getInstance().compare(sobj1, sobj2);
	    // start good message trace
	    if (LogHelper.isTraceEnabled()) {
	      String retInfo = "Return Value= " + retVal; //$NON-NLS-1$
	      LogHelper.traceExit(ModelPlugin.getDefault(), this, signature, retInfo,
	        "com.ibm.btools.report.model"); //$NON-NLS-1$
	    }
	    // end good message trace
		return retVal;
	}
}
