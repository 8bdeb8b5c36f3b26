/*
 * Orders two values as ints for a QuickSort.Comparator caller. Any argument that is not an
 * Integer, including null, is compared as 0. When tracing is on, the arguments are logged on entry
 * and the result on exit.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

/**
 * IntegerComparator is an implementation of the QuickSort.Comparator interface.  The
 * compare routine compares two integer objects.
 */
public class IntegerComparator
implements QuickSort.Comparator {
	
	public static final String copyright =
		"Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. " +
		"All Rights Reserved. " +
		"U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Integer comparison routine; values that are not Integers count as 0.
	 */
	@Override
	public int Compare(Object obj1, Object obj2) {
		// The trace text is built only inside this check, so no string work happens when tracing
		// is off.
		if (LogHelper.isTraceEnabled()) {
			String methodName = "Compare";
			StringBuffer buffer = new StringBuffer();
			buffer.append(" [obj1 = ").append(obj1).append("]");
			buffer.append(" [obj2 = ").append(obj2).append("]");
			String methodArgs = buffer.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
		}
    Integer int1 = null;
    Integer int2 = null;
    if (obj1 instanceof Integer)
      int1 = (Integer) obj1;
    if (obj2 instanceof Integer)
      int2 = (Integer) obj2;
    // An unmatched or null argument counts as 0. For example, Compare("7", 3) compares 0 with 3
    // and returns a negative value.
    if (int1 == null)
      int1 = new Integer(0);
    if (int2 == null)
      int2 = new Integer(0);
    // Only the sign of the result matters: negative, zero or positive, as Integer.compareTo
    // returns.
    int result = int1.compareTo(int2);
    if (LogHelper.isTraceEnabled()) {
    	String methodName = "Compare";
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("Return Value= ").append(result);
    	String methodArgs = buffer.toString();
    	LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
    } 
    return result;
	}
}
