package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportPage;

/**
 * This mof command add report page to its parent report container
 *
 */
public class AddReportPageToReportContainerRPTCmd extends
		AddUpdateReportPageRPTCmd {
    /**
     * .intern() binds only to the last literal, so this field is not a compile-time constant and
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
	public AddReportPageToReportContainerRPTCmd(ReportContainer context) {
		super(context, ModelPackage.eINSTANCE.getReportContainer_ReportPages());
		
		// An id is assigned only when no ReportPage is passed in; the element-taking constructors
		// leave its id as given.
		setUid();
	}
	/**
	 * Constructor
	 * @param newObject
	 * @param context
	 */
	public AddReportPageToReportContainerRPTCmd(ReportPage newObject,
			ReportContainer context) {

		super(newObject, context, ModelPackage.eINSTANCE.getReportContainer_ReportPages());
	}
	/**
	 * Constructor
	 * @param context
	 * @param index
	 */
	public AddReportPageToReportContainerRPTCmd(ReportContainer context,
			int index) {

		// The index is handed to the superclass unchanged; no range check is done here.
		super(context, ModelPackage.eINSTANCE.getReportContainer_ReportPages(),
				index);
		
        setUid();
	}
	/**
	 * Constructor
	 * @param newObject
	 * @param context
	 * @param index
	 */
	public AddReportPageToReportContainerRPTCmd(ReportPage newObject,
			ReportContainer context, int index) {

		super(newObject, context, ModelPackage.eINSTANCE.getReportContainer_ReportPages(),
				index);
	}
    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }

}
