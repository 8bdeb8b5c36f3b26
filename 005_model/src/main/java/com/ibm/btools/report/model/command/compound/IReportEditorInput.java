package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.report.model.Report;

/**
 * Interface for editor input
 */
public interface IReportEditorInput {

	/**
	 * The Copyright
	 */
	public static final String copyright =
		"Licensed Material - Property of Sample Vendor "  //$NON-NLS-1$
			+ " 5724-I74, 5724-I75" //$NON-NLS-1$
			+ " (C) Copyright Sample Vendor 2008, 2011. All Rights Reserved. " //$NON-NLS-1$
			+ "U.S. Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Sample Vendor." //$NON-NLS-1$
			.intern();

	/**
	 * Gets the report
	 */
	public Report getRReport();
}
