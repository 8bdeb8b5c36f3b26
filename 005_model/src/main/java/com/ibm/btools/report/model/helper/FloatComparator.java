/*
 * Orders two values as floats for QuickSort through Float.compareTo, which, unlike the primitive
 * operators, puts NaN above every other value and -0.0f below 0.0f. A non-Float argument, null
 * included, is read as 0.0f.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

public class FloatComparator implements QuickSort.Comparator {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    public int Compare(Object obj1, Object obj2) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "Compare";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [obj1 = " + obj1 + "]" + " [obj2 = " + obj2 + "]", "com.ibm.btools.report.model");
        }
        Float float1 = null;
        Float float2 = null;
        if (obj1 instanceof Float) {
            float1 = (Float)obj1;
        }
        if (obj2 instanceof Float) {
            float2 = (Float)obj2;
        }
        // A missing value therefore ties with 0.0f but sorts after -0.0f and before NaN;
        // Compare(null, 2.5f) returns a negative number.
        if (float1 == null) {
            float1 = new Float(0.0f);
        }
        if (float2 == null) {
            float2 = new Float(0.0f);
        }
        int result = float1.compareTo(float2);
        if (LogHelper.isTraceEnabled()) {
            String methodName = "Compare";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + result, "com.ibm.btools.report.model");
        }
        return result;
    }
}
