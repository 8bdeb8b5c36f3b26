/*
 * Orders two values as longs for a QuickSort.Comparator caller. Any argument that is not a Long,
 * including null, is compared as 0. When tracing is on, the arguments are logged on entry and the
 * result on exit.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

/**
 * LongComparator is an implementation of the QuickSort.Comparator interface.  
 */
public class LongComparator
implements QuickSort.Comparator {
	
	public static final String copyright =
		"Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. " +
		"All Rights Reserved. " +
		"U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Long comparison routine; values that are not Longs count as 0.
	 */
	@Override
	public int Compare(Object obj1, Object obj2) {
	    if (LogHelper.isTraceEnabled()) {
	        String methodName = "Compare";
	        StringBuffer buffer = new StringBuffer();
	        buffer.append(" [obj1 = ").append(obj1).append("]");
	        buffer.append(" [obj2 = ").append(obj2).append("]");
	        String methodArgs = buffer.toString();
	        LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
	    }
    Long long1 = null;
    Long long2 = null;
    // The check is for Long only, so an Integer argument does not match. For example,
    // Compare(Integer 5, Long 3) compares 0 with 3 and returns a negative value.
    if (obj1 instanceof Long)
      long1 = (Long) obj1;
    if (obj2 instanceof Long)
        long2 = (Long) obj2;
    if (long1 == null)
        long1 = new Long(0);
    if (long2 == null)
        long2 = new Long(0);
    // Only the sign of the result matters, and neither argument can be null here.
    int result = long1.compareTo(long2);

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
