/*
 * Orders two values as java.util.Date for QuickSort by delegating to Date.compareTo, which
 * compares millisecond timestamps. Any argument that is not a Date, null included, becomes the
 * epoch Date(0). A missing date therefore sorts after dates before 1970 and before later ones; for
 * example Compare(null, new Date(1000)) returns a negative value.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

import java.util.Date;

public class DateComparator implements QuickSort.Comparator {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    public int Compare(Object obj1, Object obj2) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "Compare";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [obj1 = " + obj1 + "]" + " [obj2 = " + obj2 + "]", "com.ibm.btools.report.model");
        }
        Date date1 = null;
        Date date2 = null;
        if (obj1 instanceof Date) {
            date1 = (Date)obj1;
        }
        if (obj2 instanceof Date) {
            date2 = (Date)obj2;
        }
        // Compare(null, null) becomes epoch against epoch and returns 0.
        if (date1 == null) {
            date1 = new Date(0);
        }
        if (date2 == null) {
            date2 = new Date(0);
        }
        int result = date1.compareTo(date2);
        if (LogHelper.isTraceEnabled()) {
            String methodName = "Compare";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + result, "com.ibm.btools.report.model");
        }
        return result;
    }
}
