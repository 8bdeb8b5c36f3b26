/*
 * Orders two values as doubles for QuickSort through Double.compareTo, which, unlike the primitive
 * operators, puts NaN above every other value and -0.0 below 0.0. A non-Double argument, null
 * included, is read as 0.0.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

public class DoubleComparator implements QuickSort.Comparator {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    public int Compare(Object obj1, Object obj2) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "Compare";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [obj1 = " + obj1 + "]" + " [obj2 = " + obj2 + "]", "com.ibm.btools.report.model");
        }
        Double dbl1 = null;
        Double dbl2 = null;
        if (obj1 instanceof Double) {
            dbl1 = (Double)obj1;
        }
        if (obj2 instanceof Double) {
            dbl2 = (Double)obj2;
        }
        // A missing value therefore ties with 0.0 but sorts after -0.0 and before NaN;
        // Compare(null, -1.5) returns a positive number.
        if (dbl1 == null) {
            dbl1 = new Double(0.0);
        }
        if (dbl2 == null) {
            dbl2 = new Double(0.0);
        }
        int result = dbl1.compareTo(dbl2);
        if (LogHelper.isTraceEnabled()) {
            String methodName = "Compare";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + result, "com.ibm.btools.report.model");
        }
        return result;
    }
}
