package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;

/**
 * This mof command add a Report object to the Report Model object
 */
public class AddReportToReportModelRPTCmd extends
		AddUpdateReportRPTCmd {
    /**
     * .intern() applies only to the last literal, so the field is not a compile-time constant and
     * is not inlined elsewhere.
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
	public AddReportToReportModelRPTCmd(ReportModel context) {
		super(context, ModelPackage.eINSTANCE.getReportModel_Reports());
		
		// An id is assigned only when no Report is passed in; the element-taking constructors set
		// none.
		setUid();
	}
	/**
	 * Constructor
	 * @param newElement
	 * @param context
	 */
	public AddReportToReportModelRPTCmd(Report newElement, ReportModel context) {
		super(newElement, context, ModelPackage.eINSTANCE.getReportModel_Reports());
	}

	/**
	 * Constructor
	 * @param context
	 * @param index
	 */
	public AddReportToReportModelRPTCmd(ReportModel context, int index) {

		// The index goes to the superclass unchanged; this class does no range check on it.
		super(context, ModelPackage.eINSTANCE.getReportModel_Reports(), index);
		
		setUid();
	}
	/**
	 * Constructor
	 * @param newElement
	 * @param context
	 * @param index
	 */
	public AddReportToReportModelRPTCmd(Report newElement,
			ReportModel context, int index) {

		super(newElement, context, ModelPackage.eINSTANCE.getReportModel_Reports(), index);
	}
    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }

}
