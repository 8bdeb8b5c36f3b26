package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PieChart;
import com.ibm.btools.report.model.Section;

/**
 * This mof command add a pie chart object to the section object
 */
public class AddPieChartToSectionRPTCmd extends AddUpdatePieChartRPTCmd {
    /**
     * .intern() applies only to the last literal, so the field is not a compile-time constant and
     * is read from this class at run time, not inlined.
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
    public AddPieChartToSectionRPTCmd(Section context) {
        super(context, ModelPackage.eINSTANCE.getSection_ReportElements());
        
        // An id is assigned only when no element is passed in; the PieChart-taking constructors
        // leave the id of the given element as it is.
        setUid();
    }

    /**
     * Constructor
     * @param newElement
     * @param context
     */
    public AddPieChartToSectionRPTCmd(PieChart newElement, Section context) {
        super(newElement, context, ModelPackage.eINSTANCE.getSection_ReportElements());
    }

    /**
     * Constructor
     * @param context
     * @param index
     */
    public AddPieChartToSectionRPTCmd(Section context, int index) {
        // The index is handed to the superclass unchanged; no range check is done here.
        super(context, ModelPackage.eINSTANCE.getSection_ReportElements(), index);
        
        setUid();
    }

    /**
     * Constructor
     * @param newElement
     * @param context
     * @param index
     */
    public AddPieChartToSectionRPTCmd(PieChart newElement, Section context, int index) {
        super(newElement, context, ModelPackage.eINSTANCE.getSection_ReportElements(), index);
    }

    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }
}
