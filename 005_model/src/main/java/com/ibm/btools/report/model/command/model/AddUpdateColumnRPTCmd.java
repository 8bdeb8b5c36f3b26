package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Column;

/**
 * This abstract class provides mechanisms to execute add / update actions for a Column object.
 */
public abstract class AddUpdateColumnRPTCmd extends AddUpdateFreeFlowReportElementRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateColumnRPTCmd that updates the given Column.
	 */
	public AddUpdateColumnRPTCmd(Column column) {
		super(column);
	}
}
