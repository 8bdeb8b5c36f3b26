package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;

/**
 * This mof command add a report Container to its parent report
 *
 */
public class AddReportContainerToReportRPTCmd extends
		AddUpdateReportContainerRPTCmd {
    /**
     * .intern() binds only to the last literal, so this field is not a compile-time constant and
     * is not inlined elsewhere.
     */
    public static final String copyright =
        "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 " +
        "(C) Copyright Example Vendor 2003, 2011. All Rights Reserved. " +
        "U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	/**
	 * @param context
	 */
	public AddReportContainerToReportRPTCmd(Report context) {
		super(context, ModelPackage.eINSTANCE.getReport_Container());
		
		// Only this constructor assigns an id; a ReportContainer passed to the other constructor
		// gets no id from this class.
		setUid();

	}
	/**
	 * @param newElement
	 * @param context
	 */
	public AddReportContainerToReportRPTCmd(ReportContainer newElement,
			Report context) {

		super(newElement, context, ModelPackage.eINSTANCE.getReport_Container());
	}
    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }
}
