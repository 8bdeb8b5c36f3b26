/*
 * Holds one grouping choice for a report: the column to group on, the field taken from that
 * column, and a sorting method. The field has only a private setter and is filled by
 * setColumnData, which copies the column's current field, so the two stay paired only as of that
 * call. The fields are package-private, so classes in this package can bypass the setters.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.SortingMethod;
import com.ibm.btools.util.logging.LogHelper;

public class GroupData {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
    /**
     * Read back by getColumnData; null until setColumnData is called.
     */
    ColumnData columnData;
    Field field;
    SortingMethod sortingMethod;

    public ColumnData getColumnData() {
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getColumnData", "", "com.ibm.btools.report.model");
        }
        if (LogHelper.isTraceEnabled()) {
            String methodName = "getColumnData";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + this.columnData, "com.ibm.btools.report.model");
        }
        return this.columnData;
    }

    /**
     * Requires a non-null value, because its field is read right away. If that ColumnData later
     * gets a different field through its setField, getField here still returns the old one.
     */
    public void setColumnData(ColumnData value) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "setColumnData";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [ColumnData = " + value + "]", "com.ibm.btools.report.model");
        }
        this.columnData = value;
        this.setField(value.getField());
    }

    /**
     * Stored as given, with no check; null is accepted.
     */
    public void setSortingMethod(SortingMethod method) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "setSortingMethod";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [method = " + method + "]", "com.ibm.btools.report.model");
        }
        this.sortingMethod = method;
    }

    public SortingMethod getSortingMethod() {
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getSortingMethod", "", "com.ibm.btools.report.model");
        }
        if (LogHelper.isTraceEnabled()) {
            String methodName = "getSortingMethod";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + this.sortingMethod, "com.ibm.btools.report.model");
        }
        return this.sortingMethod;
    }

    public Field getField() {
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getField", "", "com.ibm.btools.report.model");
        }
        if (LogHelper.isTraceEnabled()) {
            String methodName = "getField";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + this.field, "com.ibm.btools.report.model");
        }
        return this.field;
    }

    /**
     * Private, so the field changes only through setColumnData.
     */
    private void setField(Field fld) {
        this.field = fld;
    }
}
