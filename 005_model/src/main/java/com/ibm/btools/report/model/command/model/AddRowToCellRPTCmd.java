package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Row;

/**
 * This mof command add a row to the cell object
 */
public class AddRowToCellRPTCmd
    extends AddUpdateRowRPTCmd {
    public static final String copyright =
        "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 " +
        "(C) Copyright Example Vendor 2003, 2011. All Rights Reserved. " +
        "U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
    /**
     * Constructor
     * @param context
     */
    public AddRowToCellRPTCmd(Cell context) {
        // Uses the same Cell element feature as the pie chart and rectangle add-to-cell commands.
        super(context, ModelPackage.eINSTANCE.getCell_Element());
        
        // Only this constructor assigns an id; a Row passed to the other constructor gets no id
        // here.
        setUid();
    }

    /**
     * Constructor
     * @param newElement
     * @param context
     */
    public AddRowToCellRPTCmd(Row newElement, Cell context) {
        super(newElement, context, ModelPackage.eINSTANCE.getCell_Element());
    }

    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }

}
