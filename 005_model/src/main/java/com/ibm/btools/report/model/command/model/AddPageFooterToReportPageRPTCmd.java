package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.PageFooter;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportPage;

/**
 * This command adds a PageFooter object to the ReportPage object.
 */
public class AddPageFooterToReportPageRPTCmd extends AddUpdatePageFooterRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Adds the given PageFooter to the context.
	 */
	public AddPageFooterToReportPageRPTCmd(PageFooter newElement, ReportPage context) {
		super(newElement, context, ModelPackage.eINSTANCE.getReportPage_Sections());
	}
}
