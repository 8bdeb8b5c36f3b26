/*
 * Orders two values as booleans for QuickSort, putting false before true. Anything that is not a
 * Boolean, null included, counts as false, so mixed or missing values never throw. Tracing wraps
 * each call when it is enabled.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

public class BooleanComparator implements QuickSort.Comparator {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    public int Compare(Object obj1, Object obj2) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "Compare";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [obj1 = " + obj1 + "]" + " [obj2 = " + obj2 + "]", "com.ibm.btools.report.model");
        }
        Boolean bool1 = null;
        Boolean bool2 = null;
        if (obj1 instanceof Boolean) {
            bool1 = (Boolean)obj1;
        }
        if (obj2 instanceof Boolean) {
            bool2 = (Boolean)obj2;
        }
        // Defaulting both sides to false lets the tests below treat every input the same way; for
        // example Compare(null, Boolean.TRUE) becomes false against true and returns -1.
        if (bool1 == null) {
            bool1 = new Boolean(false);
        }
        if (bool2 == null) {
            bool2 = new Boolean(false);
        }
        // true against false is the only case that gives a positive result.
        if (bool1.booleanValue() && !bool2.booleanValue()) {
            if (LogHelper.isTraceEnabled()) {
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "Compare", "Return Value= 1", "com.ibm.btools.report.model");
            }
            return 1;
        }
        // Equal values, both true or both false, compare as 0, so a non-Boolean object and
        // Boolean.FALSE are treated as ties.
        if (bool1.booleanValue() && bool2.booleanValue() || !bool1.booleanValue() && !bool2.booleanValue()) {
            if (LogHelper.isTraceEnabled()) {
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "Compare", "Return Value= 0", "com.ibm.btools.report.model");
            }
            return 0;
        }
        if (!bool1.booleanValue() && bool2.booleanValue()) {
            if (LogHelper.isTraceEnabled()) {
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "Compare", "Return Value= -1", "com.ibm.btools.report.model");
            }
            return -1;
        }
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "Compare", "Return Value= -1", "com.ibm.btools.report.model");
        }
        return -1;
    }
}
