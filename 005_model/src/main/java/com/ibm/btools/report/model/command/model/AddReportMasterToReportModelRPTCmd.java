package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportModel;

/**
 * Add a report master to the report model object
 */
public class AddReportMasterToReportModelRPTCmd extends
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
	public AddReportMasterToReportModelRPTCmd(ReportModel context) {
		// Uses the same ReportModel reports feature as AddReportToReportModelRPTCmd, so both
		// commands add into one feature.
		super(context, ModelPackage.eINSTANCE.getReportModel_Reports());
		
		// An id is assigned only when no ReportMaster is passed in; the element-taking
		// constructors set none.
		setUid();
	}
	/**
	 * Constructor
	 * @param newObject
	 * @param context
	 */
	public AddReportMasterToReportModelRPTCmd(ReportMaster newObject,
			ReportModel context) {

		super(newObject, context, ModelPackage.eINSTANCE.getReportModel_Reports());
	}

	/**
	 * Constructor
	 * @param context
	 * @param index
	 */
	public AddReportMasterToReportModelRPTCmd(ReportModel context, int index) {

		// The index goes to the superclass unchanged; this class does no range check on it.
		super(context, ModelPackage.eINSTANCE.getReportModel_Reports(), index);
		
		setUid();
	}
	/**
	 * Constructor
	 * @param newObject
	 * @param context
	 * @param index
	 */
	public AddReportMasterToReportModelRPTCmd(ReportMaster newObject,
			ReportModel context, int index) {

		super(newObject, context, ModelPackage.eINSTANCE.getReportModel_Reports(), index);
	}
    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }


}
