package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.PageHeader;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportPage;

/**
 * This command adds a PageHeader object to the ReportPage object.
 */
public class AddPageHeaderToReportPageRPTCmd extends AddUpdatePageHeaderRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Adds a new PageHeader, with a new id, to the context.
	 */
	public AddPageHeaderToReportPageRPTCmd(ReportPage context) {
		super(context, ModelPackage.eINSTANCE.getReportPage_Sections());
		setUid();
	}

	/**
	 * Adds the given PageHeader to the context.
	 */
	public AddPageHeaderToReportPageRPTCmd(PageHeader newElement, ReportPage context) {
		super(newElement, context, ModelPackage.eINSTANCE.getReportPage_Sections());
	}

	/**
	 * Assigns a newly generated report id to the element.
	 */
	protected void setUid() {
		setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT")); //$NON-NLS-1$
	}
}
