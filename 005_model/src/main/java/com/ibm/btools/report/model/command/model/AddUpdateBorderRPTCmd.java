package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.Border;

/**
 * This abstract class provides mechanisms to execute add / update actions for a Border object.
 */
public abstract class AddUpdateBorderRPTCmd extends AddUpdateIdentifiableObjectRPTCmd {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Creates an AddUpdateBorderRPTCmd that updates the given Border.
	 */
	public AddUpdateBorderRPTCmd(Border border) {
		super(border);
	}
}
