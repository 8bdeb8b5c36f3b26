/*
 * Wraps a report Field as a column, fixing its display name and description at construction and
 * optionally linking it to an owning MetaClass. The name and description are read from the field
 * once, in the constructor, so a later setField changes what getField returns but not those two
 * strings. getFullDesc joins the parent's label to the column description and returns null until
 * setParent has supplied a parent. Every accessor traces entry and exit when tracing is enabled.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.util.logging.LogHelper;

public class ColumnData {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
    private String columnName;
    private String columnDescription;
    private Field field;
    private MetaClass parent;

    /**
     * The field must be non-null, because its name is read immediately. A description that is null
     * or only whitespace falls back to the field name, so getColumnDescription still has a label
     * for such fields.
     */
    public ColumnData(Field field) {
        this.field = field;
        this.columnName = field.getName();
        boolean descriptionIsEmpty = field.getDescription() == null || field.getDescription().trim().length() == 0;
        this.columnDescription = descriptionIsEmpty ? field.getName() : field.getDescription();
    }

    public String getColumnName() {
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getColumnName", "", "com.ibm.btools.report.model");
        }
        if (LogHelper.isTraceEnabled()) {
            String methodName = "getColumnName";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + this.columnName, "com.ibm.btools.report.model");
        }
        return this.columnName;
    }

    public String getColumnDescription() {
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getColumnDescription", "", "com.ibm.btools.report.model");
        }
        if (LogHelper.isTraceEnabled()) {
            String methodName = "getColumnDescription";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + this.columnDescription, "com.ibm.btools.report.model");
        }
        return this.columnDescription;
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
     * Only replaces the stored field; columnName and columnDescription keep the values taken from
     * the field given to the constructor.
     */
    public void setField(Field field) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "setField";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [field = " + field + "]", "com.ibm.btools.report.model");
        }
        this.field = field;
    }

    public MetaClass getParent() {
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getParent", "", "com.ibm.btools.report.model");
        }
        if (LogHelper.isTraceEnabled()) {
            String methodName = "getParent";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + this.parent, "com.ibm.btools.report.model");
        }
        return this.parent;
    }

    /**
     * Accepts null, which makes getFullDesc return null again.
     */
    public void setParent(MetaClass parent) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "setParent";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [class1 = " + parent + "]", "com.ibm.btools.report.model");
        }
        this.parent = parent;
    }

    /**
     * Uses the parent's description, or its name when the description is null or blank, and joins
     * it to the column description with a dot. For example, a parent named Order with a blank
     * description and a column described as Total amount gives "Order.Total amount".
     * String.valueOf turns a null parent name into the text "null".
     */
    public String getFullDesc() {
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getFullDesc", "", "com.ibm.btools.report.model");
        }
        if (this.getParent() != null) {
            boolean parentDescEmpty = this.getParent().getDescription() == null || this.getParent().getDescription().trim().length() == 0;
            String parentdesc = parentDescEmpty ? this.getParent().getName() : this.getParent().getDescription();
            String retVal = String.valueOf(parentdesc) + "." + this.getColumnDescription();
            if (LogHelper.isTraceEnabled()) {
                String methodName = "getFullDesc";
                LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + retVal, "com.ibm.btools.report.model");
            }
            return retVal;
        }
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "getFullDesc", "null", "com.ibm.btools.report.model");
        }
        return null;
    }
}
