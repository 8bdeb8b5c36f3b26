package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.SubReport;

/**
 * This mof command add a Report master to the subReport object
 */
public class AddReportMasterToSubReportRPTCmd extends
		AddUpdateReportMasterRPTCmd {
    public static final String copyright =
        "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 " +
        "(C) Copyright Example Vendor 2003, 2011. All Rights Reserved. " +
        "U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	/**
	 * Constructor
	 * @param context
	 */
	public AddReportMasterToSubReportRPTCmd(SubReport context) {
		// Targets the same SubReport report feature as AddReportToSubReportRPTCmd.
		super(context, ModelPackage.eINSTANCE.getSubReport_Report());
		
		// Only this constructor assigns an id; a ReportMaster passed to the other constructor gets
		// no id from this class.
		setUid();
	}
	/**
	 * Constructor
	 * @param newElement
	 * @param context
	 */
	public AddReportMasterToSubReportRPTCmd(ReportMaster newElement,
			SubReport context) {

		super(newElement, context, ModelPackage.eINSTANCE.getSubReport_Report());
	}
    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }

}
