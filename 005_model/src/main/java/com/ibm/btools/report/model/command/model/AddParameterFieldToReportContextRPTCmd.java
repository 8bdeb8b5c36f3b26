package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ParameterField;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportContext;

/**
 * This command adds a ParameterField object to the ReportContext object.
 */
public class AddParameterFieldToReportContextRPTCmd extends AddUpdateParameterFieldRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Adds the given ParameterField to the context.
	 */
	public AddParameterFieldToReportContextRPTCmd(ParameterField newElement, ReportContext context) {
		super(newElement, context, ModelPackage.eINSTANCE.getReportContext_Fields());
	}
}
