package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Row;
import com.ibm.btools.report.model.Table;

/**
 * This mof command add a row object to the table object
 */
public class AddRowToTableRPTCmd
    extends AddUpdateRowRPTCmd {
    /**
     * .intern() applies only to the last literal, so the field is not a compile-time constant and
     * is not inlined into other classes.
     */
    public static final String copyright =
        "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 " +
        "(C) Copyright Example Vendor 2003, 2011. All Rights Reserved. " +
        "U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
    /**
     * Constructor
     * @param context
     */
    public AddRowToTableRPTCmd(Table context) {
        super(context, ModelPackage.eINSTANCE.getTable_Rows());
        
        // An id is assigned only when no Row is passed in; the Row-taking constructors set none.
        setUid();
    }

    /**
     * Constructor
     * @param newElement
     * @param context
     */
    public AddRowToTableRPTCmd(Row newElement, Table context) {
        super(newElement, context, ModelPackage.eINSTANCE.getTable_Rows());
    }

    /**
     * Constructor
     * @param context
     * @param index
     */
    public AddRowToTableRPTCmd(Table context, int index) {
        // The index goes to the superclass unchanged; this class does no range check on it.
        super(context, ModelPackage.eINSTANCE.getTable_Rows(), index);
        
        setUid();
    }

    /**
     * Constructor
     * @param newElement
     * @param context
     * @param index
     */
    public AddRowToTableRPTCmd(Row newElement, Table context, int index) {
        super(newElement, context, ModelPackage.eINSTANCE.getTable_Rows(), index);
    }

    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }

}
