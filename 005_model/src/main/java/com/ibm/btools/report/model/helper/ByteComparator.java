/*
 * Orders two values as bytes for QuickSort by delegating to Byte.compareTo. Any argument that is
 * not a Byte, null included, is read as zero, so it sorts after negative bytes and before positive
 * ones.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

public class ByteComparator implements QuickSort.Comparator {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    public int Compare(Object obj1, Object obj2) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "Compare";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [obj1 = " + obj1 + "]" + " [obj2 = " + obj2 + "]", "com.ibm.btools.report.model");
        }
        Byte by1 = null;
        Byte by2 = null;
        if (obj1 instanceof Byte) {
            by1 = (Byte)obj1;
        }
        if (obj2 instanceof Byte) {
            by2 = (Byte)obj2;
        }
        // Zero stands in for a missing value: Compare((byte)5, "x") compares 5 with 0 and returns
        // a positive number.
        if (by1 == null) {
            by1 = new Byte((byte)0);
        }
        if (by2 == null) {
            by2 = new Byte((byte)0);
        }
        int result = by1.compareTo(by2);
        if (LogHelper.isTraceEnabled()) {
            String methodName = "Compare";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + result, "com.ibm.btools.report.model");
        }
        return result;
    }
}
