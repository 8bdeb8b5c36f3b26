package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PieChart;

/**
 * This mof command add a pie chart object to the cell object
 */
public class AddPieChartToCellRPTCmd extends AddUpdatePieChartRPTCmd {
    /**
     * .intern() binds only to the last literal, so this field is not a compile-time constant and
     * is not inlined into classes that read it.
     */
    public static final String copyright =
        "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 " +
        "(C) Copyright Example Vendor 2003, 2011. All Rights Reserved. " +
        "U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
    /**
     * Constructor
     * @param context the Cell
     */
    public AddPieChartToCellRPTCmd(Cell context) {
        super(context, ModelPackage.eINSTANCE.getCell_Element());
        
        // Only this constructor assigns an id; the constructor taking a PieChart sets no id on the
        // element it is given.
        setUid();
    }

    /**
     * Constructor
     * @param newElement
     * @param context
     */
    public AddPieChartToCellRPTCmd(PieChart newElement, Cell context) {
        super(newElement, context, ModelPackage.eINSTANCE.getCell_Element());
    }

    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }
}
